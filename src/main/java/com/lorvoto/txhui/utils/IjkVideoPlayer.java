/*
 * Connects an IjkMediaPlayer to the JZ video player's media interface. prepare() has to run first:
 * it creates a new player, sets its decoding and format options, registers this object as all
 * eight listeners and starts asynchronous preparation from currentDataSource. The control methods
 * then pass straight through to that player. Each player event comes back through one of the
 * listener overrides and is forwarded to the current JZ video view. Playback starts inside
 * onPrepared, but the view is told it is prepared only when video rendering starts or, for mp3
 * sources, right after that start.
 */
package com.lorvoto.txhui.utils;

import android.media.AudioManager;
import android.view.Surface;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

/**
 * Adapts IjkMediaPlayer to cn.jzvd.JZMediaInterface. Every listener callback hands its work to JZMediaManager.instance().mainThreadHandler.post
 * rather than calling JZVideoPlayerManager.getCurrentJzvd() directly. Each posted task checks it for null again when it runs,
 * because the value can change between posting and running.
 */
public class IjkVideoPlayer extends cn.jzvd.JZMediaInterface implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener, IMediaPlayer.OnVideoSizeChangedListener {

    /**
     * Null until the first prepare(). Only release() guards against null, so start, pause, seekTo
     * and the getters need prepare() to have run first.
     */
    IjkMediaPlayer mediaPlayer;

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void prepare() {
        // A fresh player is made on each prepare(), so its options and listeners are set every
        // time.
        mediaPlayer = new IjkMediaPlayer();

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        // Automatic start is off, so playback begins only from the start() call in onPrepared.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        // Registering this object for all eight listeners routes every player event through the
        // overrides below.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        try {
            // currentDataSource comes from JZMediaInterface and must be set before prepare(). Its
            // toString() text is handed to the player as the source.
            mediaPlayer.setDataSource(currentDataSource.toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // This returns at once, and onPrepared runs later. If setDataSource throws, the
            // exception is printed and reported through onError; no prepared callback follows.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Calling the listener method directly reuses its posting path. The view gets
            // MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO, just as for an error the player
            // reports itself.
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mediaPlayer.seekTo(time);
    }

    @Override
    public void release() {
        // The null check lets release() be called even when prepare() never ran.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Starts the player held in the field, not the iMediaPlayer argument. Both refer to the
        // same player as long as prepare() has not made a new one since.
        mediaPlayer.start();
        // This is a case-insensitive substring test, so any source whose text contains mp3
        // anywhere matches. Such sources get the same onPrepared() call that onInfo makes on
        // MEDIA_INFO_VIDEO_RENDERING_START.
        if (currentDataSource.toString().toLowerCase().contains("mp3")) {
            JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (JZVideoPlayerManager.getCurrentJzvd() != null)
                        JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                }
            });
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int i) {
        // i is final so the posted Runnable can capture it; the value reaches the view unchanged
        // as its buffer progress.
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().setBufferProgress(i);
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().onSeekComplete();
            }
        });
    }

    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer ijkMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // The size is read from the player rather than from the width and height arguments, and
        // stored on the shared JZMediaManager before posting. The view therefore finds it already
        // set when its onVideoSizeChanged runs.
        JZMediaManager.instance().currentVideoWidth = ijkMediaPlayer.getVideoWidth();
        JZMediaManager.instance().currentVideoHeight = ijkMediaPlayer.getVideoHeight();
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().onVideoSizeChanged();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().onAutoCompletion();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null)
                    JZVideoPlayerManager.getCurrentJzvd().onError(what, extra);
            }
        });
        // Returning true marks the error as handled, so IjkMediaPlayer does not follow it with an
        // onCompletion call.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (JZVideoPlayerManager.getCurrentJzvd() != null) {
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        JZVideoPlayerManager.getCurrentJzvd().onPrepared();
                    } else {
                        // Every other info code reaches the view unchanged, together with its
                        // extra value.
                        JZVideoPlayerManager.getCurrentJzvd().onInfo(what, extra);
                    }
                }
            }
        });
        // false is returned for every info code, whatever the posted task later does with it.
        return false;
    }
}
