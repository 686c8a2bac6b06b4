/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry here):
 * a date/time picker with one wheel per field that setType turns on (year, month, day, hours,
 * minutes, seconds), starting at setDate and kept within setRangDate. Confirming hands the
 * chosen Date to the OnTimeSelectListener; fields without a wheel keep the starting value.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        type = builder.type;
        labels = builder.labels;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        titleBgColor = builder.titleBgColor;
        date = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        startDate = builder.startDate;
        endDate = builder.endDate;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = newWheelRow();
        int firstYear = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
        int lastYear = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final String label = labels[i] != null ? labels[i] : "";
            final boolean twoDigits = i >= 3;
            NumberPicker wheel = newWheel(row);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (twoDigits ? String.format(Locale.US, "%02d", value) : String.valueOf(value)) + label;
                }
            });
            int value = date.get(FIELDS[i]);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    wheel.setMinValue(firstYear);
                    wheel.setMaxValue(Math.max(firstYear, lastYear));
                    break;
                case Calendar.MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(12);
                    value += 1;
                    break;
                case Calendar.DAY_OF_MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case Calendar.HOUR_OF_DAY:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(23);
                    break;
                default:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(59);
                    break;
            }
            wheel.setValue(value);
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    wheels[2].setMaxValue(chosen().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnValueChangedListener(fitDays);
        }
        if (wheels[1] != null) {
            wheels[1].setOnValueChangedListener(fitDays);
        }
        return row;
    }

    /** The starting date with each shown field replaced by its wheel's value. */
    private Calendar chosen() {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                chosen.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                chosen.set(FIELDS[i], wheels[i].getValue());
            }
        }
        return chosen;
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar chosen = chosen();
        if (startDate != null && chosen.before(startDate)) {
            chosen.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && chosen.after(endDate)) {
            chosen.setTimeInMillis(endDate.getTimeInMillis());
        }
        date.setTimeInMillis(chosen.getTimeInMillis());
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), clickView);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean isCenterLabel = true;
        private int submitColor;
        private int cancelColor;
        private int titleBgColor;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which wheels to show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** true shows the labels on the chosen row only, false on every row (as here). */
        public Builder isCenterLabel(boolean isCenterLabel) {
            this.isCenterLabel = isCenterLabel;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
