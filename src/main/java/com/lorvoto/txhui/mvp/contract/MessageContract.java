/*
 * Declares model and view interfaces that add no methods to IModel and IView.
 */
package com.lorvoto.txhui.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface MessageContract {

    interface MessageModel2 extends IModel {

    }

    interface MessageView extends IView {

    }
}
