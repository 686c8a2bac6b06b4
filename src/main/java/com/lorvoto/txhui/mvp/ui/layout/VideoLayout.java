package com.lorvoto.txhui.mvp.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.e;
import cn.jzvd.f;

import com.lorvoto.txhui.R;

public class VideoLayout extends JZVideoPlayerStandard {
    /**
     * playType decides whether the share button and the w and V views are shown.
     */
    public static int TYPE_NORMAL = 0;
    public static int TYPE_DETAIL = 1;
    ImageView shareButton;
    private int playType = TYPE_NORMAL;
    private OnVideoClickListener onVideoClickListener = null;

    public VideoLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * shareButton stays null until this runs, and the overrides below dereference it. Its clicks
     * go to onClick.
     */
    @Override
    public void c(Context context) {
        super.c(context);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
    }

    public void setType(int type) {
        this.playType = type;
    }

    public void playWithType(String url, int screen, int type, Object... objects) {
        // Set before a(...) runs, because that override reads playType.
        this.playType = type;
        a(url, screen, objects);
    }

    // 使用本布局创建全屏播放器并替换当前页面的全屏视图
    @Override
    public void x() {
        // Any earlier view carrying jz_fullscreen_id is removed first, so only one fullscreen
        // player sits in the content view.
        b(getContext());
        e.a(getContext(), c);
        ViewGroup contentView = (ViewGroup) e.b(getContext()).findViewById(android.R.id.content);
        View oldFullscreen = contentView.findViewById(R.id.jz_fullscreen_id);
        if (oldFullscreen != null) {
            contentView.removeView(oldFullscreen);
        }
        v.removeView(cn.jzvd.b.a);
        try {
            // This is a VideoLayout so the same layout and overrides apply. playType is not passed
            // on, so it keeps TYPE_NORMAL.
            JZVideoPlayer fullscreenPlayer = new VideoLayout(getContext(), null);
            fullscreenPlayer.setId(R.id.jz_fullscreen_id);
            // -1 is MATCH_PARENT, so the player fills the content view.
            contentView.addView(fullscreenPlayer, new FrameLayout.LayoutParams(-1, -1));
            fullscreenPlayer.setSystemUiVisibility(4102);
            fullscreenPlayer.a(A, B, 2, o);
            fullscreenPlayer.setState(m);
            fullscreenPlayer.p();
            f.b(fullscreenPlayer);
            f();
            fullscreenPlayer.r.setSecondaryProgress(r.getSecondaryProgress());
            fullscreenPlayer.u();
            h = System.currentTimeMillis();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void Q() {
        super.Q();
        // In TYPE_DETAIL, w and V are made visible again after the base handling.
        if (playType == TYPE_DETAIL) {
            w.setVisibility(VISIBLE);
            V.setVisibility(VISIBLE);
        }
    }

    @Override
    public void J() {
        super.J();
        // In TYPE_NORMAL the share button is hidden on both branches. Outside n == 2, ab is also
        // made invisible.
        if (n == 2) {
            if (playType == TYPE_NORMAL) {
                shareButton.setVisibility(GONE);
            }
        } else {
            if (playType == TYPE_NORMAL) {
                ab.setVisibility(INVISIBLE);
                shareButton.setVisibility(GONE);
            }
        }
    }

    @Override
    public void a(String videoUrl, int screen, Object... objects) {
        super.a(videoUrl, screen, objects);
        if (n == 2) {
            ab.setVisibility(VISIBLE);
            shareButton.setVisibility(GONE);
            this.s.setImageResource(R.mipmap.ic_close_fullscreen);
            this.af.setVisibility(GONE);
        } else {
            // The share button ends up visible only for TYPE_DETAIL. In TYPE_NORMAL it is shown
            // and then hidden again.
            shareButton.setVisibility(VISIBLE);
            ab.setVisibility(INVISIBLE);
            this.s.setImageResource(R.mipmap.ic_open_fullscreen);
            if (playType == TYPE_DETAIL) {
                V.setVisibility(VISIBLE);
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
    public void i() {
        super.i();
        // The listener is optional, and a null one is skipped.
        if (this.onVideoClickListener != null) {
            this.onVideoClickListener.onPlay();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first. back and iv_share are then also forwarded to
        // the listener.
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
