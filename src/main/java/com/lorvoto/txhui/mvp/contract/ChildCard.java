/*
 * Lists, fetches and deletes ChildStarCard entries. The model returns a ListCard, while
 * showCardList takes a plain List<ChildStarCard>, so the cards are taken out in between.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.ChildStarCard;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.ListCard;

import io.reactivex.Observable;

import java.util.List;

public interface ChildCard {
    interface View2 extends IView {
        void showCardList(List<ChildStarCard> childStarCard);

        /**
         * Reports the deletion by list position, while deleteCard is keyed by card id, so the
         * caller must keep both.
         */
        void showDelCard(int position);

        void showCard(ChildStarCard card);

        void showLoading(String msg);
    }

    interface Model extends IModel {
        Observable<BaseJson<ListCard>> loadCardList(int showType, int uid, int page);

        /**
         * Needs showType and imgUrl as well as the card id.
         */
        Observable<BaseJson<Empty>> deleteCard(int cardId, int showType, String imgUrl);

        Observable<BaseJson<ChildStarCard>> loadCard(int type, String imgUrl, int userId);
    }
}
