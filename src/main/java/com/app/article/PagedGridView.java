/*
 * Paged grid of apps for one type id inside a pull-to-refresh scroll view: the constructor shows
 * loading and requests page 1, PageLoadCallback fills the adapter and enables pull-up when more
 * pages exist, and LoadMoreListener asks for the next one. While attached to a window it also
 * registers a download handler that updates visible rows. Tapping an item opens its info page
 * through AppSettings.
 */
package com.app.article;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import kf156.appdownload.DownloadManager;
import kf156.appdownload.TaskHandler;
import kf156.network.http.HomeApi;

import unnamed.AppItem;
import unnamed.AppListAdapter;

/**
 * 分页网格视图
 */
public final class PagedGridView extends LoadingLayout implements
        AdapterView.OnItemClickListener
{

    /**
     * Last page number reported by the server; starts at 1 and is updated only by
     * PageLoadCallback.
     */
    int currentPage = 1;
    PullToRefreshScrollView scrollView;
    GridView gridView;
    AppListAdapter adapter;
    int pendingRequests = 0;
    private int typeId;

    private TaskHandler downloadListener = new GridDownloadListener(this);


    public PagedGridView(Context context, int typeId) {
        super(context);

        this.typeId = typeId;

        inflate(context, R.layout.paged_grid_view, this);


        scrollView = (PullToRefreshScrollView) findViewById(R.id.app_rec_scroll);
        // Pulling stays disabled until the first reply shows that more pages exist.
        scrollView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        scrollView.setOnRefreshListener(new LoadMoreListener(this));

        gridView = (GridView) findViewById(R.id.app_rec_grid);

        adapter = new AppListAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        showLoading();
        loadPage(currentPage);

    }


    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered on attach and removed on detach, so a detached grid receives no download
        // updates.
        DownloadManager.addHandler(downloadListener);
    }


    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        DownloadManager.removeHandler(downloadListener);
    }

    @Override
    public final boolean canLoadMore() {
        return false;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position,
            long id)
    {
        AppItem appInfo = (AppItem) parent.getItemAtPosition(position);
        // The tapped item's infoUrl is what gets opened.
        AppSettings.openAppInfo(getContext(), appInfo.infoUrl);
    }


    final void loadPage(int page) {
        {
            PageLoadCallback callback = new PageLoadCallback(this, new PageTypeToken(this)
                    .getType());


            // Each call sends one request for typeId; the reply goes to PageLoadCallback, which
            // sets currentPage and the pull mode.
            HomeApi.requestActionPaged(typeId, page, callback);
        }
    }
}
