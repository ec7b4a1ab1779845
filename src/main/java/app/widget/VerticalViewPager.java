/*
 * Keeps a list of page records sorted by position, which populate fills and trims around
 * currentItem, and matches each record to a child view through the adapter for measuring and
 * layout. Touches pass through onInterceptTouchEvent and onTouchEvent into checkStartDrag and
 * performDrag, which move the scroll offset directly. On release, determineTargetPage picks a
 * page, and setCurrentItemInternal repopulates and starts a Scroller animation. computeScroll
 * advances that animation each frame and, once it is finished, calls completeScroll, which
 * releases kept pages and runs or posts endScrollRunnable. scrollState and populatePending are
 * shared across these steps, so the order release, settle, complete decides when pages may be
 * destroyed.
 */
package app.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 縦方向にページを切り替えるViewPager
 * <p/>
 * Pages come from a {@link PagerAdapter} and are stacked top to bottom, one page height apart; the
 * current page and one page on each side stay instantiated. A vertical drag moves between pages,
 * and on release the pager settles on the nearest page or, after a fling, on the next one in the
 * fling's direction. Children implementing {@link Decor} are not pages: they stay fixed over the
 * visible area and are drawn on top.
 */
public class VerticalViewPager extends ViewGroup {

    /**
     * Values of scrollState: idle, finger dragging, and animated settle after a release or a
     * programmatic move.
     */
    static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Pages kept on each side of currentItem by populate, and the largest jump that
     * setCurrentItemInternal treats as a move to a neighbour.
     */
    private static final int OFFSCREEN_PAGES = 1;
    private static final int MAX_SETTLE_DURATION = 600; // ms
    /**
     * Converted to pixels with the screen density in the constructor; a release counts as a fling
     * only if it has moved further than this from the down point.
     */
    private static final int MIN_DISTANCE_FOR_FLING = 25; // dips
    /**
     * Its pixel form is minimumVelocity; at density 2 a fling needs more than 800 px per second.
     */
    private static final int MIN_FLING_VELOCITY = 400; // dips per second
    /**
     * Value of activePointerId between gestures; findPointerIndex finds no pointer with this id,
     * so checkStartDrag ignores moves then.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Used by populate to keep items in position order.
     */
    private static final ItemInfoComparator COMPARATOR = new ItemInfoComparator();
    /**
     * Used by getChildDrawingOrder to sort drawingOrder.
     */
    private static final DecorComparator DECOR_COMPARATOR = new DecorComparator();

    /**
     * Null until setAdapter; setCurrentItemInternal, populate and onTouchEvent do nothing while it
     * is null.
     */
    PagerAdapter adapter;
    /**
     * Index of the selected page, clamped to 0..count-1 when set through setCurrentItemInternal;
     * it changes before the scroll gets there, so during a settle it is the target page and not
     * the visible one.
     */
    int currentItem;

    /**
     * One record per instantiated page; object is what the adapter returned, and a child view is
     * matched to it with isViewFromObject.
     */
    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    /**
     * Cache of children in draw order, rebuilt at the start of each draw pass or when the child
     * count changes.
     */
    private final ArrayList<View> drawingOrder = new ArrayList<View>();
    /**
     * Registered on the adapter in setAdapter and unregistered when that adapter is replaced.
     */
    private final PagerDataObserver observer = new PagerDataObserver(this);
    private final PagerAccessibilityDelegate accessibility = new PagerAccessibilityDelegate(this);
    /**
     * Run or posted by completeScroll once a settle ends or kept pages are released.
     */
    private final ScrollEndRunnable endScrollRunnable = new ScrollEndRunnable(this);
    /**
     * Animates scrollY during settles; computeScroll reads its position each frame.
     */
    private final Scroller scroller;
    /**
     * Pixels a pointer must move before a gesture counts as a drag; also the distance left in a
     * settle below which a new touch does not catch it.
     */
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    private final int flingDistance;

    private int scrollState = SCROLL_STATE_IDLE;
    /** Set on release of a drag: pages are not created or destroyed until the settle ends. */
    private boolean populatePending;
    /**
     * True only while onMeasure runs populate, so views the adapter adds then go through
     * addViewInLayout without requesting another layout.
     */
    private boolean inLayout;
    private boolean isBeingDragged;
    /**
     * Set when the finger first moves sideways past the slop; the intercept then leaves the rest
     * of the gesture to the children until up or cancel.
     */
    private boolean isUnableToDrag;
    /**
     * Down position of the active pointer, the base for the slop and fling-distance checks.
     */
    private float initialMotionX;
    private float initialMotionY;
    /**
     * Y of the last move applied by performDrag, including its fractional carry.
     */
    private float lastMotionY;
    private int activePointerId = INVALID_POINTER;
    /**
     * Obtained on the first event of a gesture and recycled by endDrag at its end.
     */
    private VelocityTracker velocityTracker;

    /**
     * Derives the pixel thresholds from the screen density and system configuration; at density 3,
     * for example, flingDistance is 75 px and minimumVelocity is 1200 px per second.
     */
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new ViewPagerInterpolator());
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final float density = context.getResources().getDisplayMetrics().density;
        touchSlop = configuration.getScaledPagingTouchSlop();
        minimumVelocity = (int) (MIN_FLING_VELOCITY * density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        flingDistance = (int) (MIN_DISTANCE_FOR_FLING * density);
        // Without this, getChildDrawingOrder is never consulted and decor views would be drawn in
        // plain child order.
        setChildrenDrawingOrderEnabled(true);
        ViewCompat.setAccessibilityDelegate(this, accessibility);
    }

    /**
     * Replaces the adapter: the old adapter's pages are destroyed and the pager starts again at
     * page 0 (or at a page restored from saved state).
     */
    public void setAdapter(PagerAdapter adapter) {
        // The old adapter's pages are torn down before switching, so no record outlives the
        // adapter that created it.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            for (ItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            items.clear();
            // Walks backwards so removeViewAt does not shift the indexes still to visit; decor
            // views are kept across adapters.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (!((LayoutParams) getChildAt(i).getLayoutParams()).isDecor) {
                    removeViewAt(i);
                }
            }
            // Reset only when an adapter is replaced, so a position restored while no adapter was
            // set is still used by the first setAdapter.
            currentItem = 0;
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populatePending = false;
            // always is true so the pages are built even though currentItem already equals the
            // requested item.
            setCurrentItemInternal(currentItem, false, true, 0);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Clears any pending block so the new position is populated at once, even in the middle of
        // a settle.
        populatePending = false;
        setCurrentItemInternal(item, smoothScroll, false, 0);
    }

    /**
     * Clamps item into range, repopulates around it and scrolls there, either animated with the
     * given velocity or at once; always forces this work even when item equals currentItem, and
     * without it the early return applies only once pages exist.
     */
    void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        if (!always && currentItem == item && items.size() != 0) {
            return;
        }
        // With 5 pages, item 7 becomes 4 and item -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // From page 2, a move to 4 or to 0 marks the old records; a move to 3 does not.
        if (item > currentItem + OFFSCREEN_PAGES || item < currentItem - OFFSCREEN_PAGES) {
            // A jump of more than one page keeps the current pages until the scroll ends.
            for (ItemInfo ii : items) {
                ii.scrolling = true;
            }
        }
        currentItem = item;
        populate();
        // Page n starts n client heights down; page 3 of a 500 px area is at scrollY 1500.
        final int destY = getClientHeight() * item;
        if (smoothScroll) {
            smoothScrollTo(destY, velocity);
        } else {
            // Ends any running settle first, so its animation cannot overwrite the jump
            // afterwards.
            completeScroll(false);
            scrollTo(getScrollX(), destY);
        }
    }

    /**
     * Only stores the value.
     */
    void setScrollState(int newState) {
        scrollState = newState;
    }

    /**
     * Creates the pages from currentItem - 1 to currentItem + 1 that are missing and destroys the
     * others, except those kept for a running scroll.
     */
    void populate() {
        // While populatePending is set nothing changes, so the pages under a settling release stay
        // as they are.
        if (adapter == null || populatePending) {
            return;
        }
        // With 10 pages the range is 0..1 at currentItem 0 and 8..9 at currentItem 9.
        final int startPos = Math.max(0, currentItem - OFFSCREEN_PAGES);
        final int endPos = Math.min(adapter.getCount() - 1, currentItem + OFFSCREEN_PAGES);
        // Walks backwards so items.remove(i) keeps earlier indexes valid; records marked scrolling
        // survive outside the range.
        for (int i = items.size() - 1; i >= 0; i--) {
            final ItemInfo ii = items.get(i);
            if ((ii.position < startPos || ii.position > endPos) && !ii.scrolling) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = startPos; position <= endPos; position++) {
            if (infoForPosition(position) == null) {
                final ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.object = adapter.instantiateItem(this, position);
                // A full page height; onMeasure multiplies the client height by this.
                ii.sizeFactor = 1.0f;
                // Offset is in page heights, so onLayout puts the page at position times the
                // client height.
                ii.offset = position;
                items.add(ii);
            }
        }
        // New records were appended at the end, so the list is sorted again to restore position
        // order.
        Collections.sort(items, COMPARATOR);
    }

    /**
     * The adapter's count changed: pages past the end go, the current item moves back onto the
     * last page if it was past it, and missing neighbours are created.
     */
    void dataSetChanged() {
        // Records at or past the new count are destroyed first.
        final int count = adapter.getCount();
        for (int i = items.size() - 1; i >= 0; i--) {
            final ItemInfo ii = items.get(i);
            if (ii.position >= count) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        // If the count drops from 5 to 3 with currentItem 4, the pager jumps without animation to
        // page 2; with a count of 0, currentItem stays and populate creates nothing.
        if (currentItem >= count && count > 0) {
            setCurrentItemInternal(count - 1, false, true, 0);
        } else {
            populate();
        }
        // New or moved pages still have to be measured and placed.
        requestLayout();
    }

    /**
     * Linear search, cheap because only the pages around currentItem plus any kept for a scroll
     * are held.
     */
    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Asks the adapter which record owns the view; null for a view that belongs to no current
     * record.
     */
    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Page height, which is also the scroll distance between adjacent pages.
     */
    private int getClientHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void smoothScrollTo(int y, int velocity) {
        final int sy = getScrollY();
        final int dy = y - sy;
        // Already at y: the settle is finished at once, pages are repopulated and the state goes
        // idle.
        if (dy == 0) {
            completeScroll(false);
            populate();
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        // Half a page plus an eased share of the distance, covered at the fling's speed; without
        // a fling, 100 ms per page plus 100 ms.
        final int halfHeight = getClientHeight() / 2;
        final float distanceRatio = Math.min(1.0f, (float) Math.abs(dy) / getClientHeight());
        final float distance = halfHeight
                + halfHeight * (float) Math.sin((distanceRatio - 0.5f) * 0.3f * Math.PI / 2.0f);
        velocity = Math.abs(velocity);
        // For a 1000 px page with dy 1000 and no fling this gives 200 ms; at 2000 px/s the
        // distance is about 617 px, giving 4 * 308 = 1232 ms, which the cap below cuts to 600.
        final int duration = velocity > 0 ? 4 * Math.round(1000 * distance / velocity)
                : (int) (((float) Math.abs(dy) / getClientHeight() + 1) * 100);
        scroller.startScroll(getScrollX(), sy, 0, dy, Math.min(duration, MAX_SETTLE_DURATION));
        // The redraw this requests calls computeScroll, which drives the animation.
        invalidate();
    }

    /**
     * postEvents is true when called from computeScroll, so endScrollRunnable is posted to the
     * message queue instead of running inside the draw pass.
     */
    private void completeScroll(boolean postEvents) {
        boolean needPopulate = scrollState == SCROLL_STATE_SETTLING;
        if (needPopulate) {
            // abortAnimation moves the Scroller to its final position, so the view snaps to the
            // end of the settle.
            scroller.abortAnimation();
            if (getScrollY() != scroller.getCurrY()) {
                scrollTo(getScrollX(), scroller.getCurrY());
            }
        }
        // Lifts the block set on release, so later populate calls work again.
        populatePending = false;
        // A kept record means pages outside the range can now go, so it also triggers
        // endScrollRunnable.
        for (ItemInfo ii : items) {
            if (ii.scrolling) {
                needPopulate = true;
                ii.scrolling = false;
            }
        }
        if (needPopulate) {
            if (postEvents) {
                post(endScrollRunnable);
            } else {
                endScrollRunnable.run();
            }
        }
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; while the Scroller runs, its position is applied
        // and another frame is requested, and once it is finished control passes to
        // completeScroll.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            if (getScrollY() != scroller.getCurrY()) {
                scrollTo(getScrollX(), scroller.getCurrY());
            }
            invalidate();
            return;
        }
        completeScroll(true);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Foreign params become default full-size params; a Decor child is flagged even if its
        // params did not mark it.
        if (!checkLayoutParams(params)) {
            params = generateLayoutParams(params);
        }
        ((LayoutParams) params).isDecor |= child instanceof Decor;
        if (inLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers, or 0 in a dimension left unspecified.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        final int pageWidthSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        // populate runs here so pages the adapter adds are measured in this same pass.
        inLayout = true;
        populate();
        inLayout = false;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                // measureChild takes off the pager's padding and uses the decor view's own params.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                // A child with no matching record is measured at full client height.
                final ItemInfo ii = infoForChild(child);
                child.measure(pageWidthSpec, MeasureSpec.makeMeasureSpec(
                        (int) (getClientHeight() * (ii != null ? ii.sizeFactor : 1.0f)),
                        MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final ItemInfo ii;
            final int top;
            if (child.getVisibility() == GONE) {
                continue;
            } else if (((LayoutParams) child.getLayoutParams()).isDecor) {
                // scrollY is added because children sit in scrolled content coordinates;
                // onScrollChanged keeps decor views there between layouts.
                top = getScrollY() + getPaddingTop();
            } else if ((ii = infoForChild(child)) != null) {
                // With offset 2 and a 600 px client height, the page is placed at paddingTop +
                // 1200.
                top = getPaddingTop() + (int) (getClientHeight() * ii.offset);
            } else {
                // Children that match no record are not laid out.
                continue;
            }
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A height change moves every page's offset, so the settle is ended and the scroll snapped
        // to currentItem's new position; with an 800 px client height, page 2 is at 1600.
        if (h != oldh) {
            completeScroll(false);
            scrollTo(getScrollX(), currentItem * getClientHeight());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Decor views stay where they are on screen.
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                // Shifting by the scroll delta cancels the scroll; after scrolling 50 px down,
                // decor moves 50 px down in content coordinates and stays put on screen.
                child.offsetTopAndBottom(t - oldt);
            }
        }
    }

    /**
     * Pages draw in child order and decor views after them, on top.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The list is rebuilt at the first index of each pass or when the count changes;
        // childIndex records each view's real index so the sorted list can be mapped back.
        if (i == 0 || drawingOrder.size() != childCount) {
            drawingOrder.clear();
            for (int j = 0; j < childCount; j++) {
                final View child = getChildAt(j);
                ((LayoutParams) child.getLayoutParams()).childIndex = j;
                drawingOrder.add(child);
            }
            Collections.sort(drawingOrder, DECOR_COMPARATOR);
        }
        return ((LayoutParams) drawingOrder.get(i).getLayoutParams()).childIndex;
    }

    /**
     * Takes the gesture from the pages once it moves vertically by more than the touch slop; taps
     * and horizontal moves stay with the pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Up or cancel ends the gesture, and the gesture is never taken from the children at that
        // point.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            endDrag();
            return false;
        }
        // Once this gesture has been decided, the answer is given at once without further checks.
        if (action != MotionEvent.ACTION_DOWN) {
            if (isBeingDragged) {
                return true;
            }
            if (isUnableToDrag) {
                return false;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                activePointerId = ev.getPointerId(0);
                isUnableToDrag = false;
                // Only a settle with more than touchSlop pixels still to go is caught; one that is
                // nearly done is completed instead.
                if (scrollState == SCROLL_STATE_SETTLING
                        && Math.abs(scroller.getFinalY() - scroller.getCurrY()) > touchSlop) {
                    // A touch during the settle catches the pages where they are.
                    scroller.abortAnimation();
                    // Releases the block from the last release so the pages around currentItem
                    // exist for the new drag.
                    populatePending = false;
                    populate();
                    startDrag();
                } else {
                    completeScroll(false);
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }
        // Intercepted events are tracked too, so the fling velocity includes movement made before
        // the gesture was taken.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no pages nothing is consumed, so the touch goes on to the views below.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                populatePending = false;
                populate();
                initialMotionX = ev.getX();
                lastMotionY = initialMotionY = ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkStartDrag(ev);
                }
                if (isBeingDragged) {
                    // The active pointer may be a second finger after ACTION_POINTER_DOWN.
                    performDrag(ev.getY(ev.findPointerIndex(activePointerId)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    // Pixels per second, capped at the system maximum; a positive value means the
                    // finger moved down.
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    final int velocity = (int) velocityTracker.getYVelocity(activePointerId);
                    final int height = getClientHeight();
                    // At scrollY 1300 with 500 px pages, currentPage is 2 and pageOffset is 0.6.
                    final int currentPage = getScrollY() / height;
                    final float pageOffset = (float) (getScrollY() % height) / height;
                    final float totalDelta = ev.getY(ev.findPointerIndex(activePointerId))
                            - initialMotionY;
                    // Set before the settle starts, so the populate inside setCurrentItemInternal
                    // keeps the current pages until completeScroll clears the flag.
                    populatePending = true;
                    setCurrentItemInternal(
                            determineTargetPage(currentPage, pageOffset, velocity, totalDelta),
                            true, true, velocity);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    // A cancelled drag settles back on currentItem.
                    setCurrentItemInternal(currentItem, true, true, 0);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The new finger becomes the active pointer and dragging continues from its
                // position.
                lastMotionY = ev.getY(ev.getActionIndex());
                activePointerId = ev.getPointerId(ev.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }
        // While pages exist, every event is consumed.
        return true;
    }

    private void checkStartDrag(MotionEvent ev) {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        // The active pointer is not in this event, so there is nothing to check.
        if (pointerIndex < 0) {
            return;
        }
        final float y = ev.getY(pointerIndex);
        final float yDiff = Math.abs(y - initialMotionY);
        final float xDiff = Math.abs(ev.getX(pointerIndex) - initialMotionX);
        // With a slop of 16 px, dy 20 and dx 10 start a drag, while dy 10 and dx 20 mark the
        // gesture as not draggable.
        if (yDiff > touchSlop && yDiff > xDiff) {
            // Starting at the slop line instead of the down point means the first performDrag
            // moves only by the distance beyond the slop, so the page does not jump.
            lastMotionY = y > initialMotionY ? initialMotionY + touchSlop
                    : initialMotionY - touchSlop;
            startDrag();
        } else if (xDiff > touchSlop) {
            isUnableToDrag = true;
        }
    }

    private void startDrag() {
        isBeingDragged = true;
        setScrollState(SCROLL_STATE_DRAGGING);
        // Stops ancestors such as a scrolling parent from taking the rest of the gesture.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Scrolls with the finger, no further than one page from the current one. */
    private void performDrag(float y) {
        // deltaY is positive when the finger moves up, which scrolls towards later pages.
        final float deltaY = lastMotionY - y;
        lastMotionY = y;
        final int height = getClientHeight();
        // With currentItem 0 of 3 pages of 500 px, scrollY is held within 0..500.
        final float topBound = Math.max(0, currentItem - 1) * height;
        final float bottomBound = Math.min(currentItem + 1, adapter.getCount() - 1) * height;
        final float scrollY = Math.max(topBound, Math.min(bottomBound, getScrollY() + deltaY));
        // Keep the fraction lost to the int scroll for the next move.
        lastMotionY += scrollY - (int) scrollY;
        // A target of 100.75 scrolls to 100, and the 0.75 carried in lastMotionY is added to the
        // next delta.
        scrollTo(getScrollX(), (int) scrollY);
    }

    /**
     * A fling (far and fast enough) goes to the next page in its direction; otherwise the page
     * that covers more than half of the view wins.
     */
    private int determineTargetPage(int currentPage, float pageOffset, int velocity,
            float deltaY) {
        // At scrollY 1300 on 500 px pages, currentPage is 2 with page 3 partly shown; a downward
        // fling (positive velocity) returns to 2 and an upward one goes to 3.
        if (Math.abs(deltaY) > flingDistance && Math.abs(velocity) > minimumVelocity) {
            return velocity > 0 ? currentPage : currentPage + 1;
        }
        // With an offset of 0.6 on page 2, (int) 3.1 gives 3; an offset of 0.4 gives 2.
        return (int) (currentPage + pageOffset + 0.5f);
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        // A new pointer is chosen only when the lifting finger is the active one: index 0, or 1 if
        // index 0 is the one lifting.
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                // Velocity gathered from the old finger would skew the fling, so tracking
                // restarts.
                velocityTracker.clear();
            }
        }
    }

    /**
     * Resets all per-gesture state; called on up and cancel from both touch paths.
     */
    private void endDrag() {
        isBeingDragged = false;
        isUnableToDrag = false;
        activePointerId = INVALID_POINTER;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Framework actions come first; the scroll actions go to the delegate's single-page moves.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        return super.performAccessibilityAction(action, arguments)
                || accessibility.performAccessibilityAction(this, action, arguments);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the page index is saved.
        final SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = currentItem;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // States of other classes go straight to the superclass.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // With an adapter, the pager jumps without animation; without one, the index is kept for
        // the next setAdapter to start from.
        if (adapter != null) {
            setCurrentItemInternal(ss.position, false, true, 0);
        } else {
            currentItem = ss.position;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The given params are not read; any foreign params become full-size pager params.
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's params, as checked by the superclass, are accepted; addView converts
        // all others.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Saved state: the current page.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * Used by the framework to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
                .newCreator(new SavedStateCreator());

        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads position after the superclass data, in the order writeToParcel writes it.
         */
        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }

    /**
     * Pages fill the pager; {@code isDecor} marks the fixed {@link Decor} views and
     * {@code childIndex} is the child's index for the drawing order.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Set by addView for Decor children.
         */
        boolean isDecor;
        /**
         * Written in getChildDrawingOrder and valid only for the current draw pass.
         */
        int childIndex;

        public LayoutParams() {
            // Both dimensions are MATCH_PARENT; onMeasure measures pages with exact specs and
            // ignores these values for them.
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
