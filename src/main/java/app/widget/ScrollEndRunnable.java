/*
 * When run, marks the held pager idle first and only after that repopulates it.
 */
package app.widget;

/**
 * スクロール終了後に {@link VerticalViewPager#populate()} を呼ぶ
 */
final class ScrollEndRunnable implements Runnable {

    final VerticalViewPager pager;

    ScrollEndRunnable(VerticalViewPager vp) {
        pager = vp;
    }

    public final void run() {
        pager.setScrollState(VerticalViewPager.SCROLL_STATE_IDLE);
        pager.populate();
    }
}
