package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of picked images. The callers' path lists end with a null entry: that cell is the "add"
 * cell, shown while adding is allowed and left out once the screen's limit is reached. Every
 * image cell has a remove button whose tag is the cell's position in the list.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> paths = new ArrayList<>();
    private final List<String> shown = new ArrayList<>();
    private boolean addVisible = true;
    private View.OnClickListener removeListener;

    public ImageGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The paths (image URIs), a null entry standing for the add cell.
     */
    public void setData(List<String> paths) {
        this.paths.clear();
        if (paths != null) {
            this.paths.addAll(paths);
        }
        refresh();
    }

    /**
     * Shows or hides the add cell.
     */
    public void setAddEnabled(boolean enabled) {
        this.addVisible = enabled;
        refresh();
    }

    /**
     * Gets the clicks on the remove buttons; the clicked view's tag is the image's position.
     */
    public void setOnRemoveClickListener(View.OnClickListener listener) {
        this.removeListener = listener;
        notifyDataSetChanged();
    }

    private void refresh() {
        shown.clear();
        for (String path : paths) {
            if (path != null || addVisible) {
                shown.add(path);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public String getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_grid, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
        View remove = convertView.findViewById(R.id.remove_image_button);
        String path = shown.get(position);
        if (path == null) {
            ImageLoader.getInstance().cancelDisplayTask(image);
            image.setImageResource(R.mipmap.my_btn_add_pic);
            remove.setVisibility(View.GONE);
            remove.setOnClickListener(null);
        } else {
            ImageLoader.getInstance().displayImage(path, image);
            remove.setVisibility(View.VISIBLE);
            remove.setTag(position);
            remove.setOnClickListener(removeListener);
        }
        return convertView;
    }
}
