/*
 * Bottom-anchored comment dialog for one article: the constructor wires the emoticon button, send
 * button, emoticon panel and text input to helper listeners that reach back into its
 * package-private fields. show posts ShowInputRunnable so the input gets focus and the keyboard
 * after the window appears; the toggle listener then swaps keyboard and panel, and touching the
 * input hides the panel. Sending reads article, tagId and subTagId and, on success, dismisses the
 * dialog and posts a CommentItem on EventBus.
 */
package com.app.article;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrobex.view.browView.BrowCallback;
import com.renrobex.view.browView.BrowView;

import unnamed.AppLog;
import unnamed.BitmapUtils;
import unnamed.CommentItem;
import unnamed.ImageLoader;
import unnamed.MatchItem;

/**
 * <p/>
 * 评论输入对话框，从底部弹出，可切换表情面板
 */
public final class CommentDialog extends Dialog {

    private ArticleDetailActivity activity;

    /**
     * article, tagId and subTagId are read by CommentSendListener as the ids sent with each
     * comment.
     */
    MatchItem article;
    int tagId;
    int subTagId;

    /**
     * <h1>表情切换按钮</h1> <p> 点击此按钮，切换输入法键盘与表情面板<p>
     * 点击表情按钮时，关闭软键盘<p>
     * 再次点击时，关闭表情面板，激活编辑框并显示软键盘
     */
    private ImageView browButton;

    /**
     * Shared with BrowToggleListener, which hides and shows the keyboard through it.
     */
    InputMethodManager inputManager;

    /**
     * <h1>评论编辑框</h1>
     */
    EditText commentInput;

    /**
     * <h1>发送按钮</h1>
     */
    private TextView sendButton;

    /**
     * <h1>表情选择面板</h1>
     */
    BrowView browView;


    public CommentDialog(ArticleDetailActivity context, int tagId, int subTagId, MatchItem article) {
        super(context, R.style.comment_dialog_theme);

        // Must be assigned before the loadImage call below, which uses it to read asset images.
        this.activity = context;
        this.article = article;
        this.tagId = tagId;
        this.subTagId = subTagId;

        // 点击外部关闭
        setCanceledOnTouchOutside(true);

        this.inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Has to come before every findViewById below, which look up views in this content.
        setContentView(R.layout.comment_dialog);

        // 宽度占满，高度自适应，显示在底部
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

        browButton = (ImageView) findViewById(R.id.edit_control_button);

        // toggleListener, sendListener and browCallback are field initializers, which Java runs
        // right after super returns, so they are already set here although declared below the
        // constructor.
        browButton.setOnClickListener(toggleListener);

        // 按钮显示当前默认表情
        loadImage(AppSettings.defaultBrow.url);


        // 发送按钮
        sendButton = (TextView) findViewById(R.id.edit_forward_button);

        sendButton.setOnClickListener(sendListener);

        // 表情面板，默认为隐藏状态
        browView = (BrowView) findViewById(R.id.bview_control_view);

        browView.setItems(AppSettings.brows);
        browView.setCallback(browCallback);
        browView.setVisibility(View.GONE);
        // Made focusable so BrowToggleListener can move focus onto the panel when it opens it.
        browView.setFocusable(true);
        browView.setFocusableInTouchMode(true);

        commentInput = (EditText) findViewById(R.id.edit_message_input);
        commentInput.setOnTouchListener(new HideBrowTouchListener(this));
    }

    @Override
    public final void show() {
        // The window is shown first; the posted runnable then runs resetInput from the input's
        // message queue.
        super.show();
        // 显示后激活编辑框并弹出软键盘
        commentInput.post(new ShowInputRunnable(this));
    }

    // 通知评论列表插入刚发送的评论
    static void postCommentEvent(String content) {
        // The item carries the default emoticon URL at the moment of posting, not one captured
        // when the text was typed.
        CommentItem item = new CommentItem();
        item.imageUrl = AppSettings.defaultBrow.url;
        item.content = content;
        org.greenrobot.eventbus.EventBus.getDefault().post(item);
    }

    final void loadImage(String url) {
        AppLog.warn("url=" + url);
        if (!TextUtils.isEmpty(url)) {
            // 开头为网址，从网络下载
            if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                ImageLoader.getInstance().display(url, browButton);
            } else {

                Bitmap bitmap = BitmapUtils.loadAssetBitmap(activity, url);
                // If the asset can't be decoded the button keeps its previous image.
                if (bitmap != null) {
                    browButton.setImageBitmap(bitmap);
                }
            }
        }
    }

    private View.OnClickListener sendListener = new CommentSendListener(this);

    private BrowCallback browCallback = new BrowViewCallback(this);
    private View.OnClickListener toggleListener = new BrowToggleListener(this);


    public final void resetInput() {
        // 隐藏表情面板，激活编辑框并弹出软键盘
        if (browView != null) {
            browView.setVisibility(View.GONE);
        }

        if (commentInput != null) {
            // Focusability is set explicitly before requestFocus, which does nothing on a view
            // that can't take focus.
            commentInput.setFocusable(true);
            commentInput.setFocusableInTouchMode(true);
            commentInput.requestFocus();
            inputManager.showSoftInput(commentInput, 0);
        }
    }
}
