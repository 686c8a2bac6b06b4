/*
 * Binds the map screen's top bar and map view into the activity and clears both on unbind.
 * Unbinding only drops the activity's reference to the MapView, and this class makes no MapView
 * lifecycle calls.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // This activity's top bar field is named topBar, unlike mTopBar in the other screens, so code
    // shared across screens cannot assume one field name.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mMapView = null;
  }
}
