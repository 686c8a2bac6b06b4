/*
 * Year-month-day picker built from three lists, each five rows tall, where the chosen value is the
 * one in the middle row. Year and month values come from CalendarConfig and are padded with two
 * blank rows on each side. updateDays rebuilds the day list from the year and month now in the
 * middle rows and caches the day list for each year-month pair. The select methods scroll a value
 * into the middle row, and getResult joins the three middle values with dashes.
 */
package com.lorvoto.txhui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.WheelAdapter;
import com.lorvoto.txhui.config.CalendarConfig;
import com.quanenix.lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChooseCalendarDialog extends BaseEnterDialog {
    ListView yearList;
    WheelAdapter yearAdapter;
    ListView monthList;
    WheelAdapter monthAdapter;
    ListView dayList;
    WheelAdapter dayAdapter;
    private TextView titleView;
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    /**
     * Holds unpadded day lists from CalendarConfig, keyed by the year string followed by the month
     * string. Padding is added only to the copy in days, so the cached lists stay unpadded.
     */
    private Map<String, List<String>> dayCache = new LinkedHashMap<>();

    public ChooseCalendarDialog(Context context) {
        super(context);
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        yearList = (ListView) contentView.findViewById(R.id.choose_calendar_year);
        yearList.setOnScrollListener(new YearScrollListener(this));
        ViewGroup.LayoutParams params = yearList.getLayoutParams();
        // The list is five wheel_item_height rows tall: two rows above the middle row and two rows
        // below it.
        params.height = (int) (this.getContext().getResources().getDimension(R.dimen.wheel_item_height) * 5f);
        yearList.setLayoutParams(params);
        yearAdapter = new WheelAdapter(context);
        yearAdapter.setUnit("年");
        yearList.setAdapter(yearAdapter);
        List<String> list = CalendarConfig.getYears();
        setYears(list);
        monthList = (ListView) contentView.findViewById(R.id.choose_calendar_month);
        monthList.setOnScrollListener(new MonthScrollListener(this));
        params = yearList.getLayoutParams();
        params.height = (int) (this.getContext().getResources().getDimension(R.dimen.wheel_item_height) * 5f);
        monthList.setLayoutParams(params);
        monthAdapter = new WheelAdapter(context);
        monthAdapter.setUnit("月");
        monthList.setAdapter(monthAdapter);
        list = CalendarConfig.getMonths();
        if (!CollectionUtils.isEmpty(list)) {
            this.months.clear();
            this.months.addAll(list);
            // This uses the same two leading and two trailing blanks as setYears, so the +2 index
            // math in updateDays and getResult is the same for every list.
            this.months.add(0, "");
            this.months.add(0, "");
            this.months.add("");
            this.months.add("");
        }
        monthAdapter.setData(months);
        dayAdapter = new WheelAdapter(context);
        dayAdapter.setUnit("日");
        dayList = (ListView) contentView.findViewById(R.id.choose_calendar_day);
        dayList.setOnScrollListener(new DayScrollListener(this));
        params = dayList.getLayoutParams();
        params.height = (int) (context.getResources().getDimension(R.dimen.wheel_item_height) * 5f);
        dayList.setLayoutParams(params);
        dayList.setAdapter(dayAdapter);
        // updateDays reads index first-visible + 2 of the padded year and month lists, so both
        // lists from CalendarConfig must be non-empty by this point.
        this.updateDays();
        this.setContentView(contentView);
    }

    // The selected value is the middle row of the five visible rows, hence the offset of 2.
    final void updateDays() {
        String year = this.years.get(yearList.getFirstVisiblePosition() + 2);
        String month = this.months.get(monthList.getFirstVisiblePosition() + 2);
        // The key is the two strings joined: year "2024" and month "2" give "20242".
        if (!this.dayCache.containsKey(year + month)) {
            int yearInt = Integer.parseInt(year);
            int monthInt = Integer.parseInt(month);
            Calendar calendar = Calendar.getInstance();
            // Day 1 is set first so the date stays valid whatever today's day is. Calendar months
            // start at zero, so month "2" becomes 1 (February), and getActualMaximum then gives 29
            // for 2024 or 28 for 2023. Both strings must parse as integers.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, yearInt);
            calendar.set(Calendar.MONTH, monthInt - 1);
            int daySize = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            this.dayCache.put(year + month, CalendarConfig.getDays(daySize));
        }
        List<String> days = this.dayCache.get(year + month);
        if (!CollectionUtils.isEmpty(days)) {
            this.days.clear();
            this.days.addAll(days);
            this.days.add(0, "");
            this.days.add(0, "");
            this.days.add("");
            this.days.add("");
        }
        // If the cached list is empty, the previous days stay in the field and are handed to the
        // adapter again.
        this.dayAdapter.setData(this.days);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

    }

    public final void setYears(List<String> years) {
        if (!CollectionUtils.isEmpty(years)) {
            // Two blank rows on each side let the first and last values reach the middle row.
            this.years.clear();
            this.years.addAll(years);
            this.years.add(0, "");
            this.years.add(0, "");
            this.years.add("");
            this.years.add("");
        }
        // For null or empty input the previous years are kept, but the adapter is still given the
        // list.
        this.yearAdapter.setData(this.years);
    }

    public final void selectYear(String year) {
        if (!CollectionUtils.isEmpty(this.years)) {
            int yearCount = this.years.size();
            for (int i = 0; i < yearCount; i++) {
                if (year.equals(this.years.get(i))) {
                    // setSelection(i - 2) puts index i in the middle row: with "2021" at padded
                    // index 3, setSelection(1) makes row 1 the first visible one. The loop does
                    // not stop at a match, so a later equal entry wins; with no match the list
                    // does not move.
                    this.yearList.setSelection(i - 2);
                }
            }
        }
    }

    public final void selectMonth(String month) {
        if (!CollectionUtils.isEmpty(this.months)) {
            int monthCount = this.months.size();
            for (int i = 0; i < monthCount; i++) {
                if (month.equals(this.months.get(i))) {
                    this.monthList.setSelection(i - 2);
                }
            }
        }
    }

    public final void selectDay(String day) {
        if (!CollectionUtils.isEmpty(this.days)) {
            int dayCount = this.days.size();
            for (int i = 0; i < dayCount; i++) {
                if (day.equals(this.days.get(i))) {
                    // This searches the padded days of the month last built by updateDays, so a
                    // day that month lacks, such as "31" in a 30-day month, moves nothing.
                    this.dayList.setSelection(i - 2);
                }
            }
        }
    }

    @Override
    public final void setListener(DialogListener listener) {
        super.setListener(listener);
    }

    @Override
    public final void setTitleText(String titleString) {
        this.titleView.setText(titleString);
    }

    @Override
    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_choose_calendar_list, null);
    }

    @Override
    protected final String getResult() {
        // The three middle values are joined with dashes: "2024", "2" and "9" give "2024-2-9". No
        // zero padding is added here.
        return this.years.get(yearList.getFirstVisiblePosition() + 2) + "-"
                + this.months.get(monthList.getFirstVisiblePosition() + 2) + "-"
                + this.days.get(dayList.getFirstVisiblePosition() + 2);
    }
}
