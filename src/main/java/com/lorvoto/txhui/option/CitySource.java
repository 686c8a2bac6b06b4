package com.lorvoto.txhui.option;

import android.content.Context;

import com.lorvoto.txhui.mvp.model.entity.AreaBean;
import com.lorvoto.txhui.utils.AreaListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of the app's area list (assets/province.json): "不限" first, then each city of every
 * province once, in the file's order.
 */
public class CitySource extends OptionItem<String> {

    private static final String ANY = "不限";

    private final Context context;
    private List<String> cities;

    public CitySource(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Read from the asset on first use, so callers may ask off the main thread. */
    @Override
    public synchronized List<String> getDatas() {
        if (cities == null) {
            cities = new ArrayList<>();
            cities.add(ANY);
            for (AreaBean province : new AreaListLoader(context).apply("province.json")) {
                for (AreaBean.CityBean city : province.getCityList()) {
                    if (!cities.contains(city.getName())) {
                        cities.add(city.getName());
                    }
                }
            }
        }
        return cities;
    }
}
