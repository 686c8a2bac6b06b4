/*
 * Loads and updates a VipAddr by address id, or loads a default one by user id. It also checks pay
 * status by tn and loads a child list, and each loaded type goes to its own view method.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Empty;
import com.lorvoto.txhui.mvp.model.entity.ListChildren;
import com.lorvoto.txhui.mvp.model.entity.PayStatus;
import com.lorvoto.txhui.mvp.model.entity.VipAddr;

import io.reactivex.Observable;

public interface VipAddress {
    interface View extends IView {

        void showVipAddress(VipAddr vipAddr);

        void showLoadingMessage(String string);

        void showPayStatus(PayStatus payStatus);

        void showChildren(ListChildren listChildren);
    }

    interface Model extends IModel {
        Observable<BaseJson<VipAddr>> loadVipAddress(int addrId);

        /**
         * Returns Empty, so the view has no matching show method for it.
         */
        Observable<BaseJson<Empty>> updateVipAddress(int addrId, String area);

        Observable<BaseJson<PayStatus>> loadPayStatus(String tn);

        /**
         * Takes no arguments, unlike GeneralData's loadChildren.
         */
        Observable<BaseJson<ListChildren>> loadChildren();

        /**
         * Keyed by user id rather than address id.
         */
        Observable<BaseJson<VipAddr>> loadDefaultVipAddress(int userId);
    }
}
