/*
 * Two-option picker: tapping one of two rows marks its icon as selected and the other as not, and
 * records 1 or 2. Confirm hands that number as a string to the listener.
 */
package com.lorvoto.txhui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvoto.txhui.R;

public class ChoosePayDialog extends BaseEnterDialog {
    private ImageView firstIcon;
    private ImageView secondIcon;

    private int payType;
    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * dialog.
     */
    protected ChoosePayDialog(Context context){

        super(context);
        firstIcon = (ImageView) findViewById(R.id.choose_pay_icon_1);
        secondIcon = (ImageView) findViewById(R.id.choose_pay_icon_2);
        findViewById(R.id.choose_pay_1).setOnClickListener(this);
        findViewById(R.id.choose_pay_2).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first so confirm and cancel keep working. The row ids fall to its
        // default branch, and the confirm and cancel ids fall to the default branch here.
        super.onClick(view);
        switch (view.getId())
        {
            case R.id.choose_pay_1:
            {
                firstIcon.setImageResource(R.drawable.radio_selected_icon);
                secondIcon.setImageResource(R.drawable.radio_none_icon);
                payType = 1;
            }break;

            case R.id.choose_pay_2:
            {
                firstIcon.setImageResource(R.drawable.radio_none_icon);
                secondIcon.setImageResource(R.drawable.radio_selected_icon);
                payType = 2;
            }break;
            default:
                break;
        }
    }

    @Override
    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_choose_pay, null);
    }

    @Override
    protected final String getResult() {
        // payType stays 0 until a row is tapped, so confirming before any choice yields "0".
        return String.valueOf(payType);
    }
}
