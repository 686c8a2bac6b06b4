/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): implemented by the app's
 * Application, which hands out the application-wide component.
 */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
