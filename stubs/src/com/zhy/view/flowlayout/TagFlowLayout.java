/*
 * Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout, not served by any registry
 * here): a FlowLayout of tags made by a TagAdapter. Tapping a tag toggles its selection (up to
 * the layout's max_select attribute: -1 no limit, 0 no selection, 1 single choice that moves
 * with the tap) and reports the selected positions; a tap past the limit is refused and
 * reported to onMaxSelected. Tag clicks go to the OnTagClickListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    mSelectedMax = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** Shows the adapter's tags, replacing any before, with the ones it pre-selects selected. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mSelectedView.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            tagViewContainer.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);
            if (adapter.setSelected(i, adapter.getItem(i))) {
                mSelectedView.add(i);
                tagViewContainer.setChecked(true);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagView child = (TagView) v;
                    doSelect(child, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(child, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                Integer previous = mSelectedView.iterator().next();
                ((TagView) getChildAt(previous)).setChecked(false);
                mSelectedView.remove(previous);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.onMaxSelected(mSelectedMax);
                }
                return;
            }
            child.setChecked(true);
            mSelectedView.add(position);
        } else {
            child.setChecked(false);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    public interface OnSelectListener {
        /** The positions selected now, after a tap changed them. */
        void onSelected(Set<Integer> selectPosSet);

        /** A tap was refused because maxSelectCount tags are selected already. */
        void onMaxSelected(int maxSelectCount);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
