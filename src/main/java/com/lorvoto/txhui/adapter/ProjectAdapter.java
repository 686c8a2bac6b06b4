package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeProject;

import java.util.List;

/**
 * The home page's notice categories: each cell is the category's name under its icon. The icons
 * come with their bounds set, as a text view's compound drawables need. A tap on a cell is the
 * grid's own item click.
 */
public class ProjectAdapter extends ListRowAdapter<HomeProject> {

    public ProjectAdapter(Context context) {
        super(context, R.layout.item_project);
    }

    public void setItems(List<HomeProject> items) {
        setData(items);
    }

    @Override
    protected void bindRow(View row, HomeProject project, int position) {
        TextView name = (TextView) row.findViewById(R.id.project_name);
        name.setText(project.name);
        name.setCompoundDrawables(null, project.mDrawable, null, null);
    }
}
