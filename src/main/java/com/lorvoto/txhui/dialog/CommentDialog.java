/*
 * Text-entry dialog: on confirm the listener gets the comment with leading and trailing whitespace
 * removed, so blank input arrives as an empty string.
 */
package com.lorvoto.txhui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lorvoto.txhui.R;

public class CommentDialog extends BaseEnterDialog {
    private EditText commentInput;

    public CommentDialog(Context context) {
        super(context);
        // The base constructor has already set the inflated view as the content, so this lookup
        // finds the input.
        this.commentInput = (EditText) this.findViewById(R.id.comment_input);
    }

    @Override
    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
    }

    @Override
    protected final String getResult() {
        return commentInput.getText().toString().trim();
    }
}
