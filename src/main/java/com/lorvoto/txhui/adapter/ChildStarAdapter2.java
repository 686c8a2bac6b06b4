/*
 * Backs a list of child stars to pick from, each row showing the stage name (or the real name when
 * that is empty), the portrait and a check image. Checks are kept as row positions, not as
 * children, so setData clears them. getSelected maps the positions back to each child's
 * childstarid.
 */
package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's child stars to choose from when joining a notice: portrait, name and a check that a
 * tap on the row turns on or off.
 */
public class ChildStarAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    private List<ChildStar> data = new ArrayList<>();
    /**
     * Row positions into data, valid only for the list they were made against.
     */
    private final Set<Integer> checked = new HashSet<>();

    public ChildStarAdapter2(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** New rows, none checked. */
    public void setData(List<ChildStar> data) {
        // A null list becomes an empty one, so getCount and getSelected then see zero rows.
        this.data = data == null ? new ArrayList<ChildStar>() : data;
        checked.clear();
        notifyDataSetChanged();
    }

    public void toggle(int position) {
        // remove returns false only when the position was unchecked, so one call flips it either
        // way; toggle(2) twice leaves row 2 unchecked.
        if (!checked.remove(position)) {
            checked.add(position);
        }
        notifyDataSetChanged();
    }

    /** The ids (childstarid) of the checked children in row order, joined by commas; "" if none. */
    public String getSelected() {
        List<String> ids = new ArrayList<>();
        // Walking the rows rather than the set keeps row order: checked {2, 0} gives "id0,id2".
        for (int i = 0; i < data.size(); i++) {
            if (checked.contains(i)) {
                ids.add(data.get(i).childstarid);
            }
        }
        return TextUtils.join(",", ids);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ChildStar getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row still shows its previous child, so the name, portrait and check image are
        // all set again below.
        View row = convertView != null ? convertView
                : inflater.inflate(R.layout.item_child_star_check, parent, false);
        ChildStar star = getItem(position);
        ((TextView) row.findViewById(R.id.child_star_name)).setText(
                TextUtils.isEmpty(star.stagename) ? star.name : star.stagename);
        ImageLoader.getInstance().displayImage(star.portrait, (ImageView) row.findViewById(R.id.child_star_portrait));
        ((ImageView) row.findViewById(R.id.child_star_check)).setImageResource(
                checked.contains(position) ? R.drawable.ico_check : R.drawable.ico_uncheck);
        return row;
    }
}
