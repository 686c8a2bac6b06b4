/*
 * Shows the dialog on a bare activity and picks a year and month with its select methods. It then
 * rebuilds the day wheel and counts its adapter rows. It also checks the "year-month-day" text
 * that the confirm button passes to the listener.
 */
package com.lorvoto.txhui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The date dialog as the forms use it: the chosen year and month decide the day wheel's days,
 * and confirm hands the three middle rows on as "year-month-day".
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCalendarDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ChooseCalendarDialog shown() {
        ChooseCalendarDialog dialog = new ChooseCalendarDialog(activity);
        dialog.show();
        // Runs the work that show() posted, so the wheels are ready before any row is selected.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private void choose(ChooseCalendarDialog dialog, String year, String month) {
        dialog.selectYear(year);
        dialog.selectMonth(month);
        // Lets the posted selection work finish before updateDays reads the chosen year and month.
        ShadowLooper.idleMainLooper();
        dialog.updateDays();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dayWheelHasTheDaysOfTheChosenMonth() {
        ChooseCalendarDialog dialog = shown();
        // two blank rows pad each end of a wheel
        choose(dialog, "2024", "02");
        // 2024 is a leap year: 29 days plus 4 padding rows gives 33.
        assertEquals(29 + 4, dialog.dayAdapter.getCount());
        choose(dialog, "2023", "02");
        assertEquals(28 + 4, dialog.dayAdapter.getCount());
        choose(dialog, "2023", "04");
        assertEquals(30 + 4, dialog.dayAdapter.getCount());
        choose(dialog, "2023", "12");
        assertEquals(31 + 4, dialog.dayAdapter.getCount());
    }

    @Test
    public void confirmHandsOnTheChosenDate() {
        ChooseCalendarDialog dialog = shown();
        // A one-element array lets the lambda store the text it receives.
        String[] result = new String[1];
        dialog.setListener((d, text) -> result[0] = text);
        choose(dialog, "2024", "02");
        // Day 29 is only on the wheel because February 2024 was chosen first.
        dialog.selectDay("29");
        ShadowLooper.idleMainLooper();

        dialog.findViewById(com.lorvoto.txhui.R.id.dialog_confirm).performClick();

        assertEquals("2024-02-29", result[0]);
    }
}
