/*
 * Base dialog whose constructor asks the subclass for its view, wires the confirm and cancel
 * buttons if that view has them, and shows it. A confirm click hands the dialog and the subclass's
 * getResult() to the listener, while cancel only dismisses. The type field is a plain tag the
 * caller may set and read back.
 */
package com.lorvoto.txhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorvoto.txhui.R;
import com.quanenix.lib.utils.ScreenUtils;

public abstract class BaseEnterDialog extends Dialog implements View.OnClickListener {

    protected View contentView;
    protected DialogListener listener;

    private int type;

    public BaseEnterDialog(Context context) {
        super(context, R.style.MZDialogBase);
        // createContentView runs inside this constructor, before any subclass field initializer or
        // constructor body, so implementations must only build and return the view and must not
        // use subclass fields.
        contentView = this.createContentView(context);
        // On a 1080-pixel-wide screen the minimum width is 950 (1080 × 0.88 = 950.4, truncated by
        // the int cast).
        contentView.setMinimumWidth((int) (ScreenUtils.getInstance(context).getScreenWidth() * 0.88));
        View confirmButton = contentView.findViewById(R.id.dialog_confirm);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this);
        }
        View cancelButton = contentView.findViewById(R.id.dialog_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
        setContentView(contentView);
    }

    public void setTitleText(String titleString) {
    }

    public void setContentText(String contentString) {
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.dialog_confirm:
                if (this.listener != null) {
                    // Confirm does not dismiss the dialog, so closing is up to the listener; with
                    // no listener set, a confirm click does nothing.
                    this.listener.onConfirm(this, getResult());
                }
                break;
            case R.id.dialog_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    protected abstract String getResult();

    protected abstract View createContentView(Context context);
}
