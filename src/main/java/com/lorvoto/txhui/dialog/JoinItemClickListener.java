package com.lorvoto.txhui.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a child's row in TopicDetailJoinDialog checks it, or unchecks it.
 */
class JoinItemClickListener implements AdapterView.OnItemClickListener {

    private final TopicDetailJoinDialog dialog;

    JoinItemClickListener(TopicDetailJoinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.adapter.toggle(position);
    }
}
