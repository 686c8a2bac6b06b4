/*
 * Plays an animated GIF from a raw resource using android.graphics.Movie. The constructor decodes
 * the resource given by the gif attribute and reads the initial paused state. onMeasure shrinks
 * the movie evenly to fit the size limits, onLayout centres it, and onDraw picks the frame from
 * elapsed uptime modulo the duration, draws it, and asks for the next frame while the view counts
 * as visible. The visible flag is set by the layout, screen, view and window visibility callbacks,
 * whichever ran last, and setVisibility pauses or resumes play.
 */
package com.quanenix.lib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.quanenix.lib.Styleable;

import java.io.IOException;
import java.io.InputStream;

/**
 * gif图片显示控件
 */
public class GifView extends View {

    private Movie movie;
    private int movieResId;
    private long startTime;
    private int currentTime = 0;
    private volatile boolean paused = false;

    private float scale;
    private int scaledWidth;
    private int scaledHeight;
    private float offsetX;
    private float offsetY;
    private boolean visible = true;

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 处理SDK版本需要处理
        if (Build.VERSION.SDK_INT >= 11) {
            // setLayerType exists only from API 11, so older versions skip the software layer.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.GifView);
        this.movieResId = array.getResourceId(Styleable.GifView_gif, -1);
        this.paused = array.getBoolean(Styleable.GifView_paused, false);
        array.recycle();
        // -1 means no gif attribute; movie stays null, so the view measures to its minimum size
        // and draws nothing.
        if (movieResId != -1) {
            // 获得gif动画对象
            InputStream is = getResources().openRawResource(movieResId);
            try {
                movie = Movie
                        .decodeStream(is);
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, Styleable.gifViewStyle);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case View.VISIBLE:
                setPaused(false);
                break;
            case View.GONE:
            case View.INVISIBLE:
                setPaused(true);
                break;
            default:
                break;
        }
    }

    private void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Resuming moves startTime back by the frame already shown: paused at 300 ms and
            // resumed at uptime 10000, startTime becomes 9700 and playback goes on from 300.
            startTime = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            float maxScaleX = 1;
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    // The factor by which the movie must shrink to fit; it is never below 1, so
                    // the movie is never enlarged.
                    maxScaleX = (float) movieWidth / (float) maximumWidth;
                }
            }
            float maxScaleY = 1;
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    maxScaleY = (float) movieHeight / (float) maximumHeight;
                }
            }
            // The larger factor wins so both sides fit: a 400x200 movie in a 200x200 limit gives
            // factors 2 and 1, scale 0.5 and size 200x100.
            scale = 1 / Math.max(maxScaleX, maxScaleY);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Offsets are in view pixels; drawFrame divides them by scale because it draws on a scaled
        // canvas.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                long now = SystemClock.uptimeMillis();
                // A startTime of 0 means play has not started, so the first frame drawn is time 0.
                if (startTime == 0) {
                    startTime = now;
                }
                int duration = movie.duration();
                // A zero duration becomes 1000 ms so the modulo below can't divide by zero.
                if (duration == 0) {
                    duration = 1000;
                }
                currentTime = (int) ((now - startTime) % duration);
                drawFrame(canvas);
                // Asking for another draw after each frame keeps the animation running as long as
                // the view is visible.
                invalidateIfVisible();
            } else {
                // While paused the frame at currentTime is redrawn and no further draw is
                // requested.
                drawFrame(canvas);
            }
        }
    }

    @SuppressLint("NewApi")
    private void invalidateIfVisible() {
        if (visible) {
            // postInvalidateOnAnimation exists from API 16 and ties the redraw to the next
            // animation frame.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void drawFrame(Canvas canvas) {
        movie.setTime(currentTime);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.scale(scale, scale);
        // Coordinates here are in scaled units: with scale 0.5, an offset of 50 px becomes 100 so
        // the frame lands 50 px in.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    @SuppressLint("NewApi")
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Each of these callbacks overwrites visible, so the most recent one decides whether
        // frames keep coming.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        visible = visibility == View.VISIBLE;
        invalidateIfVisible();
    }

}
