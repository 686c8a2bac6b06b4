/*
 * Builds the search form: a text box with a clear button, three radio groups with preset choices,
 * and five drop-down buttons that each open one shared OptionPopup over their own option source
 * and adapter. The base activity's initContentView, initViews and initData set it up in that
 * order. initData needs the "extra:searchType" extra and closes the page without it, and only that
 * branch builds the sources and adapters that onClick later hands to the popup. A pick in the
 * popup comes back through popupListener, which finds the button to relabel from the type of the
 * source.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lorvoto.txhui.dialog.ChooseListDialog;
import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.option.AgeOptions;
import com.lorvoto.txhui.option.CitySource;
import com.lorvoto.txhui.option.HeightSource;
import com.lorvoto.txhui.option.ProvinceSource;
import com.lorvoto.txhui.option.RegionSource;

/**
 * 
 * @ClassName: SearchActivity 
 * @Description: 搜星
 *
 */
public class SearchActivity extends BaseAnalyticActivity implements View.OnClickListener {
	
	/**
	 * One listener serves the shared popup and tells the sources apart with instanceof, so each
	 * source type has to stay tied to one button. Index 0 puts the button's placeholder label back
	 * and any other index shows the picked text. For example, picking index 3 in the AgeOptions
	 * list sets ageButton to that entry's text, while index 0 restores "年龄".
	 */
	OptionSelectListener popupListener = new OptionSelectListener() {
		
		@Override
		public void onOptionSelected(OptionPopup popup, com.lorvoto.txhui.option.OptionItem filter) { int selected = filter.getSelectedIndex();
			// onClick opens the RegionSource from categoryButton, so a pick from it relabels
			// categoryButton and is kept in categoryIndex.
			if (filter instanceof RegionSource) {
				categoryIndex = selected;
				if (categoryIndex == 0) {
					categoryButton.setText("行业");
				} else {
					categoryButton.setText(((RegionSource)filter).getSelectedText());
				}
			} else if (filter instanceof CitySource) {
				starTypeIndex = selected;
				if (starTypeIndex == 0) {
					starTypeButton.setText("职业");
				} else {
					starTypeButton.setText(((CitySource)filter).getSelectedText());
				}
			} else if (filter instanceof ProvinceSource) {
				keywordIndex = selected;
				if (keywordIndex == 0) {
					keywordButton.setText("地区");
				} else {
					keywordButton.setText(((ProvinceSource)filter).getSelectedText());
				}
			} else if (filter instanceof HeightSource) {
				if (selected == 0) {
					regionButton.setText("身高");
				} else {
					regionButton.setText(((HeightSource)filter).getSelectedText());
				}
			} else if (filter instanceof AgeOptions) {
				if (selected == 0) {
					ageButton.setText("年龄");
				} else {
					ageButton.setText(((AgeOptions)filter).getSelectedText());
				}
			}
		}
	};
	
	/** 搜索框 */
	private EditText searchInput;
	
	/** 清除按钮 */
	ImageButton clearButton;
	
	TextView categoryButton;
	
	TextView regionButton;
	
	TextView ageButton;
	
	TextView keywordButton;
	
	TextView starTypeButton;
	
	/**
	 * Shown from starTypeButton, not categoryButton; onClick sets up this pairing.
	 */
	CitySource categoryFilter;
	
	ProvinceSource keywordFilter;
	
	AgeOptions ageFilter;
	
	HeightSource regionFilter;
	
	/**
	 * Opened from categoryButton; its current text is also categoryButton's first label in
	 * initData.
	 */
	RegionSource starTypeFilter;
	
	/**
	 * These three fields hold the last index picked in the RegionSource, ProvinceSource and
	 * CitySource lists. Only popupListener writes them, and 0 means the placeholder is shown.
	 */
	int categoryIndex;
	
	int keywordIndex;
	
	int starTypeIndex;
	
	/**
	 * Built on first use by showFilterPopup and then reused for every drop-down button.
	 */
	private OptionPopup filterPopup;
	/**
	 * starAdapter backs the category, age and region lists; historyAdapter backs the star-type and
	 * keyword lists.
	 */
	private CountAdapter starAdapter;
	private CityListAdapter historyAdapter;
	
	private int searchType;
	
	@Override
	public final void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_search_star);
	}
	@Override
	public final void initViews() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		clearButton = (ImageButton) findViewById(R.id.search_clear);
		clearButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			// The clear button is visible only while the box holds text. Clearing with
			// setText(null) empties the box, which brings the watcher here and hides the button
			// again.
			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				if (TextUtils.isEmpty(content)) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// The default button of each group is checked before its listener is attached, so that
		// first check never reaches onCheckedChanged.
		RadioGroup genderGroup = (RadioGroup) findViewById(R.id.search_gender);
		((RadioButton)findViewById(R.id.search_woman)).setChecked(true);
		genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.search_man:
					
					break;
				case R.id.search_woman:
					
					break;
				default:
					break;
				}
			}
		});
		
		RadioGroup typeGroup = (RadioGroup) findViewById(R.id.search_type);
		((RadioButton)findViewById(R.id.search_other)).setChecked(true);
		typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.search_stars:
					
					break;
				case R.id.search_other:
					
					break;
				default:
					break;
				}
			}
		});
		
		RadioGroup ageTypeGroup = (RadioGroup) findViewById(R.id.search_age_type);
		((RadioButton)findViewById(R.id.search_age_type_others)).setChecked(true);
		ageTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.search_age_type_star:
					
					break;
				case R.id.search_age_type_others:
					
					break;
				default:
					break;
				}
			}
		});
		
		// Every drop-down button routes to onClick. The category, age and region buttons get their
		// first labels in initData, while the other two keep the text from the layout.
		starTypeButton = (TextView) findViewById(R.id.search_star_type);
		starTypeButton.setOnClickListener(this);
		
		keywordButton = (TextView) findViewById(R.id.search_keyword);
		keywordButton.setOnClickListener(this);
		
		ageButton = (TextView) findViewById(R.id.search_age);
		ageButton.setOnClickListener(this);
		
		regionButton = (TextView) findViewById(R.id.search_region);
		regionButton.setOnClickListener(this);
		
		categoryButton = (TextView) findViewById(R.id.search_category);
		categoryButton.setOnClickListener(this);
		
		findViewById(R.id.search_do).setOnClickListener(this);
		findViewById(R.id.search_age_signup).setOnClickListener(this);
	}
	@Override
	public final void initData() {
		Bundle p = getIntent().getExtras();
		if (p != null && p.containsKey("extra:searchType")) {
			this.searchType = p.getInt("extra:searchType");
			
			// The adapters and sources exist only after this branch runs; onClick passes them to
			// the popup as they are.
			this.historyAdapter = new CityListAdapter(this);
			this.starAdapter = new CountAdapter(this);
			
			starTypeFilter = new RegionSource(this);
			categoryButton.setText(starTypeFilter.getSelectedText());
			
			categoryFilter = new CitySource(this);
			keywordFilter = new ProvinceSource(this);
			
			ageFilter = new AgeOptions(this);
			ageButton.setText(ageFilter.getSelectedText());
			
			regionFilter = new HeightSource(this);
			regionButton.setText(regionFilter.getSelectedText());
			
			// Runs SelectCountLoader with an empty argument array, after every source has been
			// built.
			new SelectCountLoader(this).executeTask(new Void[0]);
		} else {
			// Without the extra, the page closes before any source or adapter is built.
			finish();
		}
	}
	
	/**
	 * Creates the popup once, with the application context and the anchor's width. On every call
	 * it then sets the width to the anchor's again and calls update(), so a popup first sized for
	 * a 300 px button shrinks to 180 px when opened from a 180 px button. The same instance is
	 * returned each time.
	 */
	private OptionPopup showFilterPopup(View parent) {
		if (this.filterPopup == null) {
			this.filterPopup = new OptionPopup(getApplicationContext(), parent.getWidth());
			this.filterPopup.setOnOptionSelectListener(this.popupListener);
		}
		this.filterPopup.setWidth(parent.getWidth());
		this.filterPopup.update();
		return filterPopup;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search_clear:
			// Null text empties the box, and the text watcher then hides this button.
			searchInput.setText(null);
			break;
		case R.id.search_category:
			// Each drop-down case calls showFilterPopup four times on the same anchor. Only the
			// first call can create the popup; the others repeat the resize. The popup gets its
			// adapter and source before refresh() and is shown last.
			this.showFilterPopup(categoryButton).setAdapter(this.starAdapter);
			this.showFilterPopup(categoryButton).setSource(this.starTypeFilter);
			this.showFilterPopup(categoryButton).refresh();
			this.showFilterPopup(categoryButton).showAsDropDown(categoryButton);
			break;
		case R.id.search_star_type:
			this.showFilterPopup(view).setAdapter(this.historyAdapter);
			this.showFilterPopup(view).setSource(this.categoryFilter);
			this.showFilterPopup(view).refresh();
			this.showFilterPopup(view).showAsDropDown(view);
			break;
		case R.id.search_keyword:
			this.showFilterPopup(view).setAdapter(this.historyAdapter);
			this.showFilterPopup(view).setSource(this.keywordFilter);
			this.showFilterPopup(view).refresh();
			this.showFilterPopup(view).showAsDropDown(view);
			break;
		case R.id.search_age:
			this.showFilterPopup(ageButton).setAdapter(this.starAdapter);
			this.showFilterPopup(ageButton).setSource(this.ageFilter);
			this.showFilterPopup(ageButton).refresh();
			this.showFilterPopup(ageButton).showAsDropDown(ageButton);
			break;
		case R.id.search_age_signup:
			// Opens a ChooseListDialog on top of the form.
			ChooseListDialog dailog = new ChooseListDialog(this);
			dailog.show();
			break;
		case R.id.search_region:
			this.showFilterPopup(regionButton).setAdapter(this.starAdapter);
			this.showFilterPopup(regionButton).setSource(this.regionFilter);
			this.showFilterPopup(regionButton).refresh();
			this.showFilterPopup(regionButton).showAsDropDown(regionButton);
			break;
		case R.id.search_do:
			openActivity(SearchResultActivity.class);
			break;
		default:
			break;
		}
	}
}
