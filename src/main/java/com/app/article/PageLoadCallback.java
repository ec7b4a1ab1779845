/*
 * Applies one page of grid data to PagedGridView: page 1 replaces the adapter items, later pages
 * append, and pull-up is turned on or off depending on whether more pages remain. onFinish hides
 * the loading dialog and ends any running pull-up animation.
 */
package com.app.article;

import java.lang.reflect.Type;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

import unnamed.GridPage;
import unnamed.ResponseWrapper;

final class PageLoadCallback extends ApiCallback
{

    final PagedGridView owner;


    PageLoadCallback(PagedGridView owner, Type type) {
        super(type);

        this.owner = owner;
    }


    @Override
    public final void onSuccess(Object t) {

        // The raw result is cast to GridPage, matching the PageTypeToken type handed to the
        // constructor.
        GridPage page = (GridPage) t;

        // The page number comes from the response, not the request, and LoadMoreListener builds
        // its next request from it.
        owner.currentPage = page.page;

        if (owner.currentPage == 1) {
            owner.adapter.replaceItems(page.items);
        } else {
            owner.adapter.addItems(page.items);
        }

        // DISABLED stops further pulls on the last page; PULL_FROM_END enables pulling at the
        // bottom only.
        if (page.isLastPage()) {
            owner.scrollView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        } else {
            owner.scrollView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
            // getLoadingLayoutProxy(false, true) targets only the end loading layout, so just the
            // footer labels change.
            owner.scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            owner.scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
            owner.scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        }
    }


    @Override
    public final void onFinish() {
        super.onFinish();
        owner.hideLoading();
        if (owner.scrollView.isRefreshing())
        {
            owner.scrollView.onRefreshComplete();
        }
    }


    @Override
    public final void onFailure(ApiException e, ResponseWrapper response) {
        super.onFailure(e, response);
    }
}
