package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStar;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's children in the publish menu, side by side, three to the menu's width: portrait and
 * name. The child the release actions apply to is marked (the first until another is tapped); a
 * tap marks that child and hands the cell, its position as tag, to the star click listener.
 */
public class ChildStarAdapter extends RecyclerView.Adapter<ChildStarAdapter.StarHolder> {

    private final LayoutInflater inflater;
    private final List<ChildStar> stars = new ArrayList<>();
    private int cellWidth;
    private int selectedPosition;
    private View.OnClickListener starClickListener;

    private final View.OnClickListener cellClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedPosition = (Integer) v.getTag();
            notifyDataSetChanged();
            if (starClickListener != null) {
                starClickListener.onClick(v);
            }
        }
    };

    public ChildStarAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<ChildStar> stars) {
        this.stars.clear();
        if (stars != null) {
            this.stars.addAll(stars);
        }
        notifyDataSetChanged();
    }

    /**
     * The width the screen gives three cells (it sizes the list to a third of it per child).
     */
    public void setItemWidth(int width) {
        this.cellWidth = width / 3;
        notifyDataSetChanged();
    }

    /**
     * Gets the tap on a child's cell; the cell's tag is the child's position.
     */
    public void setOnStarClickListener(View.OnClickListener listener) {
        this.starClickListener = listener;
    }

    @Override
    public StarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarHolder(inflater.inflate(R.layout.item_child_star, parent, false));
    }

    @Override
    public void onBindViewHolder(StarHolder holder, int position) {
        ChildStar star = stars.get(position);
        if (cellWidth > 0) {
            holder.itemView.getLayoutParams().width = cellWidth;
        }
        ImageLoader.getInstance().displayImage(star.portrait, holder.portrait, ImageOptions.getAvatarOptions());
        holder.name.setText(TextUtils.isEmpty(star.stagename) ? star.name : star.stagename);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(cellClick);
    }

    @Override
    public int getItemCount() {
        return stars.size();
    }

    static class StarHolder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView name;

        StarHolder(View itemView) {
            super(itemView);
            portrait = (ImageView) itemView.findViewById(R.id.child_star_portrait);
            name = (TextView) itemView.findViewById(R.id.child_star_name);
        }
    }
}
