/*
 * Plain holder pairing a name and a drawable with a position.
 */
package com.lorvoto.txhui.bean;

import android.graphics.drawable.Drawable;

public class HomeProject {
    public String name;
    public Drawable mDrawable;
    public int position;
}
