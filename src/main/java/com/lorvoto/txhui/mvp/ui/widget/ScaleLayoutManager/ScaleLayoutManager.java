package com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager;

import android.content.Context;
import android.view.View;

/**
 * Pager whose centre item shows at full size and whose neighbours shrink to 1/scale of it.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private final float scale;

    public ScaleLayoutManager(Context context, int itemSpace) {
        this(new Builder(context, itemSpace));
    }

    public ScaleLayoutManager(Builder builder) {
        super(builder.context, builder.itemSpace);
        this.scale = builder.scale;
    }

    @Override
    protected void setItemViewProperty(View itemView, float pagePosition) {
        float distance = Math.min(1f, Math.abs(pagePosition));
        float itemScale = 1f - (1f - 1f / scale) * distance;
        itemView.setScaleX(itemScale);
        itemView.setScaleY(itemScale);
    }

    public static class Builder {
        private final Context context;
        private final int itemSpace;
        private float scale = 1.2f;

        public Builder(Context context, int itemSpace) {
            this.context = context;
            this.itemSpace = itemSpace;
        }

        /** How many times larger the centre item is than its neighbours. */
        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }
    }
}
