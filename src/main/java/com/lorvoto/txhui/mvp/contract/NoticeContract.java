/*
 * Declares empty View2 and Model interfaces that only inherit IView and IModel.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface NoticeContract {
    interface View2 extends IView {
    }

    interface Model extends IModel {
    }
}
