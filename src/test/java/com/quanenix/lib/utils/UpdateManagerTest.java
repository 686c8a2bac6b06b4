/*
 * Builds UpdateManager with a Version that has only versionCode set, and checks that hasNewVersion
 * is true only for a code above the installed 1: 2 is new, while 1 and 0 are not.
 */
package com.quanenix.lib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The update check compares the server's version code with the installed app's (the manifest's 1).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void onlyAHigherVersionCodeIsNew() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new UpdateManager<>(context, version(2)).hasNewVersion());
        assertFalse(new UpdateManager<>(context, version(1)).hasNewVersion());
        assertFalse(new UpdateManager<>(context, version(0)).hasNewVersion());
    }

    /**
     * Only versionCode is set, since it is the only field this check reads in the test; the other
     * fields keep their defaults.
     */
    private static UpdateManager.Version version(int code) {
        UpdateManager.Version version = new UpdateManager.Version();
        version.versionCode = code;
        return version;
    }
}
