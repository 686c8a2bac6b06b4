package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.Comment;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a notice or of a child star's post, a page at a time (the comment list
 * screens): the writer's avatar and nickname, the time and the whole text.
 */
public class CommentAdapter2 extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Comment> items = new ArrayList<>();

    public CommentAdapter2(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<Comment> items) {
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
    public Comment getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment_list, parent, false);
        }
        Comment comment = items.get(position);
        ImageLoader.getInstance().displayImage(comment.portrail,
                (ImageView) convertView.findViewById(R.id.comment_avatar), ImageOptions.getAvatarOptions());
        ((TextView) convertView.findViewById(R.id.comment_nickname)).setText(comment.nickname);
        ((TextView) convertView.findViewById(R.id.comment_time)).setText(comment.createtime);
        ((TextView) convertView.findViewById(R.id.comment_content)).setText(comment.content);
        return convertView;
    }
}
