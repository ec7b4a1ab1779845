/*
 * Shows an app's detail screen and ties it to download progress. onCreate reads the "url" extra
 * and requests the details through HomeApi with AppInfoCallback; static showAppInfo then fills the
 * views from appInfo, which must already be set. The download listener is registered with
 * DownloadManager in onCreate and removed in onDestroy, and updateDownloadState turns task updates
 * into button text and progress. The action button uses numeric states 1 to 8, which
 * setButtonState maps to a label and progress bar visibility. Like and dislike clicks send a
 * request only while voteState is 0; onLiked and onDisliked then update the count and icon
 * locally.
 */
package com.app.article;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskHandler;
import kf156.appdownload.TaskInfo;
import kf156.network.http.HomeApi;

import unnamed.AppInfo;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.AppLog;
import unnamed.Logger;

/**
 * 软件详细信息展示界面
 */
public class AppInfoActivity extends BaseActivity implements View.OnClickListener {

    Button actionButton;
    ProgressBar progressBar;

    private String detailUrl;

    AppInfo appInfo;

    /**
     * Registered in onCreate and removed in onDestroy; the two calls must stay paired, or
     * DownloadManager keeps a handler that points at this activity.
     */
    TaskHandler downloadListener = new AppInfoDownloadListener(this);
    private static LinearLayout.LayoutParams thumbLayoutParams;
    /** 预览图大小 */
    static LinearLayout.LayoutParams detailLayoutParams;

    static {
        // Runs once, when the class loads, so these sizes use the density and screen size
        // DisplayUtils reports at that moment.
        int width = DisplayUtils.dip2px(120);   // 默认缩略图大小
        int height = DisplayUtils.dip2px(200);
        thumbLayoutParams = new LinearLayout.LayoutParams(width, height);
        thumbLayoutParams.leftMargin = DisplayUtils.dip2px(5);
        thumbLayoutParams.rightMargin = DisplayUtils.dip2px(5);

        // Scales the 120x200 shape to fit the screen; a 1080x1920 screen gives min(9.0, 9.6) = 9,
        // so the preview is 1080x1800.
        float scale = Math.min(DisplayUtils.screenWidth / 120.0F, DisplayUtils.screenHeight / 200.0F);
        detailLayoutParams = new LinearLayout.LayoutParams((int) (120.0F * scale), (int) (scale * 200.0F));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        DownloadManager.addHandler(downloadListener);

        if (getIntent().hasExtra("url")) {
            detailUrl = getIntent().getStringExtra("url");
        }
        // A missing or empty URL shows a message and finishes; finish does not end onCreate, and
        // the handler stays registered until onDestroy removes it.
        if (TextUtils.isEmpty(detailUrl)) {
            Logger.showMessage("详情页地址为空");
            finish();
        } else {
            showProgress();
            HomeApi.requestWithCommonParams(detailUrl, new AppInfoCallback(this, new AppInfoTypeToken(this).getType()));
        }
    }


    @Override
    protected void onDestroy() {
        DownloadManager.removeHandler(downloadListener);
        super.onDestroy();
    }


    /**
     * 显示软件详细信息
     *
     * @param activity 详情界面
     */
    static void showAppInfo(AppInfoActivity activity) {
        // Requires activity.appInfo to be non-null; every field below is read from it without
        // checks.
        ImageView iconView = (ImageView) activity.findViewById(R.id.info_icon);
        ImageLoader.getInstance().display(activity.appInfo.iconUrl, iconView);
        ((TextView) activity.findViewById(R.id.info_name)).setText(activity.appInfo.name);
        ((TextView) activity.findViewById(R.id.info_popularity)).setText("人气：" + activity.appInfo.popularity + "人");
        ((TextView) activity.findViewById(R.id.info_like_count)).setText(activity.appInfo.getLikeCountText());
        ((TextView) activity.findViewById(R.id.info_dislike_count)).setText(activity.appInfo.getDislikeCountText());
        TextView sizeView = (TextView) activity.findViewById(R.id.info_size);
        int size = activity.appInfo.size;
        DecimalFormat format = new DecimalFormat("0.#");
        // Treats size as bytes; 5,767,168 / 1024 / 1024 = 5.5, shown as "大小：5.5M", and the "0.#"
        // pattern keeps at most one decimal.
        sizeView.setText("大小：" + format.format(size / 1024.0F / 1024.0F) + "M");
        activity.findViewById(R.id.info_extra1);
        activity.findViewById(R.id.info_extra2);
        activity.findViewById(R.id.info_extra3);
        ((TextView) activity.findViewById(R.id.info_intro)).setText(activity.appInfo.intro);
        activity.addScreenshots((LinearLayout) activity.findViewById(R.id.info_screenshots));
        TextView descriptionView = (TextView) activity.findViewById(R.id.info_description);
        // Description is parsed as HTML; when empty, the view keeps its layout text.
        if (!TextUtils.isEmpty(activity.appInfo.description)) {
            descriptionView.setText(Html.fromHtml(activity.appInfo.description));
        }
        activity.findViewById(R.id.btn_back).setOnClickListener(activity);
        ImageView likeView = (ImageView) activity.findViewById(R.id.btn_update);
        likeView.setOnClickListener(activity);
        ImageView dislikeView = (ImageView) activity.findViewById(R.id.btn_reload);
        dislikeView.setOnClickListener(activity);
        // voteState 1 means liked and 2 disliked, matching onLiked and onDisliked; 0 leaves both
        // icons unchecked.
        if (activity.appInfo.voteState == 1) {
            likeView.setImageResource(R.drawable.good_checked);
        } else if (activity.appInfo.voteState == 2) {
            dislikeView.setImageResource(R.drawable.bad_checked);
        }
        activity.actionButton = (Button) activity.findViewById(R.id.info_action);
        activity.actionButton.setTag(activity.appInfo);
        activity.actionButton.setOnClickListener(activity.actionClickListener);
        activity.progressBar = (ProgressBar) activity.findViewById(R.id.info_progress);
        // 将下载任务状态转换为按钮状态
        int state;
        // Maps DownloadManager task status to button state; status 3 becomes 2 ("安装", full
        // progress), and an unknown status becomes -1, which falls to the default "下载" label.
        switch (DownloadManager.getTaskStatus(activity.appInfo.id)) {
            case 0:
                state = 5;
                break;
            case 1:
                state = 1;
                break;
            case 2:
                state = 6;
                break;
            case 3:
                state = 2;
                break;
            case 4:
                state = 7;
                break;
            case 5:
                state = 8;
                break;
            default:
                state = -1;
                break;
        }
        AppLog.info("state=" + state);
        // Made visible first, because setButtonState may hide it again depending on the state.
        activity.progressBar.setVisibility(View.VISIBLE);
        // An installed package overrides the download status with state 8 ("启动"); the state block
        // below still runs and can reset the progress from the task.
        if (DownloadManager.isPackageInstalled(activity.appInfo.packageName)) {
            activity.setButtonState(8);
            activity.progressBar.setProgress(activity.progressBar.getMax());
        } else {
            activity.setButtonState(state);
            activity.progressBar.setProgress(0);
        }
        if (state != -1) {
            if (state == 2) {
                activity.progressBar.setProgress(activity.progressBar.getMax());
            } else {
                TaskInfo task = DownloadManager.getTask(activity.appInfo.id);
                // The bar is rescaled only when the task's total size is known (nonzero), so it
                // never gets a max of 0.
                if (task != null && task.totalSize != 0L) {
                    activity.progressBar.setMax((int) task.totalSize);
                    activity.progressBar.setProgress((int) task.currentSize);
                }
            }
        }
    }


    /**
     * 添加软件介绍的图片
     *
     * @param container 图片容器
     */
    private void addScreenshots(LinearLayout container) {
        // A null list adds no thumbnails; each thumbnail stores its URL as a tag and shares one
        // click listener.
        if (appInfo.screenshots != null) {
            for (String url : appInfo.screenshots) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(thumbLayoutParams);
                ImageLoader.getInstance().display(url, iv);
                iv.setTag(url);
                iv.setOnClickListener(thumbClickListener);
                container.addView(iv);
            }
        }
    }


    /**
     * Instance field initializers run when the activity is constructed, so both listeners exist
     * before onCreate and showAppInfo use them.
     */
    private View.OnClickListener thumbClickListener = new ImageDialogClickListener(this);

    View.OnClickListener actionClickListener = new DownloadClickListener(this);


    /**
     * Sets the label first, then adjusts progress; state 1 needs a non-null task, and states 2 and
     * 8 fill the bar.
     */
    public final void updateDownloadState(final int state, final TaskInfo task) {
        setButtonState(state);
        switch (state) {
            case 1:
                // Resets the max only when the task total differs, then shows the current size
                // against it.
                if (progressBar.getMax() != task.totalSize) {
                    progressBar.setMax((int) task.totalSize);
                }
                progressBar.setProgress((int) task.currentSize);
                break;
            case 2:
            case 8:
                progressBar.setProgress(progressBar.getMax());
                break;
            default:
                break;
        }
    }


    /**
     * Each state sets its label and usually the bar's visibility; state 1 leaves visibility as it
     * was, and any state outside 1 to 8 shows "下载" with the bar hidden.
     */
    private void setButtonState(int state) {
        String action = "";
        switch (state) {
            case 1:
                action = "下载中";
                break;
            case 2:
                action = "安装";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 3:
                action = "启动";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 4:
                action = "下载中";
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                action = "等待";
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 6:
                action = "暂停";
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                action = "下载";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            case 8:
                action = "启动";
                progressBar.setVisibility(View.INVISIBLE);
                break;
            default:
                action = "下载";
                progressBar.setVisibility(View.INVISIBLE);
                break;
        }
        // Calls setText only when the label changes, so repeated progress updates with the same
        // state do not reset the text.
        if (!action.equals(actionButton.getText())) {
            actionButton.setText(action);
        }
    }


    /**
     * Changes only local data and views; the count shown comes from getLikeCountText after the
     * increment.
     */
    static void onLiked(AppInfoActivity activity) {
        activity.appInfo.voteState = 1;
        activity.appInfo.likeCount++;
        ((ImageView) activity.findViewById(R.id.btn_update)).setImageResource(R.drawable.good_checked);
        ((TextView) activity.findViewById(R.id.info_like_count)).setText(activity.appInfo.getLikeCountText());
        Logger.showMessage("你赞了" + activity.appInfo.name);
    }


    static void onDisliked(AppInfoActivity activity) {
        activity.appInfo.voteState = 2;
        activity.appInfo.dislikeCount++;
        ((ImageView) activity.findViewById(R.id.btn_reload)).setImageResource(R.drawable.bad_checked);
        ((TextView) activity.findViewById(R.id.info_dislike_count)).setText(activity.appInfo.getDislikeCountText());
        Logger.showMessage("你踩了" + activity.appInfo.name);
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_update:        // 赞
                // Voting is sent only while no vote is recorded, so after a like or dislike both
                // buttons stop sending requests.
                if (appInfo.voteState == 0) {
                    showProgress();
                    HomeApi.requestSoftRecord(appInfo.id, new AppLikeCallback(this, new AppLikeTypeToken(this).getType()));
                }
                break;
            case R.id.btn_reload:        // 踩
                if (appInfo.voteState == 0) {
                    showProgress();
                    HomeApi.requestSoftStatus(appInfo.id, new AppDislikeCallback(this, new AppDislikeTypeToken(this).getType()));
                }
                break;
        }
    }

}
