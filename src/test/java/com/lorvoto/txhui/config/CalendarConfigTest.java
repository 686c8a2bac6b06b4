/*
 * Builds stars whose birthday strings lie a given number of years and days from today, then runs
 * CalendarConfig.apply over them. It checks that each star's age counts full years, and that a
 * star without a birthday keeps the age already set.
 */
package com.lorvoto.txhui.config;

import static org.junit.Assert.assertEquals;

import com.lorvoto.txhui.bean.ChildStarDetailContent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;

/**
 * The stars' ages the star lists show, from their birthdays: full years, one less until this
 * year's birthday has come.
 */
public class CalendarConfigTest {

    /**
     * Example: years 6 and daysLater 1 give the date six years ago plus one day, written as
     * yyyy-MM-dd. Calendar months start at zero, hence the +1, and Locale.US keeps the digits
     * ASCII.
     */
    private static ChildStarDetailContent bornYearsAgo(int years, int daysLater) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        date.add(Calendar.DAY_OF_MONTH, daysLater);
        ChildStarDetailContent star = new ChildStarDetailContent();
        star.birthdaystr = String.format(Locale.US, "%d-%02d-%02d", date.get(Calendar.YEAR),
                date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        return star;
    }

    @Test
    public void ageCountsFullYearsToToday() {
        ChildStarDetailContent birthdayToday = bornYearsAgo(6, 0);
        ChildStarDetailContent birthdayTomorrow = bornYearsAgo(6, 1);
        ChildStarDetailContent noBirthday = new ChildStarDetailContent();
        noBirthday.age = 3;

        CalendarConfig.apply(Arrays.asList(birthdayToday, birthdayTomorrow, noBirthday));

        assertEquals(6, birthdayToday.age);
        // That birthday is still one day away, so the star has not yet turned 6 and is counted as
        // 5.
        assertEquals(5, birthdayTomorrow.age);
        assertEquals(3, noBirthday.age);
    }
}
