package com.lorvoto.txhui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that first shows only its first lines (android:maxLines of the layout, else 3), ending
 * in an ellipsis when there is more; a tap shows it whole, another tap folds it again.
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

    private final int collapsedLines;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxLines = getMaxLines();
        collapsedLines = maxLines > 0 && maxLines < Integer.MAX_VALUE ? maxLines : 3;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(collapsedLines);
        setOnClickListener(this);
    }

    /**
     * Shows a new text, folded.
     */
    public void setContentText(CharSequence text) {
        expanded = false;
        setMaxLines(collapsedLines);
        setText(text);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
    }
}
