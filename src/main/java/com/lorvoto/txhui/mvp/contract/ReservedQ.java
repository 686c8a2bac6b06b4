package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Nothing declared here beyond IView and IModel.
 */
public interface ReservedQ {
    interface View2 extends IView {
    }

    interface Model extends IModel {
    }
}
