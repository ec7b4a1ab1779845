/*
 * Routes both change and invalidation notices from the adapter to the same pager refresh,
 * dataSetChanged.
 */
package app.widget;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver {

    final VerticalViewPager pager;

    PagerDataObserver(VerticalViewPager vp) {
        pager = vp;
    }

    public final void onChanged() {
        pager.dataSetChanged();
    }

    public final void onInvalidated() {
        pager.dataSetChanged();
    }
}
