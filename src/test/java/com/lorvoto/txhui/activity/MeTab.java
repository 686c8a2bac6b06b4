package com.lorvoto.txhui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvoto.txhui.Screens;

/**
 * Test fixture of the Me family: the older version's MainActivity on its Me tab, the way its user gets there (the
 * "我的" button of the tab bar), and the screen an entry of the tab (or of a screen it opened) opens; the screens are
 * started through AccountScreens, whose closeAll destroys them after the test.
 */
final class MeTab {

    private MeTab() {
    }

    /** The older version's MainActivity, its Me tab shown. */
    static Activity open() {
        return AccountScreens.meTab();
    }

    /** The intent the screen starts when its entry showing the text is tapped (null: none). */
    static Intent tapEntry(Activity screen, String text) {
        Screens.tap(root(screen), text);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The screen the entry showing the text opens, started. */
    static Activity openEntry(Activity screen, String text) {
        Intent next = tapEntry(screen, text);
        assertNotNull(text, next);
        return AccountScreens.start(next);
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }
}
