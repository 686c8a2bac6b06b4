package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.NoticeRule;
import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.option.HeightSource;
import com.lorvoto.txhui.option.OptionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The roles of a notice being written, in the slide-expandable list of the role editor: each row
 * is the role's title (expandable_toggle_button) over its form (expandable): name, number wanted,
 * total fee, sex, lowest and highest age, height, description. What the user types or picks is
 * written into the role at once, so getRules gives the roles as edited; the listener hears each
 * typed edit afterwards. Sex and height take the quick notice's choices and codes: 男 0, 女 1; the
 * heights of HeightSource, a role not yet given one starting at its first, 不限.
 */
public class RuleAdapter extends BaseAdapter {
    private final Context context;
    private final List<NoticeRule> rules = new ArrayList<>();
    private TextWatcher listener;
    private final HeightSource heights;

    public RuleAdapter(Context context) {
        this.context = context;
        this.heights = new HeightSource(context);
    }

    /**
     * Shows these roles (the list is copied; its roles are edited in place).
     */
    public void setRules(List<NoticeRule> rules) {
        this.rules.clear();
        if (rules != null) {
            this.rules.addAll(rules);
        }
        notifyDataSetChanged();
    }

    /**
     * The roles shown, as edited.
     */
    public List<NoticeRule> getRules() {
        return rules;
    }

    /**
     * Hears each edit of a role's fields, after the role has taken it.
     */
    public void setListener(TextWatcher listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public NoticeRule getItem(int position) {
        return rules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rule, parent, false);
            holder = new RowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        NoticeRule rule = rules.get(position);
        // Unbound while the fields are filled, so filling them writes nothing back.
        holder.rule = null;
        holder.title.setText(rule.title);
        holder.fields[Field.NAME.ordinal()].setText(rule.name);
        holder.fields[Field.NUM.ordinal()].setText(number(rule.num));
        holder.fields[Field.MONEY.ordinal()].setText(rule.paymoney);
        holder.fields[Field.MIN_AGE.ordinal()].setText(number(rule.minage));
        holder.fields[Field.MAX_AGE.ordinal()].setText(number(rule.maxage));
        holder.fields[Field.MEMO.ordinal()].setText(rule.memo);
        if (rule.heightStr == null) {
            heights.setSelected(0);
            rule.height = heights.getSelectedId();
            rule.heightStr = heights.getSelectedText();
        }
        holder.sex.check(rule.sex == 1 ? R.id.rule_woman : R.id.rule_man);
        holder.height.setText(rule.heightStr);
        holder.rule = rule;
        return convertView;
    }

    private static String number(int value) {
        return value == 0 ? "" : String.valueOf(value);
    }

    private static int number(String text) {
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /** A role's form fields, in the order of their views in the row. */
    private enum Field {
        NAME(R.id.rule_name), NUM(R.id.rule_num), MONEY(R.id.rule_money), MIN_AGE(R.id.rule_min_age),
        MAX_AGE(R.id.rule_max_age), MEMO(R.id.rule_memo);

        final int viewId;

        Field(int viewId) {
            this.viewId = viewId;
        }

        void write(NoticeRule rule, String text) {
            switch (this) {
                case NAME:
                    rule.name = text;
                    break;
                case NUM:
                    rule.num = number(text);
                    break;
                case MONEY:
                    rule.paymoney = text;
                    break;
                case MIN_AGE:
                    rule.minage = number(text);
                    break;
                case MAX_AGE:
                    rule.maxage = number(text);
                    break;
                default:
                    rule.memo = text;
                    break;
            }
        }
    }

    private final class RowHolder implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
            OptionSelectListener {
        final TextView title;
        final EditText[] fields = new EditText[Field.values().length];
        final RadioGroup sex;
        final TextView height;
        NoticeRule rule;

        RowHolder(View row) {
            title = (TextView) row.findViewById(R.id.expandable_toggle_button);
            sex = (RadioGroup) row.findViewById(R.id.rule_sex);
            sex.setOnCheckedChangeListener(this);
            height = (TextView) row.findViewById(R.id.rule_height);
            height.setOnClickListener(this);
            for (final Field field : Field.values()) {
                EditText edit = (EditText) row.findViewById(field.viewId);
                fields[field.ordinal()] = edit;
                edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (rule != null && listener != null) {
                            listener.beforeTextChanged(s, start, count, after);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (rule != null && listener != null) {
                            listener.onTextChanged(s, start, before, count);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (rule != null) {
                            field.write(rule, s.toString().trim());
                            if (listener != null) {
                                listener.afterTextChanged(s);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (rule != null) {
                rule.sex = checkedId == R.id.rule_woman ? 1 : 0;
            }
        }

        /** Opens the heights under the field, the role's own selected. */
        @Override
        public void onClick(View v) {
            if (rule != null) {
                heights.setSelected(rule.height + 1);
                OptionPopup popup = new OptionPopup(context, v.getWidth());
                popup.setAdapter(new CountAdapter(context));
                popup.setSource(heights);
                popup.setOnOptionSelectListener(this);
                popup.refresh();
                popup.showAsDropDown(v);
            }
        }

        @Override
        public void onOptionSelected(OptionPopup popup, OptionItem<?> item) {
            if (rule != null) {
                rule.height = heights.getSelectedId();
                rule.heightStr = heights.getSelectedText();
                height.setText(rule.heightStr);
            }
            popup.dismiss();
        }
    }
}
