/*
 * Mirrors a ViewPager as a row of equal-width text tabs inside a horizontal scroll view.
 * setViewPager builds one tab per page and registers a page listener. From then on, swipe offsets
 * and page changes go to TabStrip.select, which recolours the tabs and stores the position and
 * offset that onDraw uses to place the underline. While the pager scrolls, this view also scrolls
 * to keep the moving tab centred. Taps go the other way, through TabClickListener to
 * setCurrentItem, which in turn fires the same listener.
 */
package com.lorvoto.txhui.widget.scrollable.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoto.txhui.R;

/**
 * The tab strip of a ViewPager: one tab a page, titled with the adapter's page title. A tap on a
 * tab shows its page; the current tab has the main colour and a bar under it that follows the
 * pager as it is swiped.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the strip to at least the visible width, so a few tabs share the whole row.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter (set it first) and follows the pager from now on.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp of padding on every side of each tab, in pixels.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0, count = adapter == null ? 0 : adapter.getCount(); i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new TabClickListener(i));
            // Zero width with weight 1 gives every tab an equal share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        // Added on each call; nothing here removes it.
        viewPager.addOnPageChangeListener(new PageListener());
        // Starts on the pager's current page with no swipe offset.
        tabStrip.select(viewPager.getCurrentItem(), 0f);
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.select(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            if (tab != null) {
                // Centres a tab-wide box moved offset of the way toward the next tab. Example: tab
                // left 300, width 200, offset 0.5, view width 600 gives 300 + 100 - 200 = 200;
                // HorizontalScrollView clamps the target to its range.
                smoothScrollTo(tab.getLeft() + Math.round(positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Settles the bar and the colours on the chosen page with no offset.
            tabStrip.select(position, 0f);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The row of tabs; draws the bar under the current tab, moved by the swipe offset.
     */
    private static class TabStrip extends LinearLayout {
        /**
         * Paints only the underline, in the selected colour.
         */
        private final Paint barPaint = new Paint();
        private final int barHeight;
        private final int selectedColor;
        private final int normalColor;
        /**
         * position is the page at the left of a swipe, and offset is its fraction toward the next
         * page.
         */
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw when it has no background unless this flag is cleared.
            setWillNotDraw(false);
            barHeight = Math.round(2 * getResources().getDisplayMetrics().density);
            selectedColor = getResources().getColor(R.color.colorMain);
            normalColor = getResources().getColor(R.color.colorText);
            barPaint.setColor(selectedColor);
        }

        void select(int position, float offset) {
            this.position = position;
            this.offset = offset;
            // The next tab becomes current once the swipe is past halfway: position 1 with offset
            // 0.6 marks tab 2.
            int current = offset > 0.5f ? position + 1 : position;
            for (int i = 0, count = getChildCount(); i < count; i++) {
                View tab = getChildAt(i);
                // Every child is a TextView built by setViewPager, which the colour cast below
                // relies on.
                tab.setSelected(i == current);
                ((TextView) tab).setTextColor(i == current ? selectedColor : normalColor);
            }
            // Redraws so that onDraw moves the underline.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            if (tab == null) {
                // No tabs yet, or the position is past the last tab: nothing to draw.
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (next != null && offset > 0f) {
                // Slides each edge linearly toward the next tab's; offset 0.5 between tabs at
                // 0-200 and 200-400 draws the bar from 100 to 300.
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            // A bar barHeight pixels tall along the strip's bottom edge.
            canvas.drawRect(left, getHeight() - barHeight, right, getHeight(), barPaint);
        }
    }
}
