package com.quanenix.lib.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A view (T) that the user pulls down from its top (or up from its bottom, as getMode allows) to
 * refresh: a loading view above (and one below) the view shows how far to pull, and a release past
 * it calls the OnRefreshListener and keeps the loading view showing until onRefreshComplete.
 *
 * Both loading views sit outside the padding (which is negative by their height); pulling scrolls
 * this layout so that one comes into view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** A pull moves the loading view half as far as the finger. */
    static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    static final int STATE_RESET = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;
    static final int STATE_LOADING_MORE = 4;

    protected T refreshableView;

    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int loadingSize;
    private final int touchSlop;

    private int state = STATE_RESET;
    /** The end being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    private int currentMode = RefreshMode.PULL_FROM_START;
    private boolean beingDragged;
    private float initialY;
    private float lastY;
    private float lastX;
    private ValueAnimator scrollAnimator;

    private OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadingSize = LoadingLayout.getSize(context);
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
        setPadding(0, -loadingSize, 0, -loadingSize);
    }

    /** The view that is pulled, made once by the subclass. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its top, so a pull down refreshes. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its bottom, so a pull up refreshes. */
    protected abstract boolean isReadyForPullEnd();

    /** The ends the view may be pulled from (RefreshMode). */
    public int getMode() {
        return RefreshMode.DEFAULT;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** Shows the header refreshing and calls the OnRefreshListener, as a pull would. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            currentMode = RefreshMode.PULL_FROM_START;
            setState(STATE_REFRESHING);
        }
    }

    /** Ends a refresh or a load of more: the loading views go back and out of sight. */
    public void onRefreshComplete() {
        if (state != STATE_RESET || getScrollY() != 0) {
            setState(STATE_RESET);
        }
    }

    /** Shows the footer loading more (for the load-more of the list views). */
    final void showLoadingMore() {
        setState(STATE_LOADING_MORE);
    }

    /** Hook to save the refreshable view's state; the base saves nothing. */
    protected void saveInstanceState(Bundle saveState) {
    }

    /** Hook to restore what saveInstanceState saved. */
    protected void restoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        saveInstanceState(bundle);
        bundle.putParcelable("ptr_super", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("ptr_super"));
            restoreInstanceState(bundle);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int mode = getMode();
        if (mode == RefreshMode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            initialY = lastY = event.getY();
            lastX = event.getX();
            beingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            checkStartDrag(event, mode);
        }
        return beingDragged;
    }

    /** A mostly vertical move past the touch slop, at an end the view shows, starts a pull. */
    private void checkStartDrag(MotionEvent event, int mode) {
        float y = event.getY();
        float dy = y - lastY;
        if (state != STATE_RESET || Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(event.getX() - lastX)) {
            return;
        }
        if (dy > 0 && (mode & RefreshMode.PULL_FROM_START) != 0 && isReadyForPullStart()) {
            currentMode = RefreshMode.PULL_FROM_START;
        } else if (dy < 0 && (mode & RefreshMode.PULL_FROM_END) != 0 && isReadyForPullEnd()) {
            currentMode = RefreshMode.PULL_FROM_END;
        } else {
            return;
        }
        initialY = lastY = y;
        beingDragged = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (getMode() == RefreshMode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down events come here only when no child took them.
                initialY = lastY = event.getY();
                lastX = event.getX();
                return state == STATE_RESET;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(event, getMode());
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pull();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    setState(state == STATE_RELEASE_TO_REFRESH ? STATE_REFRESHING : STATE_RESET);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /** Moves the loading view with the finger and tells whether a release would refresh. */
    private void pull() {
        int maxScroll = Math.round(Math.max(getHeight(), loadingSize * 2) / FRICTION);
        int scroll;
        if (currentMode == RefreshMode.PULL_FROM_END) {
            scroll = Math.min(Math.round(Math.max(initialY - lastY, 0) / FRICTION), maxScroll);
        } else {
            scroll = Math.max(Math.round(Math.min(initialY - lastY, 0) / FRICTION), -maxScroll);
        }
        scrollTo(0, scroll);
        int distance = Math.abs(scroll);
        if (distance >= loadingSize && state != STATE_RELEASE_TO_REFRESH) {
            setState(STATE_RELEASE_TO_REFRESH);
        } else if (distance < loadingSize && state != STATE_PULL_TO_REFRESH) {
            setState(STATE_PULL_TO_REFRESH);
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == RefreshMode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void setState(int newState) {
        state = newState;
        switch (newState) {
            case STATE_PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case STATE_RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case STATE_REFRESHING:
                currentLayout().refreshing();
                smoothScrollTo(currentMode == RefreshMode.PULL_FROM_END ? loadingSize : -loadingSize);
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(this);
                }
                break;
            case STATE_LOADING_MORE:
                footerLayout.loadingMore();
                smoothScrollTo(loadingSize);
                break;
            default:
                beingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                smoothScrollTo(0);
                break;
        }
    }

    /**
     * Called by the over-scroll views when a fling runs past the view's end: the loading view of
     * that end peeks in by the over-scroll, and goes back once the view is within its range again.
     */
    final void onOverScroll(int deltaY, int scrollY, int scrollRange, boolean isTouchEvent) {
        if (isTouchEvent || beingDragged || state != STATE_RESET) {
            return;
        }
        int mode = getMode();
        int newY = scrollY + deltaY;
        if (newY < 0 && (mode & RefreshMode.PULL_FROM_START) != 0) {
            scrollTo(0, Math.max(Math.round(newY / FRICTION), -loadingSize));
        } else if (newY > scrollRange && (mode & RefreshMode.PULL_FROM_END) != 0) {
            scrollTo(0, Math.min(Math.round((newY - scrollRange) / FRICTION), loadingSize));
        } else if (getScrollY() != 0) {
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }
}
