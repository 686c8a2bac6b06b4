package com.lorvoto.txhui.activity.fragment;

import com.lorvoto.txhui.adapter.NoticeAdapter;
import com.lorvoto.txhui.bean.HomeTops;

/**
 * The action button of a favourite notice on MeFavNoticeFragment takes it out of the favourites:
 * the request goes with code 3 (the fragment says so when the server agrees) and the row leaves the
 * list.
 */
class FavNoticeActionListener implements NoticeAdapter.ItemListener {
    private final MeFavNoticeFragment fragment;

    FavNoticeActionListener(MeFavNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemAction(HomeTops notice, int position) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.collectRequest.addRequestCode(3);
        fragment.collectRequest.cancelCollect(notice.announceid);
        fragment.notices.remove(notice);
        fragment.noticeAdapter.setData(fragment.notices);
    }
}
