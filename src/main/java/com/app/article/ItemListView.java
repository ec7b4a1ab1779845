package com.app.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.g;

import unnamed.AppItem;
import unnamed.AppListAdapter;
import unnamed.SortData;

/**
 * Grid of app items with pull-to-refresh at the top and, while more pages remain, load-more at the
 * bottom; a tap opens the app's info screen.
 */
public final class ItemListView extends LinearLayout implements AdapterView.OnItemClickListener {

    PullToRefreshGridView listView;

    private AppListAdapter adapter;

    int requestType;
    int categoryId;
    int tagId;
    /**
     * Mode of the last bound page; 1 means the list was replaced, and the next load-more request
     * asks for this value plus one.
     */
    int loadMode;

    public ItemListView(Context context, int type, int categoryId, int tagId) {
        super(context);

        this.requestType = type;
        this.categoryId = categoryId;
        this.tagId = tagId;

        LayoutInflater.from(getContext()).inflate(R.layout.item_list, this);

        listView = (PullToRefreshGridView) findViewById(R.id.list);
        // Both directions start enabled; bindData narrows this to end-only or disabled once the
        // first page arrives.
        listView.a(g.BOTH);
        listView.a(true, false).a("下拉刷新");
        listView.a(true, false).b("正在刷新");
        listView.a(true, false).c("释放开始刷新");
        listView.a(new PullRefreshListener(this));

        adapter = new AppListAdapter(getContext());
        listView.a(adapter);
        listView.a((AdapterView.OnItemClickListener) this);
    }

    public final void stopRefresh() {
        if (listView != null) {
            listView.q();
        }
    }

    public final void bindData(final SortData sortData) {
        loadMode = sortData.mode;
        // Mode 1 replaces the list (a refresh); any other mode appends the items to what is
        // already shown.
        if (loadMode == 1) {
            adapter.replaceItems(sortData.items);
        } else {
            adapter.addItems(sortData.items);
        }

        // On the last page, pulling is turned off entirely, so pull-to-refresh at the top stops
        // working as well.
        if (sortData.isEnd()) {
            listView.a(g.DISABLED);
        } else {
            listView.a(g.PULL_FROM_END);
            listView.a(false, true).a("上拉加载更多");
            listView.a(false, true).b("正在加载...");
            listView.a(false, true).c("释放开始加载");
        }

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter holds only AppItem entries.
        AppItem item = (AppItem) parent.getItemAtPosition(position);
        AppSettings.openAppInfo(getContext(), item.packageName);
    }
}
