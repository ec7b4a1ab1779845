/*
 * API callback for paged list loads. It stores the returned page number on the owning ListPage,
 * fills or extends the adapter, and sets the pull-to-refresh mode according to whether more pages
 * exist. onFinish ends a refresh indicator that is still showing.
 */
package unnamed;

import java.lang.reflect.Type;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import kf156.network.http.ApiCallback;
import kf156.network.http.ApiException;

final class PagedResponseHandler extends ApiCallback {
    final ListPage owner;

    PagedResponseHandler(ListPage listPage, Type type) {
        super(type);
        owner = listPage;
    }

    @Override
    public final void onSuccess(Object response) {
        LoadResult result = (LoadResult) response;
        // The page number is stored before the branch, so owner.page follows the last successful
        // response.
        owner.page = result.page;
        // Page 1 replaces the adapter contents after an optional clear; every other page number
        // appends this page's items.
        if (owner.page == 1) {
            // Reloading from the start: clear existing items if requested
            if (owner.needsRefresh) {
                ListPage.clearItems(owner);
            }
            owner.adapter.replaceItems(result.items);
        } else {
            owner.adapter.appendItems(result.items);
        }
        // BOTH also allows pulling from the end to load the next page; PULL_FROM_START allows only
        // refreshing from the top.
        if (result.hasMore()) {
            owner.pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            owner.pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Checked first so that onRefreshComplete is called only while a refresh is showing.
        if (owner.pullToRefresh.isRefreshing()) {
            owner.pullToRefresh.onRefreshComplete();
        }
    }

    @Override
    public final void onFailure(ApiException exception, ResponseWrapper response) {
        super.onFailure(exception, response);
    }
}
