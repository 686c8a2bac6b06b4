package com.lorvoto.txhui.activity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeTops;

/**
 * A long press on a recruiting notice of MeNoticeDetailFragment asks whether to stop recruiting;
 * on yes it sends the stop under request code 4, whose answer takes the row (position) off the
 * list.
 */
class NoticeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final MeNoticeDetailFragment fragment;

    NoticeItemLongClickListener(MeNoticeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final Object notice = parent.getItemAtPosition(position);
        if (!fragment.isAdded() || !(notice instanceof HomeTops)) {
            return false;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setMessage(R.string.pub_stop_recruit_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.position = position;
                        fragment.noticeRequest.addRequestCode(4);
                        fragment.noticeRequest.stopRecruit(((HomeTops) notice).announceid);
                    }
                })
                .show();
        return true;
    }
}
