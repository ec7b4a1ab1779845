/*
 * Pull-up handler for PagedGridView that requests the page after currentPage, for example page 3
 * when currentPage is 2.
 */
package com.app.article;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class LoadMoreListener implements
        PullToRefreshBase.OnRefreshListener<ScrollView>
{

    final PagedGridView owner;


    LoadMoreListener(PagedGridView owner) {
        this.owner = owner;
    }


    /**
     * currentPage advances only when PageLoadCallback succeeds, so pulling again before a reply
     * requests the same page.
     */
    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // 上拉加载下一页
        owner.loadPage(owner.currentPage + 1);
    }
}
