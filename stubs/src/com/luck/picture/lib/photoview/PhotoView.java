/*
 * Stand-in for PictureSelector 2.2's PhotoView (com.luck.picture.lib, not served by any registry
 * here): an ImageView that reports single taps with their position. It does not zoom.
 */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class PhotoView extends AppCompatImageView {
    private OnViewTapListener onViewTapListener;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onViewTapListener == null) {
                    return false;
                }
                onViewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }

    public interface OnViewTapListener {
        /** x and y are the tap position in the view. */
        void onViewTap(View view, float x, float y);
    }
}
