/*
 * Plain stand-in for the Baidu Map SDK (com.baidu.mapapi, not served by any registry here):
 * the map view. It is a plain View that draws no map; its BaiduMap only keeps state.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        map.clear();
    }
}
