package com.lorvoto.txhui.option;

import android.content.Context;

import com.lorvoto.txhui.bean.PrivinceCode;
import com.lorvoto.txhui.mvp.model.entity.AreaBean;
import com.lorvoto.txhui.utils.AreaListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The provinces of the app's area list (assets/province.json, "不限" first), each as the code
 * entry the requests send: codename is the province's name.
 */
public class ProvinceSource extends OptionItem<PrivinceCode> {

    private final Context context;
    private List<PrivinceCode> provinces;

    public ProvinceSource(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Read from the asset on first use, so callers may ask off the main thread. */
    @Override
    public synchronized List<PrivinceCode> getDatas() {
        if (provinces == null) {
            List<AreaBean> areas = new AreaListLoader(context).apply("province.json");
            provinces = new ArrayList<>();
            for (int i = 0; i < areas.size(); i++) {
                PrivinceCode code = new PrivinceCode();
                code.id = i;
                code.codename = areas.get(i).getName();
                provinces.add(code);
            }
        }
        return provinces;
    }

    @Override
    protected String getText(PrivinceCode item) {
        return item.codename;
    }
}
