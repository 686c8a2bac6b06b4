/*
 * Feeds a RecyclerView with the chosen pictures followed by an add tile. The item count and the
 * view type both come from the media list size and maxCount. The add tile calls the
 * OnAddPicClickListener. Each picture shows a delete icon that removes its entry from the list in
 * place, and a tap on a picture goes to the optional OnItemClickListener2. Both kinds of tile
 * share one layout and one holder class; they differ only in what bindItemViewHolder puts in them.
 */
package com.lorvoto.txhui.mvp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DebugUtil;
import com.lorvoto.txhui.R;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * setMedias stores the caller's list itself, not a copy, so deletions made here change that
     * list too.
     */
    private List<LocalMedia> medias = new ArrayList<>();
    /**
     * Upper limit of pictures; once the list reaches it, the add tile is no longer counted.
     */
    private int maxCount = 9;
    private OnAddPicClickListener addPicListener;
    protected ChoosePhotoAdapter.OnItemClickListener2 itemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public ChoosePhotoAdapter(Context context, OnAddPicClickListener addPicListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicListener = addPicListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the add tile while the list is below the limit: with
        // maxCount 9, three medias give 4 items and nine medias give 9.
        return medias.size() < maxCount ? medias.size() + 1 : medias.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile and type 2 is a picture; the add position equals medias.size(),
        // which exists only while getItemCount has added the extra slot.
        return isAddPosition(position) ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItemViewHolder((ChoosePhotoViewHolder) holder, position);
    }

    public ChoosePhotoAdapter.ChoosePhotoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because both kinds of tile use the same layout.
        View view = inflater.inflate(R.layout.item_choose_photo, parent, false);
        return new ChoosePhotoViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        return position == medias.size();
    }

    public void bindItemViewHolder(final ChoosePhotoAdapter.ChoosePhotoViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            //添加按钮
            holder.picView.setImageResource(R.mipmap.my_btn_add_pic);
            holder.picView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicListener.onAddPicClick();
                }
            });
            // INVISIBLE keeps the delete icon's space in the layout, so the add tile keeps the
            // same shape as the picture tiles.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound value,
                    // because earlier removals shift later items without rebinding them.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        medias.remove(position);
                        notifyItemRemoved(position);
                        // Marking the items from the removed index onward as changed rebinds the
                        // holders that moved up by one.
                        notifyItemRangeChanged(position, medias.size());
                        DebugUtil.i("delete position:", position + "--->remove after:" + medias.size());
                    }
                }
            });
            LocalMedia media = medias.get(position);
            media.getMimeType();
            String path;
            // A cropped image that was not compressed uses its cut path, any compressed image uses
            // its compressed path, and everything else loads the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.colorGray)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(holder.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(holder.picView);
            // 点击事件
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }

    public class ChoosePhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        ImageView deleteView;

        public ChoosePhotoViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.iv_pic);
            deleteView = view.findViewById(R.id.iv_del);
        }
    }

    public void setOnItemClickListener(ChoosePhotoAdapter.OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, View v);
    }

}
