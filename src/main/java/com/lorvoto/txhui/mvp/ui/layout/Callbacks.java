/*
 * Declares a nested callback whose single method, onComplete, reports that work has finished.
 */
package com.lorvoto.txhui.mvp.ui.layout;

public interface Callbacks
{

    interface Callback
    {
        /**
         * 完成回调；
         */
        void onComplete();
    }

}
