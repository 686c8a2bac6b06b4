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
 * The user's children above the child-star form, side by side, four to the screen's width:
 * portrait and name, and a null entry as the cell that adds a child. The screen marks the child
 * whose form shows (setSelectedPosition); a tap on a cell tells the screen which one to show.
 */
public class ChildStarAdapter3 extends RecyclerView.Adapter<ChildStarAdapter3.StarHolder> {

    /**
     * Gets the position of the tapped cell.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int itemIdx);
    }

    private final Context context;
    private final List<ChildStar> stars = new ArrayList<>();
    private int cellWidth;
    private int selectedPosition = -1;
    private OnItemSelectedListener listener;

    private final View.OnClickListener cellClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemSelected((Integer) v.getTag());
            }
        }
    };

    public ChildStarAdapter3(Context context) {
        this.context = context;
    }

    /**
     * The children; a null entry is the add cell.
     */
    public void setData(List<ChildStar> stars) {
        this.stars.clear();
        if (stars != null) {
            this.stars.addAll(stars);
        }
        notifyDataSetChanged();
    }

    /**
     * The width the screen gives four cells (it sizes the list to a quarter of it per child).
     */
    public void setItemWidth(int width) {
        this.cellWidth = width / 4;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public StarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StarHolder(LayoutInflater.from(context).inflate(R.layout.item_child_star3, parent, false));
    }

    @Override
    public void onBindViewHolder(StarHolder holder, int position) {
        ChildStar star = stars.get(position);
        if (cellWidth > 0) {
            holder.itemView.getLayoutParams().width = cellWidth;
        }
        if (star == null) {
            ImageLoader.getInstance().cancelDisplayTask(holder.portrait);
            holder.portrait.setImageResource(R.mipmap.my_btn_add_pic);
            holder.name.setText(R.string.adp3_add_child);
        } else {
            ImageLoader.getInstance().displayImage(star.portrait, holder.portrait, ImageOptions.getAvatarOptions());
            holder.name.setText(TextUtils.isEmpty(star.stagename) ? star.name : star.stagename);
        }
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
