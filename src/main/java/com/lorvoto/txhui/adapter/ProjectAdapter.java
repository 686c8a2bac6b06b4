package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeProject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's notice categories: each cell is the category's name under its icon. The icons
 * come with their bounds set, as a text view's compound drawables need. A tap on a cell is the
 * grid's own item click.
 */
public class ProjectAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<HomeProject> items = new ArrayList<>();

    public ProjectAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<HomeProject> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HomeProject getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_project, parent, false);
        }
        HomeProject project = items.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.project_name);
        name.setText(project.name);
        name.setCompoundDrawables(null, project.mDrawable, null, null);
        return convertView;
    }
}
