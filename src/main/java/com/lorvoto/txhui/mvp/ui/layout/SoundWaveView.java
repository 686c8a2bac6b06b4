/*
 * Animates a waveform by redrawing itself, with draw choosing its geometry from state. InitState
 * draws the blue bitmap alone. PlayState draws the blue window and the yellow played share, then
 * calls invalidate for the next frame until the share reaches 1, and at that point it falls back
 * to InitState. PauseState repeats the play geometry from playedPercent without scheduling another
 * frame. A bitmap wider than the view shows as a window sliding across it as playback advances; a
 * narrower one is stretched over the whole view.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvoto.txhui.R;

/**
 * Draws the blue wave bitmap scrolling across the view, with the yellow bitmap covering the played
 * share. state, startTime and duration decide each playing frame; a paused frame keeps the share
 * last played.
 */
public class SoundWaveView extends View{
    private WaveState state;

    /**
     * Both drawables must be bitmap drawables, or the casts in the constructor throw.
     */
    private final Bitmap blueWave;
    private final Bitmap yellowWave;
    private final Rect blueSrcRect;
    private final Rect yellowSrcRect;
    private final Rect destRect;

    /* 整段音频持续时间 */
    private long duration;

    /* SoundWaveView开始绘制时间 */
    private long startTime;

    /* Share of duration drawn by the last playing frame */
    private float playedPercent;

    public SoundWaveView(Context context, AttributeSet attr){
        super(context, attr);
        state = WaveState.InitState;
        blueWave = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.img_sound_wave_blue)).getBitmap();
        yellowWave = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.img_sound_wave_yellow)).getBitmap();
        blueSrcRect = new Rect();
        yellowSrcRect = new Rect();
        destRect = new Rect();
    }

    @Override
    public void draw(Canvas canvas){
        super.draw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int bitmapWidth = blueWave.getWidth();
        int bitmapHeight = blueWave.getHeight();
        // A non-null value marks a bitmap no wider than the view, and then the whole bitmap is
        // stretched instead of a window sliding over it. For example, a 300 px bitmap in a 500 px
        // view is stretched.
        Integer fullWidth = (bitmapWidth <= viewWidth)? 1 : null;

        blueSrcRect.top = 0;
        blueSrcRect.bottom = bitmapHeight;
        yellowSrcRect.top = 0;
        yellowSrcRect.bottom = bitmapHeight;
        destRect.top = 0;
        destRect.bottom = viewHeight;

        if(state == WaveState.InitState){
            blueSrcRect.left = 0;
            blueSrcRect.right = (fullWidth != null)? bitmapWidth : viewWidth;
            destRect.left = 0;
            destRect.right = viewWidth;
            canvas.drawBitmap(blueWave, blueSrcRect, destRect, null);
        }
        else if(state == WaveState.PlayState){
            //State1. 音频波右移部分；已播放过音频放部分；
            int moveWidth = bitmapWidth - viewWidth;
            // Elapsed share of duration: with duration 10000 ms and 2500 ms elapsed, percent is
            // 0.25, and anything past the end is clamped to 1.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            if(percent >= 1)
                percent = 1;
            playedPercent = percent;

            // With a 1500 px bitmap and a 500 px view, moveWidth is 1000, so at 0.25 the blue
            // window is source 250 to 750.
            int move = (int)(moveWidth * percent);

            blueSrcRect.left = (fullWidth != null)? 0: move;
            blueSrcRect.right = (fullWidth != null)? bitmapWidth : move + viewWidth;
            destRect.left = 0;
            destRect.right = viewWidth;
            canvas.drawBitmap(blueWave, blueSrcRect, destRect, null);

            yellowSrcRect.left = (fullWidth != null)? 0 : move;
            // In that example the yellow source runs from 250 to 375 and is drawn over the first
            // 125 px of the view, a quarter of its width.
            yellowSrcRect.right = (int)(bitmapWidth * percent);
            destRect.left = 0;
            destRect.right = (int)(viewWidth * percent);
            canvas.drawBitmap(yellowWave, yellowSrcRect, destRect, null);

            if(percent < 1){
                invalidate();
            }else{
                // No invalidate follows, so the finished frame stays until something else redraws
                // the view, which then shows only the blue wave.
                state = WaveState.InitState;
            }
        }
        else if(state == WaveState.PauseState){
            // Same geometry as playing, but no redraw is scheduled. The frame stays at the share
            // reached by the last playing frame.
            float percent = playedPercent;
            int move = (int)((bitmapWidth - viewWidth) * percent);

            blueSrcRect.left = (fullWidth != null)? 0: move;
            blueSrcRect.right = (fullWidth != null)? bitmapWidth : move + viewWidth;
            destRect.left = 0;
            destRect.right = viewWidth;
            canvas.drawBitmap(blueWave, blueSrcRect, destRect, null);

            yellowSrcRect.left = (fullWidth != null)? 0 : move;
            yellowSrcRect.right = (int)(bitmapWidth * percent);
            destRect.left = 0;
            destRect.right = (int)(viewWidth * percent);
            canvas.drawBitmap(yellowWave, yellowSrcRect, destRect, null);
        }
    }

    public enum WaveState{
        InitState,
        PlayState,
        PauseState
    }
}
