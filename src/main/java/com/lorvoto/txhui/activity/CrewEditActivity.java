/*
 * Edits a crew record (cycle days, budget, shooting date and free text) and returns it to the
 * caller as the activity result. initData fills the fields from a CrewContent passed under
 * "extra:key". Submit checks the three required fields in order and stops with a toast at the
 * first blank one; otherwise it packs a new CrewContent under the same key and finishes with
 * RESULT_OK. The shooting date is chosen in a calendar dialog that is built on first use and then
 * reused, and when the shown date splits into three dash-separated parts the dialog is preset to
 * them.
 */
package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.CrewContent;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.dialog.ChooseCalendarDialog;
import com.quanenix.lib.utils.ToastUtils;

/**
 * 编辑剧组信息
 *
 *
 */
public class CrewEditActivity extends BaseAnalyticActivity implements View.OnClickListener {

    private EditText dayEdit, moneyEdit, contentEdit;

    /**
     * Holds the chosen shooting date; it is read back on submit and again each time the dialog
     * opens.
     */
    TextView shotTimeView;

    /**
     * Built lazily on the first date tap and kept for later taps, so the title, years and listener
     * are set only once.
     */
    private ChooseCalendarDialog calendarDialog;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crew_edit);
    }

    @Override
    public final void initViews() {
        shotTimeView = (TextView) findViewById(R.id.shot_time);
        shotTimeView.setOnClickListener(this);
        findViewById(R.id.rl_shot_time).setOnClickListener(this);

        dayEdit = (EditText) findViewById(R.id.et_crew_edit_day);
        moneyEdit = (EditText) findViewById(R.id.et_crew_edit_money);
        contentEdit = (EditText) findViewById(R.id.et_crew_edit_content);

        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extra, or with a null parcelable, every field starts empty.
        if (bundle != null && bundle.containsKey("extra:key")) {
            CrewContent crewContent = bundle.getParcelable("extra:key");
            if (crewContent != null) {
                dayEdit.setText(crewContent.day);
                moneyEdit.setText(crewContent.money);
                contentEdit.setText(crewContent.content);
                shotTimeView.setText(crewContent.shottime);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in the order days, budget, date, and only the first missing value is
                // reported.
                String day = dayEdit.getText().toString().trim();
                if (TextUtils.isEmpty(day)) {
                    ToastUtils.show(this, "请输入周期时间");
                    return;
                }
                String money = moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(this, "请输入剧组预算");
                    return;
                }
                String shottime = shotTimeView.getText().toString().trim();
                if (TextUtils.isEmpty(shottime)) {
                    ToastUtils.show(this, "请选择拍摄时间");
                    return;
                }
                // The description is optional and may be returned as an empty string.
                String content = contentEdit.getText().toString().trim();

                // A new object is built rather than changing the one passed in; the caller reads
                // it from the result extras under the same key.
                CrewContent crewContent = new CrewContent();
                crewContent.day = day;
                crewContent.money = money;
                crewContent.content = content;
                crewContent.shottime = shottime;

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra:key", crewContent);
                intent.putExtras(bundle);
                // Leaving the screen any other way gives the caller the default canceled result
                // with no data.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.shot_time:
            // The date text and its surrounding row open the same dialog.
            case R.id.rl_shot_time:
                String time = shotTimeView.getText().toString().trim();
                if (calendarDialog == null) {
                    calendarDialog = new ChooseCalendarDialog(this);
                    calendarDialog.setYears(CalendarConfig.getYears());
                    calendarDialog.setListener(new CalendarDialogListener(this));
                    calendarDialog.setTitleText(getString(R.string.choose_date));
                }
                if (!TextUtils.isEmpty(time)) {
                    // Example: text of the form Y-M-D splits into three parts, passed in order as
                    // year, month and day; text with any other number of parts opens the dialog
                    // without presetting a date.
                    String[] date = time.split("-");
                    if (date.length == 3) {
                        calendarDialog.selectYear(date[0]);
                        calendarDialog.selectMonth(date[1]);
                        calendarDialog.selectDay(date[2]);
                    }
                }
                calendarDialog.show();
                break;

            default:
                break;
        }
    }
}
