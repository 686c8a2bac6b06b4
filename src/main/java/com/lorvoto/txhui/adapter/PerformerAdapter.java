package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.Performers;
import com.lorvoto.txhui.option.HeightSource;

import java.util.List;

/**
 * The roles of a notice on its detail page: name, what the role asks for (sex, age, height), how
 * many children it seeks and how many signed up, the fee and the description, and a join button.
 * The join button's tag is the row's position in the roles list; its clicks go to the listener
 * set here. While the notice's state is other than 0 (recruiting) the buttons are disabled and
 * send no clicks.
 */
public class PerformerAdapter extends ListRowAdapter<Performers> {
    private final List<String> heights;
    private View.OnClickListener clickListener;
    private int state;

    public PerformerAdapter(Context context) {
        super(context, R.layout.item_performer);
        this.heights = new HeightSource(context).getDatas();
    }

    public void setItems(List<Performers> items) {
        setData(items);
    }

    /**
     * Gets the join buttons' clicks; the clicked view's tag is the role's position (an Integer).
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        notifyDataSetChanged();
    }

    /**
     * The notice's state: 0 takes sign-ups, any other value (stopped or deleted) closes them.
     */
    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(View row, Performers role, int position) {
        ((TextView) row.findViewById(R.id.performer_name)).setText(role.name);
        ((TextView) row.findViewById(R.id.performer_require)).setText(
                context.getString(R.string.adp2_performer_require, sex(role.sex), age(role), height(role.height)));
        ((TextView) row.findViewById(R.id.performer_count)).setText(
                context.getString(R.string.adp2_performer_count, role.num, role.enrollnum));
        ((TextView) row.findViewById(R.id.performer_pay)).setText(
                TextUtils.isEmpty(role.paycheck) ? null : context.getString(R.string.adp2_performer_pay, role.paycheck));
        ((TextView) row.findViewById(R.id.performer_memo)).setText(role.memo);

        TextView join = (TextView) row.findViewById(R.id.btn_join);
        boolean open = state == 0;
        join.setEnabled(open);
        join.setText(open ? R.string.adp2_join : R.string.adp2_join_closed);
        join.setTag(position);
        join.setOnClickListener(open ? clickListener : null);
    }

    /** 0 boy, 1 girl (as the forms send it), anything else either. */
    private String sex(int sex) {
        switch (sex) {
            case 0:
                return context.getString(R.string.adp2_sex_male);
            case 1:
                return context.getString(R.string.adp2_sex_female);
            default:
                return context.getString(R.string.adp2_any);
        }
    }

    private String age(Performers role) {
        if (TextUtils.isEmpty(role.minage) && TextUtils.isEmpty(role.maxage)) {
            return context.getString(R.string.adp2_any);
        }
        return context.getString(R.string.adp2_performer_age, role.minage, role.maxage);
    }

    /** The height option's code as the notice forms send it: its place in HeightSource less one. */
    private String height(int code) {
        return code >= 0 && code + 1 < heights.size() ? heights.get(code + 1) : context.getString(R.string.adp2_any);
    }
}
