/*
 * Shows one article passed in the launching Intent under "item": a type 1 article loads its url
 * straight into the WebView, while any other type has its url requested through HomeApi with an
 * ArticleDetailCallback. The first page of comments is requested alongside. The static helpers
 * take the activity as an argument and are the entry points the callback and listener classes use
 * to load HTML, render comment pages, show the header and open sharing. Comments are built by
 * createCommentView as alternating left and right bubbles with thin grey separators, in
 * comment_list for the first page and more_comments_container for later pages. New comments arrive
 * as EventBus events, so the activity is registered from onCreate to onDestroy, and on back the
 * article, with its updated comment count, is returned to the caller.
 */
package com.app.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import kf156.network.http.HomeApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AppLog;
import unnamed.ArticleComment;
import unnamed.ArticleDetail;
import unnamed.BitmapUtils;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.MatchItem;

public class ArticleDetailActivity extends BaseActivity {
	int tagId;
	int subTagId;
	ArticleDetail detail;
	CommentDialog commentDialog;
	MatchItem article;
	ImageView favoriteIcon;
	private View.OnClickListener menuClickListener = new ArticleEmptyClickListener(this);
	private View.OnClickListener favoriteClickListener = new ArticleLikeClickListener(this);
	private View.OnClickListener likeClickListener = new CommentLikeClickListener(this);
	int currentPage = 1;
	View.OnClickListener moreCommentsClickListener = new ArticleMoreClickListener(this);
	private View.OnClickListener shareClickListener = new ArticleShareClickListener(this);
	private View.OnClickListener commentButtonClickListener = new ArticleCommentClickListener(this);

	/**
	 * Builds a page callback and asks HomeApi for the given comment page of this article,
	 * identified by tagId, subTagId and the article id; the caller chooses the page number.
	 */
	static void loadMoreComments(ArticleDetailActivity activity, int page) {
		ArticleCommentsPageCallback callback = new ArticleCommentsPageCallback(activity,
				new ArticleCommentsPageTypeToken(activity).getType());
		HomeApi.requestArticleDetail(activity.tagId, activity.subTagId, activity.article.id, page, callback);
	}

	/**
	 * Appends a later page of comments below those already shown; on failure only a toast appears
	 * and the more button keeps its current state.
	 */
	static void onMoreCommentsLoaded(ArticleDetailActivity activity, boolean success, ArticleComment[] comments) {
		LinearLayout moreCommentsContainer = (LinearLayout)activity.findViewById(R.id.more_comments_container);
		if (!success) {
			Logger.show("评论加载失败，请稍候重试");
		} else {
			TextView tvMoreComments = (TextView)activity.findViewById(R.id.get_more);
			tvMoreComments.setVisibility(View.VISIBLE);
			tvMoreComments.setOnClickListener(activity.moreCommentsClickListener);
			if (comments != null && comments.length != 0) {
				moreCommentsContainer.setVisibility(View.VISIBLE);
				// Fewer than 10 results marks the last page, so the more button goes away: 7
				// comments hide it, 10 keep it for another request.
				if (comments.length < 10) {
					tvMoreComments.setVisibility(View.GONE);
				}
				// A separator goes before every comment but the first, and even positions use the
				// left layout, so a page reads left, right, left; each page restarts at left.
				for (int i = 0; i < comments.length; i++) {
					if (i != 0) {
						View viewSeparator = new View(activity);
						viewSeparator.setBackgroundColor(Color.parseColor("#cdcdcd"));
						viewSeparator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
						moreCommentsContainer.addView(viewSeparator);
					}
					moreCommentsContainer.addView(activity.createCommentView(i % 2 == 0, comments[i]));
				}
			} else {
				Logger.show("已无更多评论");
				tvMoreComments.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A cached image is shared by its local file path so the cached copy is used; otherwise the
	 * remote image URL is passed to the share sheet.
	 */
	static void showShare(ArticleDetailActivity activity, String title, String text, String url, String imageUrl) {
		ShareSDK.initSDK(activity);
		OnekeyShare share = new OnekeyShare();
		share.disableSSOWhenAuthorize();
		share.setTitle(title);
		share.setText(text);
		AppLog.warn("imageUrl=" + imageUrl);
		if (ImageLoader.getInstance().isInMemoryOrDisk(imageUrl)) {
			AppLog.warn("imagePath=" + ImageLoader.cachedPathFor(imageUrl));
			share.setImagePath(ImageLoader.cachedPathFor(imageUrl));
		} else {
			share.setImageUrl(imageUrl);
		}
		share.setUrl(url);
		share.show(activity);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.article_detail_layout);
        Intent intent = getIntent();
        this.article = (MatchItem)intent.getSerializableExtra("item");
        this.tagId = intent.getIntExtra("tagid", 0);
        this.subTagId = intent.getIntExtra("subtagid", 0);
        // Registering before the null check keeps it paired with the unregister in onDestroy,
        // which also runs after the early finish below.
        EventBus.getDefault().register(this);
        if (this.article == null) {
			Logger.show("数据异常，请稍候重试");
			this.finish();
			return;
        }
        AppSettings.requestBrows();
        this.findViewById(R.id.close).setOnClickListener(new ArticleDetailCloseListener(this));
        findViewById(R.id.menu).setOnClickListener(this.menuClickListener);
        ((TextView)findViewById(R.id.top_title)).setText(this.article.title);
        // Type 1 articles are plain web pages and go straight to the WebView; other types are
        // requested through HomeApi and handed to ArticleDetailCallback.
        if (this.article.type == 1) {
        	String url = this.article.url;
        	WebView webView = this.getWebView();
        	webView.loadUrl(url);
        } else {
        	ArticleDetailCallback callback = new ArticleDetailCallback(this,
        			new ArticleTypeToken(this).getType());
        	HomeApi.requestWithCommonParams(this.article.url, callback);
        }
        // The first comment page is requested for every article, whether or not the comment
        // section ends up shown.
        ArticleCommentsCallback callback = new ArticleCommentsCallback(this,
        		new ArticleCommentsTypeToken(this).getType());
        HomeApi.requestArticleList(this.tagId, this.subTagId, this.article.id, callback);
        // With tips off, the comment and tip areas are hidden and the early return leaves the
        // more, comment, favorite and share controls without listeners.
        if (!AppSettings.showTips) {
        	this.findViewById(R.id.comments_section).setVisibility(View.GONE);
        	this.findViewById(R.id.tips_container).setVisibility(View.GONE);
        	return;
        }
        this.findViewById(R.id.get_more).setOnClickListener(moreCommentsClickListener);
        this.findViewById(R.id.show_menu).setOnClickListener(commentButtonClickListener);
        this.favoriteIcon = (ImageView)this.findViewById(R.id.favorite);
        // The bookmark icon starts from the article's favorite state before its click listener is
        // attached.
        this.favoriteIcon.setImageResource(this.article.isFavorite() ? R.drawable.bookmark_selected__detail : R.drawable.bookmark_normal_detail);
        this.favoriteIcon.setOnClickListener(this.favoriteClickListener);
        ((TextView)this.findViewById(R.id.article_like_count)).setText(String.valueOf(article.likeCount));
        ((TextView)this.findViewById(R.id.article_comment_count)).setText(String.valueOf(article.commentCount));
        this.findViewById(R.id.completion_comment).setOnClickListener(this.shareClickListener);
    }
    /**
     * Receives a newly posted comment from EventBus, bumps the shown comment count and adds the
     * comment to the first list and, if later pages are open, to that list too.
     */
    @Subscribe
	public void onEvent(ArticleComment comment) {
    	this.article.commentCount++;
    	((TextView)this.findViewById(R.id.article_comment_count)).setText(String.valueOf(this.article.commentCount));
    	boolean isLeft;
    	TextView tvPrompt = (TextView)this.findViewById(R.id.prompt_comment);
    	if (tvPrompt.getVisibility() != View.GONE) {
    		tvPrompt.setVisibility(View.GONE);
    	}
    	LinearLayout content = (LinearLayout)this.findViewById(R.id.comment_list);
    	if (content.getChildCount() > 0) {
    		View viewSeparator = new View(this);
    		viewSeparator.setBackgroundColor(Color.parseColor("#cdcdcd"));
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
    		viewSeparator.setLayoutParams(params);
    		content.addView(viewSeparator);
    	}
    	// Each comment after the first brings a separator, so children/2 is the new comment's
    	// index. E.g. three comments plus separators make 5 children, the new separator makes 6,
    	// and 6/2 = 3 is odd, so the fourth comment goes on the right.
    	isLeft = ((content.getChildCount() / 2) % 2) == 0;
    	content.addView(this.createCommentView(isLeft, comment));
    	LinearLayout moreCommentsContainer = (LinearLayout)this.findViewById(R.id.more_comments_container);
    	// If no later page is shown yet, the more button is just made reachable; otherwise the
    	// comment is also inserted near the top of that list.
    	if (moreCommentsContainer.getVisibility() != View.VISIBLE) {
    		TextView tvMoreComments = (TextView)this.findViewById(R.id.get_more);
    		tvMoreComments.setVisibility(View.VISIBLE);
    		tvMoreComments.setOnClickListener(moreCommentsClickListener);
    	} else {
    		// The new view goes in at index 1, leaving child 0 in place, and takes the side
    		// opposite the view that was there, read from the "left"/"right" tag set in
    		// createCommentView.
    		isLeft = true;
    		int count = moreCommentsContainer.getChildCount();
    		if (count > 1) {
    			View firstChild = moreCommentsContainer.getChildAt(1);
    			if (firstChild.getTag().equals("left")) {
    				isLeft = false;
    			}
    			moreCommentsContainer.addView(this.createCommentView(isLeft, comment), 1);
    		} else {
    			moreCommentsContainer.addView(this.createCommentView(true, comment), 1);
    		}
            // With the earlier comment pushed to index 2, a separator is slotted in between the
            // two.
            if (count > 1) {
        		View viewSeparator = new View(this);
        		viewSeparator.setBackgroundColor(Color.parseColor("#cdcdcd"));
        		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        		viewSeparator.setLayoutParams(params);
        		moreCommentsContainer.addView(viewSeparator, 2);
            }
    	}
    }
	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate so the finished activity no longer receives
		// comment events.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Makes the header visible and fills caption, title and subtitle from the article.
	 */
	static void showArticleHeader(ArticleDetailActivity activity) {
		activity.findViewById(R.id.article_header).setVisibility(View.VISIBLE);
		((TextView)activity.findViewById(R.id.title)).setText(activity.article.caption);
		((TextView)activity.findViewById(R.id.article_title)).setText(activity.article.title);
		((TextView)activity.findViewById(R.id.article_subtitle)).setText(activity.article.subtitle);
	}

	/**
	 * Caps image width at 320px so large inline images do not overflow the page;
	 * loadDataWithBaseURL takes the HTML as it is, so a '#' or '%' in it is not read as URL syntax.
	 */
	static void loadHtml(ArticleDetailActivity activity, String html) {
		activity.getWebView().loadDataWithBaseURL(null,
				"<head><style>img{max-width:320px !important;}</style></head>" + html,
				"text/html", "UTF-8", null);
	}

	/**
	 * Applies the same settings on each call, so both loadUrl in onCreate and loadHtml get
	 * JavaScript, overview mode, narrow columns and UTF-8 as default encoding; a plain
	 * WebViewClient keeps link navigation inside this WebView instead of handing it to a browser.
	 */
	final WebView getWebView() {
		WebView webView = (WebView)this.findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setDefaultTextEncodingName("UTF-8");
		return webView;
	}

	/**
	 * Renders the first comment page into comment_list: success with comments hides the prompt and
	 * shows the more button, success with none turns the prompt into an invitation and hides the
	 * button, and failure only shows a toast.
	 */
	static void onCommentsLoaded(ArticleDetailActivity activity, boolean success, ArticleComment[] comments) {
		if (AppSettings.showTips) {
			activity.findViewById(R.id.comments_section).setVisibility(View.VISIBLE);
		}
		TextView tvPrompt = (TextView)activity.findViewById(R.id.prompt_comment);
		if (!success) {
			Logger.show("评论加载失败，请稍候重试");
		} else {
			TextView tvMoreComments = (TextView)activity.findViewById(R.id.get_more);
			if (comments != null && comments.length != 0) {
				tvMoreComments.setVisibility(View.VISIBLE);
				tvPrompt.setVisibility(View.GONE);
				tvMoreComments.setOnClickListener(activity.moreCommentsClickListener);
				LinearLayout content = (LinearLayout)activity.findViewById(R.id.comment_list);
				for (int i = 0; i < comments.length; i++) {
					if (i != 0) {
						View viewSeparator = new View(activity);
						viewSeparator.setBackgroundColor(Color.parseColor("#cdcdcd"));
						viewSeparator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
						content.addView(viewSeparator);
					}
					content.addView(activity.createCommentView(i % 2 == 0, comments[i]));
				}
			} else {
				tvPrompt.setText("暂无评论，快来抢沙发");
				tvMoreComments.setVisibility(View.GONE);
			}
		}
	}

    /**
     * Inflates the left or right bubble layout and tags the root with its side, which onEvent
     * reads back to keep sides alternating.
     */
    final LinearLayout createCommentView(boolean isLeft, ArticleComment comment) {
        LinearLayout root = (LinearLayout)this.getLayoutInflater().inflate(
        		isLeft ? R.layout.article_comment_item_left :
        			R.layout.article_comment_item_right, null);
        root.setTag(isLeft ? "left" : "right");
        ImageView avatar =  (ImageView)root.findViewById(R.id.comment_avatar);
        if (!TextUtils.isEmpty(comment.imageUrl)) {
        	ImageLoader.getInstance().display(comment.imageUrl, avatar);
        	if (comment.imageUrl.toLowerCase().startsWith("http://")) {
            	ImageLoader.getInstance().display(comment.imageUrl, avatar);
        	} else {
        		Bitmap bitmap = BitmapUtils.loadAssetBitmap(this, comment.imageUrl);
        		if (bitmap != null) {
        			avatar.setImageBitmap(bitmap);
        		}
        	}
        }
        ((TextView)root.findViewById(R.id.comment_name)).setText(comment.userName);
        ((TextView)root.findViewById(R.id.comment_content)).setText(comment.content);
        ImageView ivLike = (ImageView)root.findViewById(R.id.favorite);
        // The comment rides on the like icon's tag so the one shared likeClickListener can tell
        // which comment was tapped.
        ivLike.setTag(comment);
        ivLike.setOnClickListener(this.likeClickListener);
        if (comment.isLiked()) {
            ivLike.setImageResource(R.drawable.comment_liked);
        } else {
            ivLike.setImageResource(R.drawable.comment_like_normal);
        }
        TextView tvLikeCount = (TextView)root.findViewById(R.id.comment_like_count);
        // Counts are capped for display: 1000 shows as 999+, 999 shows as 999.
        if (comment.likeCount > 999) {
            tvLikeCount.setText("999+");
        } else {
        	tvLikeCount.setText(String.valueOf(comment.likeCount));
        }
        LinearLayout bubble = (LinearLayout)root.findViewById(R.id.comment_bubble_container);
        // Color.parseColor throws IllegalArgumentException on text it cannot parse, so a non-empty
        // backgroundColor must be a valid color string.
        if (!TextUtils.isEmpty(comment.backgroundColor)) {
        	bubble.setBackgroundColor(Color.parseColor(comment.backgroundColor));
        }
        return root;
    }
	/**
	 * Only sets the result, carrying the article back under "item"; it does not finish, so
	 * onBackPressed calls it before the default back handling closes the activity.
	 */
	final void finishWithResult() {
		Intent result = new Intent();
		result.putExtra("item", this.article);
		this.setResult(Activity.RESULT_OK, result);
	}
	@Override
	public void finish() {
		super.finish();
	}
	@Override
	public void onBackPressed() {
		this.finishWithResult();
		super.onBackPressed();
	}
}
