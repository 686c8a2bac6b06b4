/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): the view side of MVP,
 * with the members this app calls. Written from the app's callers.
 */
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    default void launchActivity(Intent intent) {
    }

    default void killMyself() {
    }
}
