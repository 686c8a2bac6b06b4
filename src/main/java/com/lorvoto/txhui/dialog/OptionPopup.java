package com.lorvoto.txhui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorvoto.txhui.option.OptionItem;

/**
 * A drop-down list under a form field. One popup serves all the fields of a screen: each opening
 * sets the adapter (the rows' look) and the option list, then refresh() puts that list's texts in
 * the adapter. A tap selects the row in the option list and tells the listener.
 */
public class OptionPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    private final ListView listView;
    private ArrayAdapter<String> adapter;
    private OptionItem<?> source;
    private OptionSelectListener listener;

    public OptionPopup(Context context, int width) {
        super(new ListView(context), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView = (ListView) getContentView();
        listView.setOnItemClickListener(this);
        // With a background a touch outside the list closes the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setSource(OptionItem<?> source) {
        this.source = source;
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the option list's rows, the selected one first in view. */
    public void refresh() {
        adapter.clear();
        adapter.addAll(source.getTexts());
        listView.setSelection(source.getSelectedIndex());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        source.setSelected(position);
        if (listener != null) {
            listener.onOptionSelected(this, source);
        }
    }
}
