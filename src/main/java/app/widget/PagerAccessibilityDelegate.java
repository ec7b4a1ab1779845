/*
 * Describes a VerticalViewPager to accessibility services and lets them page it one item at a
 * time. Both events and node info carry VerticalViewPager's class name, and the node is marked
 * scrollable only when an adapter is set and has more than one item. Forward and backward actions
 * are offered under the same bounds that performAccessibilityAction checks again before calling
 * setCurrentItem, so an offered action moves the pager and returns true. The delegate reads the
 * pager's adapter and currentItem fields on every call rather than keeping copies.
 */
package app.widget;

import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {

    final VerticalViewPager pager;

    PagerAccessibilityDelegate(VerticalViewPager vp) {
        pager = vp;
    }

    public final void onInitializeAccessibilityEvent(View host,
            AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(VerticalViewPager.class.getName());
    }

    public final void onInitializeAccessibilityNodeInfo(View host,
            AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(VerticalViewPager.class.getName());
        info.setScrollable(pager.adapter != null
                && pager.adapter.getCount() > 1);
        // Forward needs a following item and backward a preceding one; example: with 3 items, item
        // 0 offers only forward, item 1 offers both, and item 2 offers only backward.
        if (pager.adapter != null && pager.currentItem >= 0
                && pager.currentItem < pager.adapter.getCount() - 1) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        }
        if (pager.adapter != null && pager.currentItem > 0
                && pager.currentItem < pager.adapter.getCount()) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
    }

    public final boolean performAccessibilityAction(View host, int action,
            Bundle args) {
        // Any action other than the two scrolls falls through to return false here without being
        // passed to super.
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: {
                if (pager.adapter != null && pager.currentItem >= 0
                        && pager.currentItem < pager.adapter.getCount() - 1) {
                    pager.setCurrentItem(pager.currentItem + 1);
                    return true;
                }
            }
                // Reached when the bounds fail, such as forward on the last item; the pager does
                // not move.
                return false;
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: {
                if (pager.adapter != null && pager.currentItem > 0
                        && pager.currentItem < pager.adapter.getCount()) {
                    pager.setCurrentItem(pager.currentItem - 1);
                    return true;
                }
            }
                return false;
        }

        return false;
    }
}
