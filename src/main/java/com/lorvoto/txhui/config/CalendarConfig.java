package com.lorvoto.txhui.config;

import com.lorvoto.txhui.bean.ChildStarDetailContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The values the pickers offer: years, months and days of the date dialogs (zero-padded, so a
 * date reads "2024-02-09" and picks itself again), heights and weights of a child star, the fee
 * labels a profile's money code indexes; and the ages of a list of stars from their birthdays.
 */
public final class CalendarConfig {

    private static final List<String> FEES = Collections.unmodifiableList(Arrays.asList(
            "不限", "500元/天以下", "500-1000元/天", "1000-2000元/天", "2000元/天以上"));

    private CalendarConfig() {
    }

    /** From 20 years back (a child's birthday) to 5 years ahead (a shooting date). */
    public static List<String> getYears() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        return numbers(thisYear - 20, thisYear + 5, "%d");
    }

    public static List<String> getMonths() {
        return numbers(1, 12, "%02d");
    }

    /** "01" to the given day count of a month. */
    public static List<String> getDays(int count) {
        return numbers(1, count, "%02d");
    }

    /** Centimetres. */
    public static List<String> getHeights() {
        return numbers(40, 200, "%d");
    }

    /** Kilograms. */
    public static List<String> getWeights() {
        return numbers(2, 100, "%d");
    }

    public static List<String> getFees() {
        return FEES;
    }

    /**
     * Sets each star's age in full years from its birthday ("yyyy-MM-dd", birthdaystr) as of
     * today; a star without a readable birthday keeps the age it came with.
     */
    public static void apply(List<ChildStarDetailContent> stars) {
        Calendar today = Calendar.getInstance();
        for (ChildStarDetailContent star : stars) {
            String[] parts = star.birthdaystr == null ? new String[0] : star.birthdaystr.split("-");
            if (parts.length != 3) {
                continue;
            }
            try {
                int year = Integer.parseInt(parts[0].trim());
                int month = Integer.parseInt(parts[1].trim());
                int day = Integer.parseInt(parts[2].trim());
                int age = today.get(Calendar.YEAR) - year;
                int monthNow = today.get(Calendar.MONTH) + 1;
                if (monthNow < month || (monthNow == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
                    age--;
                }
                star.age = age;
            } catch (NumberFormatException e) {
                // not a date: the age stays as it came
            }
        }
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(java.util.Locale.US, format, i));
        }
        return list;
    }
}
