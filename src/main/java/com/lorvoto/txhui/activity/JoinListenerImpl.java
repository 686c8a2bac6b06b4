package com.lorvoto.txhui.activity;

import android.text.TextUtils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.dialog.BaseEnterDialog;
import com.lorvoto.txhui.dialog.DialogListener;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.quanenix.lib.utils.ToastUtils;

/**
 * The confirm buttons of TopicDetailActivity's two dialogs. The comment dialog's text is sent as a
 * comment on the notice (the request the comment list sends too), answered under code 7; the join
 * dialog's checked children (their ids joined by commas) are signed up for the role whose join
 * button was tapped, answered under code 8. Each dialog closes once its request is sent; with
 * nothing typed or checked it stays open and says so.
 */
class JoinListenerImpl implements DialogListener {

    private final TopicDetailActivity activity;
    private ChildStarLoader commentRequest;

    JoinListenerImpl(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseEnterDialog dialog, String text) {
        if (activity.topic == null) {
            dialog.dismiss();
            return;
        }
        if (dialog == activity.commentDialog) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(activity, R.string.hint_input_comment);
                return;
            }
            if (commentRequest == null) {
                commentRequest = new ChildStarLoader();
                commentRequest.setListener(activity);
                commentRequest.setLoadingActivity(activity.getClass());
            }
            commentRequest.addRequestCode(7);
            commentRequest.sendComment(activity.topic.getId(), text);
            dialog.dismiss();
        } else if (dialog == activity.joinDialog) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(activity, R.string.home_join_choose_child);
                return;
            }
            activity.detailRequest.addRequestCode(8);
            activity.detailRequest.join(activity.topic.getId(), activity.performerId, text);
            dialog.dismiss();
        }
    }
}
