/*
 * Extends the JZ standard player with its own layout, a share button and a listener that is told
 * about play, share and back. playType, set through setType or playWithType, is read with
 * currentScreen in setUp, setBatteryLevel and changeUiToPauseClear. Together they decide which of
 * the share button, the battery and time layout, the top container and the back button are shown.
 * startWindowFullscreen builds another VideoLayout as the fullscreen player, so these rules apply
 * there too. That player keeps the default TYPE_NORMAL because no type is passed to it.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;

import com.lorvoto.txhui.R;

public class VideoLayout extends JZVideoPlayerStandard {
    /**
     * playType decides whether the share button, the top container and the back button are shown.
     */
    public static int TYPE_NORMAL = 0;
    public static int TYPE_DETAIL = 1;
    ImageView shareButton;
    private int playType = TYPE_NORMAL;
    private OnVideoClickListener onVideoClickListener = null;

    public VideoLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        // Registers this player as the share button's click handler, so onClick below can forward
        // iv_share taps.
        shareButton.setOnClickListener(this);
    }

    public void setType(int type) {
        this.playType = type;
    }

    public void playWithType(String url, int screen, int type, Object... objects) {
        // Set before setUp(...) runs, because that override reads playType.
        this.playType = type;
        setUp(url, screen, objects);
    }

    // 使用本布局创建全屏播放器并替换当前页面的全屏视图
    @Override
    public void startWindowFullscreen() {
        hideSupportActionBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
        ViewGroup contentView = (ViewGroup) JZUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        // Any earlier fullscreen player with this id is removed, so only one is attached to the
        // content view.
        View oldFullscreen = contentView.findViewById(R.id.jz_fullscreen_id);
        if (oldFullscreen != null) {
            contentView.removeView(oldFullscreen);
        }
        // The shared texture view is detached here so the new player can add it through
        // addTextureView.
        textureViewContainer.removeView(cn.jzvd.JZMediaManager.textureView);
        try {
            JZVideoPlayer fullscreenPlayer = new VideoLayout(getContext(), null);
            fullscreenPlayer.setId(R.id.jz_fullscreen_id);
            contentView.addView(fullscreenPlayer, new FrameLayout.LayoutParams(-1, -1));
            fullscreenPlayer.setSystemUiVisibility(4102);
            // Screen 2 is the value that setUp and setBatteryLevel treat as fullscreen, so the new
            // player takes that branch.
            fullscreenPlayer.setUp(dataSourceObjects, currentUrlMapIndex, 2, objects);
            fullscreenPlayer.setState(currentState);
            fullscreenPlayer.addTextureView();
            JZVideoPlayerManager.setSecondFloor(fullscreenPlayer);
            // Resets this inline player after its playback state has been handed to the fullscreen
            // one.
            onStateNormal();
            fullscreenPlayer.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            fullscreenPlayer.startProgressTimer();
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        // In TYPE_DETAIL, the top container and back button are made visible again after the base handling.
        if (playType == TYPE_DETAIL) {
            topContainer.setVisibility(VISIBLE);
            backButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setBatteryLevel() {
        super.setBatteryLevel();
        // In TYPE_NORMAL the share button is hidden on both branches. Outside fullscreen, the battery
        // and time layout is also made invisible.
        if (currentScreen == 2) {
            if (playType == TYPE_NORMAL) {
                shareButton.setVisibility(GONE);
            }
        } else {
            if (playType == TYPE_NORMAL) {
                batteryTimeLayout.setVisibility(INVISIBLE);
                shareButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setUp(String videoUrl, int screen, Object... objects) {
        // The base setUp runs first, and currentScreen is read after it to choose the branch
        // below.
        super.setUp(videoUrl, screen, objects);
        if (currentScreen == 2) {
            batteryTimeLayout.setVisibility(VISIBLE);
            shareButton.setVisibility(GONE);
            this.fullscreenButton.setImageResource(R.mipmap.ic_close_fullscreen);
            this.clarity.setVisibility(GONE);
        } else {
            // Shown here and hidden again below for TYPE_NORMAL, so outside fullscreen only
            // TYPE_DETAIL keeps the share button, along with the back button.
            shareButton.setVisibility(VISIBLE);
            batteryTimeLayout.setVisibility(INVISIBLE);
            this.fullscreenButton.setImageResource(R.mipmap.ic_open_fullscreen);
            if (playType == TYPE_DETAIL) {
                backButton.setVisibility(VISIBLE);
            } else {
                shareButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (this.onVideoClickListener != null) {
            this.onVideoClickListener.onPlay();
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Then the listener, if one is set, is told about back or
        // share taps; other ids get only the base handling.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                if (onVideoClickListener != null) {
                    onVideoClickListener.onBack();
                }
                break;
            case R.id.iv_share:
                if (onVideoClickListener != null) {
                    onVideoClickListener.onShare();
                }
                break;
            default:
                break;
        }
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    public interface OnVideoClickListener {
        void onPlay();

        void onShare();

        void onBack();
    }

}
