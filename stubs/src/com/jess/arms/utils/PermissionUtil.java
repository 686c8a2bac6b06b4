/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): asks for runtime
 * permissions through RxPermissions and reports the outcome to a callback. Written from the
 * app's callers (LoginPresenter, MainPresenter).
 */
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        /** Every permission asked for is granted. */
        void onRequestPermissionSuccess();

        /** Some permissions were refused; the user may be asked again. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Some permissions were refused for good ("don't ask again"): only settings can grant them. */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /** Asks for the permissions not granted yet; reports success at once when none is missing. */
    public static void requestPermission(final RequestPermission callback, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.requestEach(needed.toArray(new String[0]))
                .buffer(needed.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> answers) {
                        List<String> refused = new ArrayList<>();
                        List<String> neverAgain = new ArrayList<>();
                        for (Permission answer : answers) {
                            if (answer.granted) {
                                continue;
                            }
                            if (answer.shouldShowRequestPermissionRationale) {
                                refused.add(answer.name);
                            } else {
                                neverAgain.add(answer.name);
                            }
                        }
                        if (!refused.isEmpty()) {
                            callback.onRequestPermissionFailure(refused);
                        } else if (!neverAgain.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(neverAgain);
                        } else {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    /** Writing to external storage. */
    public static void externalStorage(RequestPermission callback, RxPermissions rxPermissions,
                                       RxErrorHandler errorHandler) {
        requestPermission(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
