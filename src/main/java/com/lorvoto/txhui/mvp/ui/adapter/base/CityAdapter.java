/*
 * Shows a list of AddressBean items with the given layout, writing each item's getCity() into
 * R.id.tvCity; list handling and clicks all come from SingleTypeAdapter.
 */
package com.lorvoto.txhui.mvp.ui.adapter.base;

import android.content.Context;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.model.entity.AddressBean;

import java.util.List;

/**
 * Rows of the city picker, one city name each.
 */
public class CityAdapter extends SingleTypeAdapter<AddressBean> {

    public CityAdapter(Context context, int layoutId, List<AddressBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, AddressBean city) {
        holder.setText(R.id.tvCity, city.getCity());
    }
}
