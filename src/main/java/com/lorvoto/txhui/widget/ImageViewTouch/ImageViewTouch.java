package com.lorvoto.txhui.widget.ImageViewTouch;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The crop screen's zoomable image (pinch to zoom, drag to pan, double tap), the served
 * ImageViewTouch library's view (it.sephiroth.android.library.imagezoom) under the name the
 * screen's layout and code use.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
