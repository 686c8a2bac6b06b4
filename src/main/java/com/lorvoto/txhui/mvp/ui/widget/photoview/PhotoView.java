/*
 * Draws its picture only through an image matrix that updateMatrix rebuilds from rotation, zoom,
 * pan and the requested fit type. The super scale type is pinned to MATRIX, and the fit the caller
 * asked for is kept in fitType. Pinching changes zoom, dragging changes pan, and calls change
 * rotation. Each change, a new drawable or a size change rebuilds the matrix, which also clamps
 * pan to the current picture size.
 */
package com.lorvoto.txhui.mvp.ui.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView whose picture can be pinched to zoom (up to 3x), dragged while zoomed, and turned in
 * steps with {@link #setRotationBy(float)}. The scale type set on it decides how the turned
 * picture fits at zoom 1 (CENTER_CROP covers the view, the FIT_ types and CENTER_INSIDE show it
 * whole, CENTER keeps its size). A tap counts as a click.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_ZOOM = 3f;

    private final Matrix drawMatrix = new Matrix();
    private ScaleType fitType;
    private float photoRotation;
    private float zoom = 1f;
    private float panX;
    private float panY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The super constructor may already have set fitType through the overridden setScaleType
        // from an XML scale type, so the default applies only when none was given.
        if (fitType == null) {
            fitType = ScaleType.FIT_CENTER;
        }
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zoom is clamped to 1..3: at 2.5, a factor of 1.5 would give 3.75, which is kept
                // at 3.
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector go on to report scrolls and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Distances run from the new event back to the previous one, so subtracting them
                // moves the picture with the finger.
                panX -= distanceX;
                panY -= distanceY;
                updateMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Turns the picture by degrees (clockwise) around its centre. */
    public void setRotationBy(float degrees) {
        // The remainder keeps the angle below one full turn: 270 + 90 gives 0.
        photoRotation = (photoRotation + degrees) % 360;
        updateMatrix();
    }

    /** Same as {@link #setRotationBy(float)}. */
    public void rotateBy(float degrees) {
        setRotationBy(degrees);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is the view's own drawing mode, so asking for it keeps the previous fit.
        if (scaleType != ScaleType.MATRIX) {
            fitType = scaleType;
        }
        super.setScaleType(ScaleType.MATRIX);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Setting the same drawable again keeps the current turn, zoom and pan.
        if (drawable != getDrawable()) {
            // A new picture starts unturned, unzoomed and centred.
            photoRotation = 0f;
            zoom = 1f;
            panX = 0f;
            panY = 0f;
        }
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture or detectors, touches get plain ImageView handling.
        if (scaleDetector == null || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent (a pager, for example) is asked not to take the gesture, so
        // drags pan the picture; the request is dropped on up or cancel. At zoom 1 the parent may
        // intercept.
        if (zoom > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP
                    && event.getActionMasked() != MotionEvent.ACTION_CANCEL);
        }
        // Consumes every event so the detectors see the whole gesture.
        return true;
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the size is zero, which ends the rebuild early. That also covers calls
        // made during construction, before drawMatrix is assigned.
        if (drawable == null || fitType == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float halfWidth = drawable.getIntrinsicWidth() / 2f;
        float halfHeight = drawable.getIntrinsicHeight() / 2f;
        // Moving the picture's centre to the origin makes rotation and scaling turn around it; the
        // last translate puts it at the view's centre.
        drawMatrix.setTranslate(-halfWidth, -halfHeight);
        drawMatrix.postRotate(photoRotation);
        RectF turned = new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight);
        Matrix rotate = new Matrix();
        rotate.setRotate(photoRotation);
        // The bounding box of the turned picture is what gets fitted: a 400 x 200 picture at 90
        // degrees gives 200 x 400.
        rotate.mapRect(turned);

        float widthRatio = viewWidth / turned.width();
        float heightRatio = viewHeight / turned.height();
        float base;
        // Example for that 200 x 400 box in a 300 x 300 view: the ratios are 1.5 and 0.75.
        // CENTER_CROP uses 1.5, CENTER_INSIDE 0.75 since it never enlarges. Every other type,
        // FIT_XY, FIT_START and FIT_END included, takes the default branch and is fitted whole and
        // centred at 0.75.
        switch (fitType) {
            case CENTER_CROP:
                base = Math.max(widthRatio, heightRatio);
                break;
            case CENTER:
                base = 1f;
                break;
            case CENTER_INSIDE:
                base = Math.min(1f, Math.min(widthRatio, heightRatio));
                break;
            default:
                base = Math.min(widthRatio, heightRatio);
                break;
        }
        float scale = base * zoom;
        drawMatrix.postScale(scale, scale);

        // Pan can reach at most the overhang on each side, so edges never pull inside the view. At
        // base 1.5 the 400 px tall box overhangs by (600 - 300) / 2 = 150 px. A box that fits gets
        // 0 and stays centred.
        float maxPanX = Math.max(0f, (turned.width() * scale - viewWidth) / 2f);
        float maxPanY = Math.max(0f, (turned.height() * scale - viewHeight) / 2f);
        // Pan is stored clamped, so a drag past an edge builds up no extra distance that later
        // drags must undo.
        panX = Math.max(-maxPanX, Math.min(maxPanX, panX));
        panY = Math.max(-maxPanY, Math.min(maxPanY, panY));
        drawMatrix.postTranslate(getPaddingLeft() + viewWidth / 2f + panX, getPaddingTop() + viewHeight / 2f + panY);
        setImageMatrix(drawMatrix);
    }
}
