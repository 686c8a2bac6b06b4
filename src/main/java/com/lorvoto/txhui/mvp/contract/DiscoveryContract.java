/*
 * Declares empty View and Model interfaces that only inherit IView and IModel.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface DiscoveryContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
