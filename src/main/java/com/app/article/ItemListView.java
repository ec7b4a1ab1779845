/*
 * Shows a pull-to-refresh grid of app items for one request type, category and tag.
 * PullRefreshListener sends list requests built from these fields, and ListResponseCallback hands
 * each SortData to bindData. bindData either replaces or appends the adapter items and decides
 * whether pulling up stays enabled. loadMode, set from the last response, is shared with
 * PullRefreshListener to choose the next page, and tapping an item opens its app info page.
 */
package com.app.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.SortData;

public final class ItemListView extends LinearLayout implements AdapterView.OnItemClickListener {

    PullToRefreshGridView listView;

    private AppListAdapter adapter;

    int requestType;
    int categoryId;
    int tagId;
    /**
     * Holds the mode of the last bound SortData; mode 1 replaces the list, and PullRefreshListener
     * asks for loadMode + 1 next.
     */
    int loadMode;

    public ItemListView(Context context, int type, int categoryId, int tagId) {
        super(context);

        this.requestType = type;
        this.categoryId = categoryId;
        this.tagId = tagId;

        LayoutInflater.from(getContext()).inflate(R.layout.item_list, this);

        listView = (PullToRefreshGridView) findViewById(R.id.list);
        // Both directions start enabled; bindData turns pulling up off once the last page
        // arrives.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Only the top (pull-down) labels are set here; the bottom labels are set in bindData
        // whenever more pages remain.
        listView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        listView.setOnRefreshListener(new PullRefreshListener(this));

        adapter = new AppListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public final void startRefresh() {
        if (listView != null) {
            listView.setRefreshing();
        }
    }

    public final void bindData(final SortData sortData) {
        loadMode = sortData.mode;
        // Example: a response with mode 1 replaces the list, so the next pull up asks for 2; a
        // mode-2 response is appended, and the request after it asks for 3.
        if (loadMode == 1) {
            adapter.replaceItems(sortData.items);
        } else {
            adapter.addItems(sortData.items);
        }

        // On the last page only pulling up is turned off; pull-to-refresh at the top stays.
        if (sortData.isEnd()) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
            listView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        }

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppItem item = (AppItem) parent.getItemAtPosition(position);
        AppSettings.openAppInfo(getContext(), item.infoUrl);
    }
}
