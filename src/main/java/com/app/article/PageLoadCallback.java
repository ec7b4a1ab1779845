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

        GridPage page = (GridPage) t;

        // Trusts the server page number; page 1 replaces the list, so a refresh starts over.
        owner.currentPage = page.pageNo;

        if (owner.currentPage == 1) {
            owner.adapter.replaceItems(page.items);
        } else {
            owner.adapter.addItems(page.items);
        }

        // On the last page pull is disabled, so no further load can start.
        if (page.isLastPage()) {
            owner.scrollView.a(com.handmark.pulltorefresh.library.g.DISABLED);
        } else {
            owner.scrollView.a(com.handmark.pulltorefresh.library.g.PULL_FROM_END);
            owner.scrollView.a(false, true).a("上拉加载更多");
            owner.scrollView.a(false, true).b("正在加载...");
            owner.scrollView.a(false, true).c("释放开始加载");
        }
    }


    @Override
    public final void onFinish() {
        super.onFinish();
        owner.hideLoading();
        // Ends any refresh animation in progress, after success or failure.
        if (owner.scrollView.n())
        {
            owner.scrollView.o();
        }
    }


    @Override
    public final void onFailure(ApiException e, ResponseWrapper response) {
        super.onFailure(e, response);
    }
}
