package com.lorvoto.txhui.adapter;

import android.content.Context;

import com.lorvoto.txhui.R;

/**
 * The comments of a notice or of a child star's post, a page at a time (the comment list
 * screens): the writer's avatar and nickname, the time and the whole text.
 */
public class CommentAdapter2 extends CommentAdapter {

    public CommentAdapter2(Context context) {
        super(context, R.layout.item_comment_list);
    }
}
