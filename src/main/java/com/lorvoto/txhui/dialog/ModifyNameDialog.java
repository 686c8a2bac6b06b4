/*
 * Single-field edit dialog: the caller sets the title, the current text and a hint, and confirm
 * passes the trimmed input to the listener.
 */
package com.lorvoto.txhui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoto.txhui.R;

public class ModifyNameDialog extends BaseEnterDialog {
    private TextView titleView;
    private EditText nameInput;

    public ModifyNameDialog(Context context) {
        super(context);
        this.nameInput = (EditText) this.findViewById(R.id.modify_name_input);
        this.titleView = (TextView) this.findViewById(R.id.dialog_title);
    }

    @Override
    public final void setContentText(String t) {
        super.setContentText(t);
        // Prefills the input with the current value for the user to edit.
        nameInput.setText(t);
    }

    @Override
    public final void setTitleText(String t) {
        super.setTitleText(t);
        // The base version does nothing, so the title view is set here.
        titleView.setText(t);
    }

    public final void setHintText(String hintText) {
        nameInput.setHint(hintText);
    }

    @Override
    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_modify_name, null);
    }

    @Override
    protected final String getResult() {
        // The input is trimmed, so whitespace-only input gives an empty string.
        return this.nameInput.getText().toString().trim();
    }
}
