/*
 * Stand-in for BasePopup 1.9 (razerdp.basepopup, not served by any registry here): a full-window
 * PopupWindow around the view a subclass builds in onCreatePopupView; it plays the subclass's show
 * animation (or animator) on the animated view, closes on a tap of the click-to-dismiss view or
 * on back (unless turned off), plays the exit animation before closing and then tells the
 * dismiss listener.
 */
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mPopupView;
    /** The view the show and exit animations play on. */
    protected View mAnimaView;
    private boolean mBackPressEnable = true;
    private boolean mDismissing;
    private boolean mDismissNow;
    private OnDismissListener mOnDismissListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                if (mDismissNow) {
                    super.dismiss();
                } else if (mBackPressEnable) {
                    // the window asks to close itself only on back
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (mAnimaView != null && mAnimaView != dismissView) {
            // taps on the content itself must not reach the dismissing view behind it
            mAnimaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /** The whole popup view, usually built with createPopupById. */
    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    protected Animator initShowAnimator() {
        return null;
    }

    protected Animator initExitAnimator() {
        return null;
    }

    public View createPopupById(int resId) {
        return resId == 0 ? null : LayoutInflater.from(mContext).inflate(resId, null);
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        return this;
    }

    /** Full screen lets the popup cover the status bar too. */
    public BasePopupWindow setPopupWindowFullScreen(boolean needFullScreen) {
        mPopupWindow.setClippingEnabled(!needFullScreen);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /** Shows the popup over the whole window of the activity it was made in. */
    public void showPopupWindow() {
        Activity activity = activity(mContext);
        if (activity == null || isShowing()) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            decor.post(new Runnable() {
                @Override
                public void run() {
                    if (decor.getWindowToken() != null && !isShowing()) {
                        mPopupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
                        playShow();
                    }
                }
            });
            return;
        }
        mPopupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
        playShow();
    }

    /** Shows the popup below the anchor view. */
    public void showPopupWindow(View anchorView) {
        if (isShowing()) {
            return;
        }
        mPopupWindow.showAsDropDown(anchorView);
        playShow();
    }

    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        Animation exit = initExitAnimation();
        Animator exitAnimator = exit == null ? initExitAnimator() : null;
        if (mAnimaView != null && exit != null) {
            mDismissing = true;
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(exit);
            mAnimaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissNow();
                }
            }, exit.computeDurationHint());
        } else if (mAnimaView != null && exitAnimator != null) {
            mDismissing = true;
            exitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissNow();
                }
            });
            exitAnimator.start();
        } else {
            dismissNow();
        }
    }

    private void playShow() {
        if (mAnimaView == null) {
            return;
        }
        Animation show = initShowAnimation();
        if (show != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(show);
            return;
        }
        Animator showAnimator = initShowAnimator();
        if (showAnimator != null) {
            showAnimator.start();
        }
    }

    private void dismissNow() {
        mDismissing = false;
        if (mAnimaView != null) {
            mAnimaView.clearAnimation();
        }
        mDismissNow = true;
        try {
            mPopupWindow.dismiss();
        } finally {
            mDismissNow = false;
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * This listener is empty in this stub. The library's listener also has onBeforeDismiss, and
     * returning false from it keeps the popup open.
     */
    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}
