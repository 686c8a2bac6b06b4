/*
 * Builds a notice search form from a keyword box, sex and region-type radio groups, and province,
 * city, age, height and region pickers. All the pickers share one OptionPopup, which is configured
 * and shown for each tap. Submitting reads the texts, the picker indexes and the sex and verify
 * fields into a Search. That Search is passed to NoticeSearchResultActivity under "extra:key". sex
 * and verify start at -1, and no method of this class changes them.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.CityListAdapter;
import com.lorvoto.txhui.adapter.CountAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.Search;
import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.option.AgeOptions;
import com.lorvoto.txhui.option.CitySource;
import com.lorvoto.txhui.option.HeightSource;
import com.lorvoto.txhui.option.ProvinceSource;
import com.lorvoto.txhui.option.RegionSource;

public class NoticeSearchActivity extends BaseAnalyticActivity implements View.OnClickListener{

    /**
     * Default of -1 for both is sent in the Search unless something else assigns them.
     */
    int sex=-1;
    int verify=-1;
    RegionSource regionSource;
    TextView regionText,provinceText,cityText,heightText,ageText;
    HeightSource heightOptions;
    AgeOptions ageOptions;
    CitySource cityOptions;
    ProvinceSource provinceOptions;
    private ImageButton clearButton;
    private EditText keywordEdit;
    private CountAdapter countAdapter;
    private CityListAdapter cityAdapter;
    /**
     * One listener instance is attached to the popup when it is first created and reused for every
     * picker.
     */
    OptionSelectListener listener=new PopupDismissAdapterListener(this);
    private OptionPopup popup;


    @Override
    public final void initContentView(Bundle inst) {
        setContentView(R.layout.activity_notice_search);
    }

    @Override
    public final void initViews() {
        findViewById(R.id.action_submit).setOnClickListener(this);
        regionText=(TextView)findViewById(R.id.textView_location);
        regionText.setOnClickListener(this);
        clearButton=(ImageButton)findViewById(R.id.imageButton_clear);
        clearButton.setOnClickListener(this);
        keywordEdit=(EditText)findViewById(R.id.editText_search);
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        RadioGroup sexGroup=(RadioGroup)findViewById(R.id.radioGroup_sex);
        RadioButton man=(RadioButton)findViewById(R.id.radioButton_man);
        // The radio is checked before the group listener is attached, so this initial choice does
        // not reach SexCheckListener and sex keeps its -1.
        man.setChecked(true);
        sexGroup.setOnCheckedChangeListener(new SexCheckListener(this));
        RadioGroup regionType=(RadioGroup)findViewById(R.id.radioGroup_region);
        RadioButton issue=(RadioButton)findViewById(R.id.radioButton_issue);
        // As with the sex group, this default is set before RegionCheckListener is attached and
        // does not go through it.
        issue.setChecked(true);
        regionType.setOnCheckedChangeListener(new RegionCheckListener(this));
        provinceText=(TextView)findViewById(R.id.textView_provinceName);
        provinceText.setOnClickListener(this);
        cityText=(TextView)findViewById(R.id.textView_cityName);
        cityText.setOnClickListener(this);
        ageText=(TextView)findViewById(R.id.textView_age);
        ageText.setOnClickListener(this);
        heightText=(TextView)findViewById(R.id.textView_height);
        heightText.setOnClickListener(this);
        findViewById(R.id.action_submit).setOnClickListener(this);
        findViewById(R.id.notice_search_title).setOnClickListener(this);
    }
    @Override
    public final void initData() {
        regionSource=new RegionSource(this);
        // The region, age and height labels start from their sources' current selections, so the
        // texts match what submit will read.
        regionText.setText(regionSource.getSelectedText());

        cityAdapter=new CityListAdapter(this);
        countAdapter=new CountAdapter(this);

        provinceOptions=new ProvinceSource(this);
        cityOptions=new CitySource(this);
        ageOptions=new AgeOptions(this);
        ageText.setText(ageOptions.getSelectedText());
        heightOptions=new HeightSource(this);
        heightText.setText(heightOptions.getSelectedText());
        // Started last, after every option source exists.
        new SearchOptionsTask(this).execute();
    }
    /**
     * Creates the popup lazily once and then resizes it to the tapped view's width on every call.
     * It returns the same instance each time, so the repeated calls in onClick all configure one
     * popup.
     */
    private OptionPopup showPopup(View view){
        if(null==popup){
            popup=new OptionPopup(getApplicationContext(),view.getWidth());
            popup.setOnOptionSelectListener(listener);
        }
        popup.setWidth(view.getWidth());
        popup.update();
        return popup;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView_provinceName:
                // Each picker sets its adapter and source before refresh and showAsDropDown,
                // because the single popup may still hold another picker's source.
                showPopup(v).setAdapter(cityAdapter);
                showPopup(v).setSource(provinceOptions);
                showPopup(v).refresh();
                showPopup(v).showAsDropDown(v);
                break;
            case R.id.textView_cityName:
                showPopup(v).setAdapter(cityAdapter);
                showPopup(v).setSource(cityOptions);
                showPopup(v).refresh();
                showPopup(v).showAsDropDown(v);
                break;
            case R.id.textView_age:
                // Age, height and region anchor to their stored TextView fields rather than the
                // clicked view; for these ids they are the same views.
                showPopup(ageText).setAdapter(countAdapter);
                showPopup(ageText).setSource(ageOptions);
                showPopup(ageText).refresh();
                showPopup(ageText).showAsDropDown(ageText);
                break;
            case R.id.textView_height:
                showPopup(heightText).setAdapter(countAdapter);
                showPopup(heightText).setSource(heightOptions);
                showPopup(heightText).refresh();
                showPopup(heightText).showAsDropDown(heightText);
                break;
            case R.id.textView_location:
                // Region uses countAdapter like age and height, while province and city use
                // cityAdapter.
                showPopup(regionText).setAdapter(countAdapter);
                showPopup(regionText).setSource(regionSource);
                showPopup(regionText).refresh();
                showPopup(regionText).showAsDropDown(regionText);
                break;
            case R.id.imageButton_clear:
                // Clears the keyword; the text watcher attached in initViews sees this change too.
                keywordEdit.setText(null);
                break;
            case R.id.notice_search_stars:
                openActivity(SearchResultActivity.class);
                break;
            case R.id.action_submit:
                // Keyword, province and city are trimmed texts; age, height and region type come
                // from the sources' selected indexes.
                String key=keywordEdit.getText().toString().trim();
                String province=provinceText.getText().toString().trim();
                String city = cityText.getText().toString().trim();
                int age=ageOptions.getSelectedIndex();
                int height=heightOptions.getSelectedIndex();
                int type=regionSource.getSelectedIndex();
                Search search=new Search();
                search.key=key;
                search.province=province;
                search.city=city;
                search.sex=sex;
                // Age and height indexes are sent one lower, so index 0 becomes -1 and index 3
                // becomes 2.
                search.age=age-1;
                search.height=height-1;
                search.verify=verify;
                search.type=type;
                // A province or city equal to this placeholder literal is sent as an empty string.
                if("不限".equals(search.province))search.province="";
                if("不限".equals(search.city))search.city="";
                Bundle bundle=new Bundle();
                // The key must match the one NoticeSearchResultActivity reads; without it that
                // screen never loads.
                bundle.putParcelable("extra:key",search);
                openActivity(NoticeSearchResultActivity.class,bundle);
                break;

        }
    }
}
