/*
 * Adds page snapping and timed auto-scrolling to a RecyclerView. The constructor creates the timer
 * helper and adds a ScaleScrollListener, which settles each scroll on a page. The helper tracks
 * two things: running, which start sets and pause clears, and whether a step is posted. Touch-down
 * and detaching from the window only drop the posted step. Lifting the finger or reattaching
 * reposts it while still running, so the full interval starts again after each interruption.
 */
package com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView for a {@link ViewPagerLayoutManager} banner: it snaps to pages, and once
 * {@code getAutoPlaySnapHelper().start()} is called it moves to the next page every few seconds
 * until {@code pause()}. A finger on the banner holds the play while it lasts.
 */
public class AutoPlayRecyclerView extends RecyclerView {

    private final AutoPlaySnapHelper autoPlaySnapHelper;

    public AutoPlayRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoPlaySnapHelper = new AutoPlaySnapHelper(this);
        addOnScrollListener(new ScaleScrollListener());
    }

    public AutoPlaySnapHelper getAutoPlaySnapHelper() {
        return autoPlaySnapHelper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN only holds the timer; the touch still passes through super for dragging and
        // snapping.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                autoPlaySnapHelper.hold();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                autoPlaySnapHelper.resume();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        autoPlaySnapHelper.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        autoPlaySnapHelper.hold();
        super.onDetachedFromWindow();
    }

    /** Moves the banner one page on at a fixed interval while started. */
    public static class AutoPlaySnapHelper {
        /**
         * Milliseconds between automatic page turns.
         */
        private static final long INTERVAL = 3000;

        private final RecyclerView recyclerView;
        /**
         * Posts to the main looper, so each step runs on the UI thread where the RecyclerView is
         * scrolled.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean running;
        private final Runnable next = new Runnable() {
            @Override
            public void run() {
                // Skips the scroll when there is nothing to page through, but still reposts, so
                // play goes on once a pager and items are present.
                if (recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager
                        && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 1) {
                    ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
                    recyclerView.smoothScrollBy(layoutManager.getOffsetToNextPage(), 0);
                }
                // The step reposts itself, so one start keeps the chain going until pause or hold
                // removes it.
                handler.postDelayed(this, INTERVAL);
            }
        };

        AutoPlaySnapHelper(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void start() {
            // The guard makes repeated start calls keep a single chain instead of stacking posts.
            if (!running) {
                running = true;
                handler.postDelayed(next, INTERVAL);
            }
        }

        public void pause() {
            running = false;
            handler.removeCallbacks(next);
        }

        void hold() {
            handler.removeCallbacks(next);
        }

        void resume() {
            if (running) {
                // Removing first leaves only one pending step, for example when resume follows
                // attach with no hold in between.
                handler.removeCallbacks(next);
                handler.postDelayed(next, INTERVAL);
            }
        }
    }
}
