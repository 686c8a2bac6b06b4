/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): the model side of MVP.
 */
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
