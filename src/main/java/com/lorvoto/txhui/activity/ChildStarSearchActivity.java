/*
 * Collects search filters for child stars and opens the result screen with them. The type, fee,
 * province, city, age and height drop-downs share one popup that is built on first use. Each tap
 * sets the popup's adapter and option source, refreshes it and shows it under the tapped text, and
 * popupListener receives the choice. Sex and verification come from radio groups, whose listeners
 * write selectedSex and selectedVerify. On search, the label texts and selected indices become a
 * ChildStarSearch, with the age and height indices mapped to numeric ranges, and it is passed on
 * as a Parcelable.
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
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.ChildStarSearch;
import com.lorvoto.txhui.dialog.ChooseListDialog;
import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.adapter.CityListAdapter;
import com.lorvoto.txhui.adapter.CountAdapter;
import com.lorvoto.txhui.option.AgeOptions;
import com.lorvoto.txhui.option.CitySource;
import com.lorvoto.txhui.option.FeeSelector;
import com.lorvoto.txhui.option.HeightSource;
import com.lorvoto.txhui.option.ProvinceSource;
import com.lorvoto.txhui.option.TypeOptions;

/**
 * 搜索明星界面
 */
public class ChildStarSearchActivity extends BaseAnalyticActivity implements View.OnClickListener {

    /**
     * 性别选项
     */
    int selectedSex = -1;
    /**
     * 是否认证选项
     */
    int selectedVerify = -1;

    /**
     * 明星类型文本
     */
    TextView typeText;
    /**
     * 跟本费文本
     */
    TextView moneyText;
    /**
     * 省份文本
     */
    TextView provinceText;
    /**
     * 城市文本
     */
    TextView cityText;
    /**
     * 年龄描述
     */
    TextView ageText;
    /**
     * 身高描述
     */
    TextView heightText;

    /**
     * 跟本费选项
     */
    FeeSelector moneyProvider;
    /**
     * 省份选项
     */
    ProvinceSource provinceProvider;
    /**
     * 城市选项
     */
    CitySource cityProvider;
    /**
     * 年龄选项
     */
    AgeOptions ageProvider;
    /**
     * 身高选项
     */
    HeightSource heightProvider;

    /**
     * 关键词
     */
    private EditText keywordInput;
    /**
     * 清除关键词按钮
     */
    ImageButton clearKeywordButton;

    /**
     * 筛选PopupWindow
     */
    private OptionPopup filterPopup;

    /**
     * 公用选项
     */
    private CountAdapter sharedOptionAdapter;
    /**
     * 省份/城市选项
     */
    private CityListAdapter regionAdapter;

    /**
     * 明星类型选项
     */
    TypeOptions typeProvider;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_child_star);
    }

    @Override
    public final void initViews() {
        moneyText = (TextView) findViewById(R.id.money_text);
        moneyText.setOnClickListener(this);
        typeText = (TextView) findViewById(R.id.type_text);
        typeText.setOnClickListener(this);
        findViewById(R.id.search_star_btn).setOnClickListener(this);

        clearKeywordButton = (ImageButton) findViewById(R.id.delete_btn);
        clearKeywordButton.setOnClickListener(this);
        keywordInput = (EditText) findViewById(R.id.child_star_name_edit);
        keywordInput.addTextChangedListener(new KeywordTextWatcher(this));

        // The default radio is checked before the listener is attached, so that first check never
        // reaches the listener and selectedSex stays at -1.
        RadioGroup radioGroupSex = (RadioGroup) findViewById(R.id.sex_radio_group);
        ((RadioButton) findViewById(R.id.sex_both_radio)).setChecked(true);
        // 性别
        radioGroupSex.setOnCheckedChangeListener(new SexCheckedChangeListener(this));
        // Same order as for sex: selectedVerify stays at -1 until the user picks another option.
        RadioGroup radioGroupVip = (RadioGroup) findViewById(R.id.verify_radio_group);
        ((RadioButton) findViewById(R.id.verify_both_radio)).setChecked(true);
        // 是否认证
        radioGroupVip.setOnCheckedChangeListener(new VerifyCheckedChangeListener(this));

        provinceText = (TextView) findViewById(R.id.province_text);
        provinceText.setOnClickListener(this);
        cityText = (TextView) findViewById(R.id.city_text);
        cityText.setOnClickListener(this);
        ageText = (TextView) findViewById(R.id.age_text);
        ageText.setOnClickListener(this);
        heightText = (TextView) findViewById(R.id.height_text);
        heightText.setOnClickListener(this);
        // The row around the height text has its own click, which opens ChooseListDialog rather
        // than the height drop-down.
        findViewById(R.id.height_linear).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // 类型选项
        typeProvider = new TypeOptions(this);
        // Each source is created before its label is set, because the label shows that source's
        // currently selected text.
        typeText.setText(typeProvider.getSelectedText());
        // 费用选项
        moneyProvider = new FeeSelector(this);
        moneyText.setText(moneyProvider.getSelectedText());
        // 省份/城市选项适配器
        regionAdapter = new CityListAdapter(this);
        // 公用选项适配器
        sharedOptionAdapter = new CountAdapter(this);

        // regionAdapter serves both province and city lists, and sharedOptionAdapter serves the
        // other four; neither is given to the popup until a click.
        provinceProvider = new ProvinceSource(this);
        cityProvider = new CitySource(this);
        // 年龄选项
        ageProvider = new AgeOptions(this);
        ageText.setText(ageProvider.getSelectedText());
        // 身高选项
        heightProvider = new HeightSource(this);
        heightText.setText(heightProvider.getSelectedText());

        // Started last, once every option source and adapter field has been assigned; it receives
        // the activity itself.
        new LoadOptionsTask(this).execute();
    }

    /**
     * 选择的筛选选项的回调
     */
    OptionSelectListener popupListener = new SearchOptionSelectListener(this);

    /**
     * 获取筛选弹窗，并按所给控件调整宽度
     */
    private OptionPopup getFilterPopup(View view) {
        // Built once, with the application context and the first tapped view's width; every later
        // call reuses this instance and its listener.
        if (filterPopup == null) {
            filterPopup = new OptionPopup(getApplicationContext(),view.getWidth());
            filterPopup.setOnOptionSelectListener(popupListener);
        }
        // The width is reset on every call, so the popup always matches the control it will drop
        // below; update() applies the new size even if the popup is already showing.
        filterPopup.setWidth(view.getWidth());
        filterPopup.update();
        return filterPopup;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /** 清除关键词 **/
            case R.id.delete_btn: {
                keywordInput.setText(null);
                break;
            }
            /** 选择明星类型 **/
            case R.id.type_text: {
                // 显示类型筛选下拉列表
                getFilterPopup(view).setAdapter(sharedOptionAdapter);
                // All four getFilterPopup calls return the same popup and each reapplies the
                // width; refresh comes after both setters, so it works on this source and adapter
                // rather than those left by the previous drop-down.
                getFilterPopup(view).setSource(typeProvider);
                getFilterPopup(view).refresh();
                getFilterPopup(view).showAsDropDown(view);
                break;
            }
            /** 选择跟本费 **/
            case R.id.money_text: {
                // 显示费用筛选下拉列表
                getFilterPopup(view).setAdapter(sharedOptionAdapter);
                getFilterPopup(view).setSource(moneyProvider);
                getFilterPopup(view).refresh();
                getFilterPopup(view).showAsDropDown(view);
                break;
            }
            /** 选择省份 **/
            case R.id.province_text: {
                // 显示地区筛选下拉列表
                getFilterPopup(view).setAdapter(regionAdapter);
                // Province and city share regionAdapter, and only the option source differs.
                getFilterPopup(view).setSource(provinceProvider);
                getFilterPopup(view).refresh();
                getFilterPopup(view).showAsDropDown(view);
                break;
            }
            /** 选择城市 **/
            case R.id.city_text: {
                // 显示地区筛选下拉列表
                getFilterPopup(view).setAdapter(regionAdapter);
                getFilterPopup(view).setSource(cityProvider);
                getFilterPopup(view).refresh();
                getFilterPopup(view).showAsDropDown(view);
                break;
            }
            /** 选择年龄 **/
            case R.id.age_text: {
                // 显示年龄筛选下拉列表
                getFilterPopup(ageText).setAdapter(sharedOptionAdapter);
                // ageText is the clicked view in this case, so passing it directly matches what
                // the other cases do with view.
                getFilterPopup(ageText).setSource(ageProvider);
                getFilterPopup(ageText).refresh();
                getFilterPopup(ageText).showAsDropDown(ageText);
                break;
            }
            /** 选择身高 **/
            case R.id.height_text: {
                // 显示身高筛选下拉列表
                getFilterPopup(heightText).setAdapter(sharedOptionAdapter);
                getFilterPopup(heightText).setSource(heightProvider);
                getFilterPopup(heightText).refresh();
                getFilterPopup(heightText).showAsDropDown(heightText);
                break;
            }
            case R.id.height_linear: {
                // A new dialog is built on every tap.
                new ChooseListDialog(this).show();
                break;
            }
            /** 更多 **/
            case R.id.load_more: {
                openActivity(SearchResultActivity.class);
                break;
            }
            /** 搜索 **/
            case R.id.search_star_btn: {
                ChildStarSearch search = new ChildStarSearch();
                search.key = keywordInput.getText().toString().trim();
                search.province = provinceText.getText().toString().trim();
                search.city = cityText.getText().toString().trim();
                // A province or city label reading "不限" is sent as an empty string instead of the
                // label text.
                if ("不限".equals(search.province)) {
                    search.province = "";
                }
                if ("不限".equals(search.city)) {
                    search.city = "";
                }
                // 年龄区间
                int ageIndex = ageProvider.getSelectedIndex();
                int[] ageRange = new int[2];
                switch (ageIndex) {
                    case 0:
                        ageRange[0] = 0;
                        ageRange[1] = 100;
                        break;
                    case 1:
                        ageRange[0] = 0;
                        ageRange[1] = 1;
                        break;
                    case 2:
                        ageRange[0] = 1;
                        ageRange[1] = 3;
                        break;
                    case 3:
                        ageRange[0] = 4;
                        ageRange[1] = 6;
                        break;
                    case 4:
                        ageRange[0] = 7;
                        ageRange[1] = 9;
                        break;
                    case 5:
                        ageRange[0] = 10;
                        ageRange[1] = 12;
                        break;
                    case 6:
                        ageRange[0] = 13;
                        ageRange[1] = 15;
                        break;
                    case 7:
                        ageRange[0] = 16;
                        ageRange[1] = 18;
                        break;
                    default:
                        break;
                }
                search.agemin = ageRange[0];
                search.agemax = ageRange[1];
                // 身高区间
                int heightIndex = heightProvider.getSelectedIndex();
                int[] heightRange = new int[2];
                switch (heightIndex) {
                    case 0:
                        heightRange[0] = 0;
                        heightRange[1] = 300;
                        break;
                    case 1:
                        heightRange[0] = 0;
                        heightRange[1] = 50;
                        break;
                    case 2:
                        heightRange[0] = 50;
                        heightRange[1] = 80;
                        break;
                    case 3:
                        heightRange[0] = 80;
                        heightRange[1] = 100;
                        break;
                    case 4:
                        heightRange[0] = 100;
                        heightRange[1] = 120;
                        break;
                    case 5:
                        heightRange[0] = 120;
                        heightRange[1] = 150;
                        break;
                    case 6:
                        heightRange[0] = 150;
                        heightRange[1] = 180;
                        break;
                    case 7:
                        heightRange[0] = 180;
                        heightRange[1] = 300;
                        break;
                    default:
                        break;
                }
                search.heightmin = heightRange[0];
                search.heightmax = heightRange[1];

                // verify and sex keep -1 unless a radio listener changed them. money is the fee
                // option's index itself, not an amount.
                search.verify = selectedVerify;
                search.money = moneyProvider.getSelectedIndex();
                search.sex = selectedSex;
                // One type index drives two flags: index 3 sets potential to 1, index 2 sets
                // strength to 1, and every other index leaves both at 0, so at most one of them is
                // 1.
                search.potential = typeProvider.getSelectedIndex() == 3 ? 1 : 0;
                search.strength = typeProvider.getSelectedIndex() == 2 ? 1 : 0;
                Bundle bundle = new Bundle();
                // The whole filter object is passed as a single Parcelable under "extra:key".
                bundle.putParcelable("extra:key", search);
                openActivity(SearchResultActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }
}
