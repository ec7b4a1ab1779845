/*
 * A home section made of a banner above a grid of apps inside a scroll view. The constructor
 * requests the banner and page 1 at once. GridPageCallback stores the returned page number, fills
 * or extends the grid and turns pull-up loading on or off, while PullUpRefreshListener asks for
 * page + 1. Download progress arrives through SectionDownloadListener while the view is attached.
 */
package com.app.article;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskHandler;
import kf156.network.http.HomeApi;
import app.widget.autoslide.AutoSlideView;

import unnamed.AppItem;
import unnamed.AppListAdapter;

public final class HomeSectionView extends LoadingLayout implements
		OnItemClickListener {

	/**
	 * Set from each response, so it holds the server's page number rather than the one requested.
	 */
	int page = 1;
	private int pageApiId;
	private int bannerApiId;

	GridView gridView;
	AppListAdapter adapter;
	PullToRefreshScrollView refreshView;

	int pageCount = 0;

	private TaskHandler downloadListener = new SectionDownloadListener(this);

	@Override
	protected void onAttachedToWindow() {
		// Registration follows attach and detach, so the handler is registered only while the view
		// is attached to a window.
		super.onAttachedToWindow();
		DownloadManager.addHandler(downloadListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		DownloadManager.removeHandler(downloadListener);
	}

	public HomeSectionView(Context context, int bannerApiId, int pageApiId) {
		super(context);

		this.bannerApiId = bannerApiId;
		this.pageApiId = pageApiId;

		inflate(context, R.layout.section, this);

		refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh);
		// Pull-up stays off until a page response says more pages exist.
		refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		ScrollView view = refreshView.getRefreshableView();
		view.setPadding(0, 0, 0, 0);
		refreshView.setOnRefreshListener(new PullUpRefreshListener(this));
		gridView = (GridView) findViewById(R.id.grid);
		adapter = new AppListAdapter(getContext());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		showLoading();
		HomeApi.requestAction(this.bannerApiId, new BannerCallback(this,
				new BannerTypeToken(this).getType()));
		loadPage(page);
	}

	@Override
	public boolean canLoadMore() {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppItem item = (AppItem) parent.getItemAtPosition(position);
		AppSettings.openAppInfo(getContext(), item.infoUrl);
	}

	/**
	 * Each request gets its own callback and type token; the results are handled in
	 * GridPageCallback.
	 */
	void loadPage(int page) {
		GridPageCallback callback = new GridPageCallback(this,
				new GridTypeToken(this).getType());
		HomeApi.requestActionPaged(pageApiId, page, callback);
	}

	/**
	 * Assigned by BannerCallback when a non-empty banner result arrives.
	 */
	AutoSlideView bannerView;

}
