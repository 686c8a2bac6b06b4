package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;

/**
 * The training a child star has had (schools, courses), one entry a row, on the star's detail
 * page.
 */
public class TrainAdapter extends ListRowAdapter<String> {

    public TrainAdapter(Context context) {
        super(context, R.layout.item_train);
    }

    @Override
    protected void bindRow(View row, String item, int position) {
        ((TextView) row.findViewById(R.id.train_text)).setText(item.trim());
    }
}
