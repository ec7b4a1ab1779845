/*
 * Sorts pager children so every non-decor view comes before every decor view, and views of the
 * same kind go by ascending childIndex; both children's layout params must be
 * VerticalViewPager.LayoutParams or the casts throw ClassCastException.
 */
package app.widget;

import android.view.View;

import java.util.Comparator;

final class DecorComparator implements Comparator<View> {
    public final int compare(View lhs, View rhs) {
        final VerticalViewPager.LayoutParams llp = (VerticalViewPager.LayoutParams) lhs
                .getLayoutParams();
        final VerticalViewPager.LayoutParams rlp = (VerticalViewPager.LayoutParams) rhs
                .getLayoutParams();
        if (llp.isDecor != rlp.isDecor)
            return llp.isDecor ? 1 : -1;
        return llp.childIndex - rlp.childIndex;
    }
}
