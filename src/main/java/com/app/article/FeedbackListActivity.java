/*
 * Lists feedback in a pull-to-refresh list that is pulled down to refresh and up to load more,
 * with Chinese labels for each state. FeedbackListRefreshListener receives the pulls, and
 * loadFeedbackPage fetches one page through HomeApi.requestNoticeList into a FeedbackListCallback,
 * with pageNumber starting at 1. The feedback button and the menu area share one
 * FeedbackOpenListener.
 */
package com.app.article;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kf156.network.http.HomeApi;

public class FeedbackListActivity extends BaseActivity {
	PullToRefreshListView listView;
	FeedbackAdapter adapter;
	int pageNumber = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.feedback_list_layout);
		this.findViewById(R.id.close).setOnClickListener(
				new FeedbackListCloseListener(this));
		((TextView)this.findViewById(R.id.title)).setText("意见反馈");
		this.findViewById(R.id.menu_text).setVisibility(View.INVISIBLE);
		this.listView = (PullToRefreshListView)this.findViewById(R.id.feedback_list);
		this.adapter = new FeedbackAdapter(this, this);
		this.listView.setAdapter(this.adapter);
		// BOTH enables the header and footer loaders; the proxies below label them separately,
		// true/false selecting the header and false/true the footer.
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
        this.listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        this.listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新...");
        this.listView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        this.listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
        this.listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        this.listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        this.listView.setOnRefreshListener(new FeedbackListRefreshListener(this));
        FeedbackOpenListener openListener = new FeedbackOpenListener(this);
		this.findViewById(R.id.feedback_button).setOnClickListener(
				openListener);
		this.findViewById(R.id.show_menu).setOnClickListener(openListener);
        this.listView.setRefreshing();
	}
	@Override
	public void onResume() {
		super.onResume();
		// The isRefreshing check keeps onResume from starting a second refresh on top of the one
		// started in onCreate.
		if (this.listView != null && !this.listView.isRefreshing()) {
			this.listView.setRefreshing();
		}
	}

	static void loadFeedbackPage(FeedbackListActivity activity, int page) {
		HomeApi.requestNoticeList(page, new FeedbackListCallback(activity,
				new FeedbackListTypeToken(activity).getType()));
	}
}
