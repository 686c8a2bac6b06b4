/*
 * Declares model and view interfaces that add no methods to IModel and IView.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MyCollectContract {
    interface MyCollectModel2 extends IModel {

    }

    interface View extends IView {

    }
}
