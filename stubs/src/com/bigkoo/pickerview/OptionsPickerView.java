/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry here):
 * a picker of one to three option lists, linked (the second list depends on the first choice,
 * the third on the first two) or not linked (setNPicker). Confirming hands the chosen indices
 * to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

/**
 * The wheels here are Android NumberPicker widgets, unlike Android-PickerView, which draws its own
 * WheelView; moving the first linked wheel refills the second and third wheels from index 0, and
 * moving the second refills the third.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private boolean linked = true;
    private List<T> items1;
    private List<?> items2;
    private List<?> items3;
    private int option1;
    private int option2;
    private int option3;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        titleBgColor = builder.titleBgColor;
        contentTextSize = builder.contentTextSize;
        dividerColor = builder.dividerColor;
        textColorCenter = builder.textColorCenter;
        lineSpacingMultiplier = builder.lineSpacingMultiplier;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    /** Linked lists: options2Items.get(i) belongs to item i, options3Items.get(i).get(j) to item j of it. */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, List<? extends List<? extends List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    /** Independent lists: each wheel shows its own list whatever the others show. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    @Override
    protected View createWheels() {
        LinearLayout row = newWheelRow();
        wheel1 = newWheel(row);
        wheel2 = newWheel(row);
        wheel3 = newWheel(row);
        setWheelValues(wheel1, labels(items1), option1);
        fillSecond(option2);
        fillThird(option3);
        if (linked) {
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillSecond(0);
                    fillThird(0);
                }
            });
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fillThird(0);
                }
            });
        }
        return row;
    }

    private void fillSecond(int index) {
        List<?> values = linked ? at(items2, wheelIndex(wheel1)) : items2;
        setWheelValues(wheel2, labels(values), index);
    }

    private void fillThird(int index) {
        List<?> values = linked ? at(at(items3, wheelIndex(wheel1)), wheelIndex(wheel2)) : items3;
        setWheelValues(wheel3, labels(values), index);
    }

    private static List<?> at(List<?> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) {
            return null;
        }
        return (List<?>) lists.get(index);
    }

    private static String[] labels(List<?> values) {
        if (values == null) {
            return null;
        }
        String[] labels = new String[values.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(values.get(i));
        }
        return labels;
    }

    @Override
    protected void onSubmit(View clickView) {
        option1 = wheelIndex(wheel1);
        option2 = wheelIndex(wheel2);
        option3 = wheelIndex(wheel3);
        if (listener != null) {
            listener.onOptionsSelect(option1, option2, option3, clickView);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor;
        private int cancelColor;
        private int titleBgColor;
        private int contentTextSize;
        private int dividerColor;
        private int textColorCenter;
        private float lineSpacingMultiplier = 1.6f;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
