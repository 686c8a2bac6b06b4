/*
 * Lets a vertical drag first slide the header out of view by scrolling this whole layout, and only
 * then leaves the drag to the current page's list; the scroll offset runs from 0 to the stick
 * view's top. onMeasure sizes the pager so header, stick and pager together are taller than the
 * view by exactly that offset. onInterceptTouchEvent decides for each gesture whether to take the
 * drag, and onTouchEvent scrolls and flings with the OverScroller. computeScroll steps the fling,
 * and every offset passes through the clamp in scrollTo. isPageAtTop asks ScrollableBuilder's
 * adapter for the current list.
 */
package com.lorvoto.txhui.widget.scrollable;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.lorvoto.txhui.R;

/**
 * A header above a pager of lists. Its children from the layout are the header, the last of them
 * the part that sticks (the tabs); the pager comes below them (getViewPager). Scrolling up first
 * moves the header out of sight until the sticking part reaches the top, then the current page's
 * list scrolls; scrolling down brings the header back once that list is at its top.
 */
public class StickHeaderViewPager extends LinearLayout {

    private final ViewPager viewPager;
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float lastY;
    /**
     * True once this view has claimed the current gesture from its children.
     */
    private boolean dragging;

    public StickHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        // A fixed id: the pages' fragments are attached to it and find it again after a restore.
        viewPager.setId(R.id.stick_header_pager);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so it sits below the header and the stick view.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager fills what stays below the sticking part once the header is gone.
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        View stick = getStickView();
        if (stick != null) {
            measureChildWithMargins(stick, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams params = (LayoutParams) stick.getLayoutParams();
            // Example: a 1920-pixel view with no padding and 120-pixel tabs gives the pager 1800
            // pixels, so once the header is scrolled away, tabs plus pager fill the view exactly.
            height -= stick.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        // Set before super.onMeasure so LinearLayout measures the pager at this height.
        viewPager.getLayoutParams().height = Math.max(height, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Clamps the current offset again, since a new layout can shrink the header and with it
        // the maximum scroll.
        scrollTo(0, getScrollY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                // Only a mostly vertical move past the touch slop counts, and only while no drag
                // is under way.
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean headerShown = getScrollY() < getMaxScroll();
                    // A negative dy is a finger moving up, which hides the header while any of it
                    // shows; a finger moving down is taken only if the header is partly hidden and
                    // the page's list can't scroll up any more, so the list scrolls first.
                    if ((dy < 0 && headerShown) || (dy > 0 && getScrollY() > 0 && isPageAtTop())) {
                        dragging = true;
                        // Restarting from here keeps the slop distance out of the first scroll
                        // step.
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive step and scrolls the content up; scrollBy
                // goes through the clamped scrollTo.
                scrollBy(0, Math.round(lastY - ev.getY()));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at the maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // Negated because an upward finger has negative velocity but must raise the
                    // offset; the fling is bounded to 0..getMaxScroll.
                    scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScroll());
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Both up and cancel reach here and release the tracker; the next event obtains a
                // new one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is pinned to 0 and y to 0..getMaxScroll; with no stick view both bounds are 0.
        super.scrollTo(0, Math.max(0, Math.min(y, getMaxScroll())));
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Runs each frame while the fling lasts; each step is clamped like any other.
            scrollTo(0, scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * How far the header scrolls: up to where the sticking part reaches the top.
     */
    private int getMaxScroll() {
        View stick = getStickView();
        // Example: a 600-pixel header above tabs with an 8-pixel top margin and no padding puts
        // the stick's top at 608, giving 608 - 8 = 600.
        return stick == null ? 0 : Math.max(0, stick.getTop() - ((LayoutParams) stick.getLayoutParams()).topMargin - getPaddingTop());
    }

    private View getStickView() {
        int index = indexOfChild(viewPager) - 1;
        // The child just before the pager; null when the pager is the first child or not yet
        // added, since indexOfChild then gives -1.
        return index >= 0 ? getChildAt(index) : null;
    }

    private boolean isPageAtTop() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (!(adapter instanceof ScrollableBuilder.PageAdapter)) {
            // With any other adapter the list can't be found, so the page counts as at its top and
            // a downward drag can always bring the header back.
            return true;
        }
        View list = ((ScrollableBuilder.PageAdapter) adapter).getScrollableView(viewPager.getCurrentItem());
        // canScrollVertically(-1) is false when the list can't move further toward its start; a
        // page whose list has no view yet counts as at the top.
        return list == null || !list.canScrollVertically(-1);
    }
}
