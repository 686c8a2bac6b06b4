package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.Comment;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The latest comments on a notice, shown on its detail page above the "more comments" button:
 * the writer's avatar and nickname, the time and the text, shortened to two lines (the whole list
 * is one tap away).
 */
public class CommentAdapter extends ListRowAdapter<Comment> {

    public CommentAdapter(Context context) {
        this(context, R.layout.item_topic_comment);
    }

    protected CommentAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
    }

    public void setItems(List<Comment> items) {
        setData(items);
    }

    @Override
    protected void bindRow(View row, Comment comment, int position) {
        ImageLoader.getInstance().displayImage(comment.portrail,
                (ImageView) row.findViewById(R.id.comment_avatar), ImageOptions.getAvatarOptions());
        ((TextView) row.findViewById(R.id.comment_nickname)).setText(comment.nickname);
        ((TextView) row.findViewById(R.id.comment_time)).setText(comment.createtime);
        ((TextView) row.findViewById(R.id.comment_content)).setText(comment.content);
    }
}
