/*
 * Declares the model and view for a paged notice list. Each model call returns an Observable of
 * BaseJson: loadNotices takes a user, page and page size; markRead takes one id plus a list of
 * ids; deleteNotices takes a type, user and id. The view reports a loading message, a failed page,
 * a loaded ListNotice, and a success for a given position and id.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.ListNotice;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface MessageListContract {
    interface MessageListModel2 extends IModel {

        Observable<BaseJson<ListNotice>> loadNotices(int userId,int page,int pageSize);

        Observable<BaseJson<Empty>> markRead(int id, ArrayList<Integer> ids);

        Observable<BaseJson<Empty>> deleteNotices(int type,int userId,int id);
    }

    interface MessageListView extends IView {
        void showLoading(String msg);
        void showMessageError(int page);
        void showMessageSuccess(ListNotice obj);
        void showContactSuccess(int position, int id);
    }
}
