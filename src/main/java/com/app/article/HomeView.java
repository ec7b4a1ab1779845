/*
 * A home tab made of a banner slider, four icon slots and a paged grid of apps inside a
 * pull-to-refresh scroll view. The constructor inflates the layout, shows the loading state and
 * sends the banner, icon and first-page requests with their ids. The matching callbacks write back
 * into this view's package-visible fields: currentPage, gridAdapter, pullRefreshView and
 * bannerSlider. Download progress reaches the grid through a handler that is registered only while
 * the view is attached to the window.
 */
package com.app.article;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskHandler;
import kf156.network.http.HomeApi;
import app.widget.autoslide.AutoSlideView;

import unnamed.AppItem;
import unnamed.AppListAdapter;

public final class HomeView extends LoadingLayout implements
		AdapterView.OnItemClickListener {

	int currentPage = 1;
	private int bannerApiId;
	private int appListApiId;
	private int pageApiId;

	PullToRefreshScrollView pullRefreshView;
	GridView gridView;
	AppListAdapter gridAdapter;
	AutoSlideView bannerSlider;

	private TaskHandler downloadListener = new DownloadProgressListener(this);

	public HomeView(Context context, int bannerApiId, int appListApiId,
			int pageApiId) {
		super(context);

		this.bannerApiId = bannerApiId;
		this.appListApiId = appListApiId;
		this.pageApiId = pageApiId;
		// Must come before the findViewById calls below, which look up views from this layout.
		inflate(context, R.layout.home_view, this);
		pullRefreshView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_view);
		// Pulling stays off until HomePageCallback learns whether more pages exist.
		pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		pullRefreshView.setOnRefreshListener(new HomeRefreshListener(this));

		gridView = (GridView) findViewById(R.id.grid_view);
		gridAdapter = new AppListAdapter(getContext());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);

		// HomePageCallback.onFinish hides this loading view.
		this.showLoading();

		HomeApi.requestAction(bannerApiId, new HomeBannerCallback(this,
				new HomeBannerTypeToken(this).getType()));
		HomeApi.requestAction(appListApiId, new HomeAppListCallback(this,
				new HomeAppListTypeToken(this).getType()));

		this.loadPage(currentPage);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration is paired with removal on detach, so a detached view gets no download
		// updates.
		DownloadManager.addHandler(downloadListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DownloadManager.removeHandler(downloadListener);
	}

	@Override
	public boolean canLoadMore() {
		return false;
	}

	/**
	 * Each call builds a new callback and type token; the callback, not this method, sets
	 * currentPage.
	 */
	void loadPage(int pageNumber) {
		HomePageCallback callback = new HomePageCallback(this,
				new HomePageTypeToken(this).getType());
		HomeApi.requestActionPaged(pageApiId, pageNumber, callback);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppItem appItem = (AppItem) parent.getItemAtPosition(position);
		// Opens the app-info screen with the tapped item's info url.
		AppSettings.openAppInfo(getContext(), appItem.infoUrl);
	}

}
