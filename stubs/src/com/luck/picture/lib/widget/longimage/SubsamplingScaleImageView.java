/*
 * Stand-in for PictureSelector 2.2's SubsamplingScaleImageView (com.luck.picture.lib, not served
 * by any registry here). The app keeps it hidden, so it stands as a plain view.
 */
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SubsamplingScaleImageView extends View {
    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
