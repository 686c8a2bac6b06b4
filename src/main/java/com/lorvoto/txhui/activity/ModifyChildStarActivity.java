/*
 * Edits an existing child star profile whose id arrives in the "extra:id" extra. initData asks
 * ChildStarLoader for the detail, and onResponse fills the fields, radio buttons, tag grid and
 * cover grid from it. Fields change through small dialogs, one shared dropdown popup and
 * photo-picker results, and each writes its text back into the views, which hold the form state.
 * Submitting validates the views, uploads local images through FileUploader, swaps local paths for
 * the returned server paths and then sends the update in submitForm. One onResponse serves both
 * presenters, so request codes 1 (upload), 2 (update) and 3 (detail load) must stay distinct.
 */
package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.CityListAdapter;
import com.lorvoto.txhui.adapter.CountAdapter;
import com.lorvoto.txhui.adapter.ImageGridAdapter;
import com.lorvoto.txhui.adapter.SkillAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.ChildStarDetail;
import com.lorvoto.txhui.bean.FileUploadResponse;
import com.lorvoto.txhui.bean.UploadList;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.dialog.BaseEnterDialog;
import com.lorvoto.txhui.dialog.ChooseCalendarDialog;
import com.lorvoto.txhui.dialog.ChooseListDialog;
import com.lorvoto.txhui.dialog.DialogListener;
import com.lorvoto.txhui.dialog.ModifyNameDialog;
import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.request.FileUploader;
import com.lorvoto.txhui.option.CitySource;
import com.lorvoto.txhui.option.FeeSelector;
import com.lorvoto.txhui.option.ProvinceSource;
import com.lorvoto.txhui.util.EmptyChecker;
import com.lorvoto.txhui.util.ImageOptions;
import com.lorvoto.txhui.widget.CircularImage;
import com.lorvoto.txhui.widget.GridViewEx;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.FileUtils;
import com.quanenix.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyChildStarActivity extends BaseAnalyticActivity implements View.OnClickListener, DialogListener, ResponseListener {
    /**
     * Backs the cover grid from coverList; its add toggle is switched off whenever a cover is
     * present.
     */
    ImageGridAdapter coverAdapter;
    SkillAdapter tagAdapter;
    private CircularImage portraitView;
    private EditText trainingEdit1;
    private EditText trainingEdit2;
    /**
     * One popup shared by the feeTypeView, locationView and fee pickers; getDropdown creates it on
     * first use.
     */
    private OptionPopup dropdownPopup;
    /**
     * Source for the fee dropdown; its selected index, not the shown text, is what submitForm
     * sends as the fee.
     */
    FeeSelector feeSelector;
    TextView feeTypeView;
    TextView locationView;
    // 区域选择
    CitySource firstProvider;
    ProvinceSource secondProvider;
    private CityListAdapter firstAdapter;
    private CountAdapter secondAdapter;
    ImageView clearFirstTrainButton, clearSecondTrainButton;
    /**
     * Each holds either a local path from the photo picker or a server path from the loaded detail
     * or an upload response; submitForm sends whatever is held at that moment.
     */
    private String portraitPath, coverPath;
    /**
     * Cover grid entries: a null entry is the add slot, and a real cover is kept at index 0.
     */
    List<String> coverList = new ArrayList<>();

    /**
     * Fee labels indexed by the detail's money value; filled only when an id is present.
     */
    private List<String> feeOptions = new ArrayList<>();

    private ChildStarLoader detailPresenter; // 艺二代详情加载
    private ChildStarDetail detail;
    private String childId;

    private TextView nameView, stageNameView, birthdayView;
    private TextView heightView;
    private TextView weightView;

    TextView feeView;

    private RadioButton maleRadio, femaleRadio;

    /**
     * 0 for male and 1 for female, kept in step with the radio group and the loaded detail.
     */
    int sex;

    private FileUploader submitPresenter; // 图片上传

    /**
     * Dialogs are built once and reused; onConfirm tells them apart by identity.
     */
    private ModifyNameDialog nameDialog;
    private ModifyNameDialog stageNameDialog;
    private ChooseListDialog heightDialog;
    private ChooseListDialog weightDialog;
    private ChooseCalendarDialog birthdayDialog;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_child);
    }

    @Override
    public final void initViews() {
        clearSecondTrainButton = (ImageView) findViewById(R.id.clear_second_train_button);
        clearSecondTrainButton.setOnClickListener(this);
        clearFirstTrainButton = (ImageView) findViewById(R.id.clear_first_train_button);
        clearFirstTrainButton.setOnClickListener(this);

        findViewById(R.id.update_portrait).setOnClickListener(this);

        findViewById(R.id.name_tool).setOnClickListener(this);
        findViewById(R.id.update_portrait).setOnClickListener(this);
        findViewById(R.id.stage_name_tool).setOnClickListener(this);
        findViewById(R.id.birthday_tool).setOnClickListener(this);
        findViewById(R.id.height_tool).setOnClickListener(this);
        findViewById(R.id.weight_tool).setOnClickListener(this);
        findViewById(R.id.fee_tool).setOnClickListener(this);
        findViewById(R.id.part_tool).setOnClickListener(this);

        feeTypeView = (TextView) findViewById(R.id.fee_type_view);
        feeTypeView.setOnClickListener(this);
        locationView = (TextView) findViewById(R.id.area_view);
        locationView.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.name_view);
        stageNameView = (TextView) findViewById(R.id.stage_name_view);
        ((RadioGroup) findViewById(R.id.sex_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.male_radio:
                        sex = 0;
                        break;
                    case R.id.female_radio:
                        sex = 1;
                        break;
                }
            }
        });
        maleRadio = (RadioButton) findViewById(R.id.male_radio);
        femaleRadio = (RadioButton) findViewById(R.id.female_radio);
        birthdayView = (TextView) findViewById(R.id.birthday_view);

        heightView = (TextView) findViewById(R.id.height_view);
        weightView = (TextView) findViewById(R.id.weight_view);

        feeView = (TextView) findViewById(R.id.fee_view);
        trainingEdit1 = (EditText) findViewById(R.id.training_edit1);
        trainingEdit2 = (EditText) findViewById(R.id.training_edit2);
        trainingEdit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the trimmed text is non-empty; the second
                // watcher does the same for the other field.
                if (!TextUtils.isEmpty(trainingEdit1.getText().toString().trim())) {
                    clearFirstTrainButton.setVisibility(View.VISIBLE);
                } else {
                    clearFirstTrainButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        trainingEdit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(trainingEdit2.getText().toString().trim())) {
                    clearSecondTrainButton.setVisibility(View.VISIBLE);
                } else {
                    clearSecondTrainButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 提交修改
        Button abandonButton = (Button) findViewById(R.id.abandon_button);
        abandonButton.setOnClickListener(this);

        tagAdapter = new SkillAdapter(this);
        final GridViewEx gridView = (GridViewEx) findViewById(R.id.name_quality_grid);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        gridView.setAdapter(tagAdapter);

        final GridViewEx moreGridView = (GridViewEx) findViewById(R.id.cover_list_view);
        coverAdapter = new ImageGridAdapter(this);
        coverAdapter.setOnRemoveClickListener(this);
        moreGridView.setAdapter(coverAdapter);
        moreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cover grid uses this listener, so the switch has a single case.
                switch (parent.getId()) {
                    case R.id.cover_list_view:
                        // 空位表示添加封面
                        if (position < coverList.size() && coverList.get(position) == null) {
                            ChoosePhotoActivity.startForResult(ModifyChildStarActivity.this, 3, true);
                        }
                        break;
                }
            }
        });

        portraitView = (CircularImage) findViewById(R.id.portrait_view);
    }

    @Override
    public final void initData() {
        firstAdapter = new CityListAdapter(this);
        secondAdapter = new CountAdapter(this);
        firstProvider = new CitySource(this);
        secondProvider = new ProvinceSource(this);
        // Loads the first provider's data into its adapter on a background thread.
        new InitCityTask().execute();

        feeSelector = new FeeSelector(this);

        detailPresenter = new ChildStarLoader();
        detailPresenter.setListener(this);
        detailPresenter.setLoadingActivity(this.getClass());

        submitPresenter = new FileUploader();
        submitPresenter.setListener(this);
        submitPresenter.setLoadingActivity(this.getClass());

        Bundle bundle = getIntent().getExtras();
        // Without an id no detail is requested and feeOptions stays empty.
        if (null != bundle && bundle.containsKey("extra:id")) {
            feeOptions.clear();
            feeOptions.addAll(CalendarConfig.getFees());
            childId = bundle.getString("extra:id");
            detailPresenter.addRequestCode(3);
            detailPresenter.loadDetail(childId);
        }

        // Tag choices come from a string array; the loaded detail later restores which ones are
        // selected.
        tagAdapter.setData(Arrays.asList(getResources().getStringArray(R.array.video_catalog_list)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.part_tool:
                if (detail != null) {
                    // Opens the detail screen only after the detail has arrived.
                    StarDetailActivity.startWithAnnounceItem(this, detail.child);
                }
                break;
            case R.id.fee_type_view:
                // feeTypeView and locationView share the same popup and adapter; only the data
                // source differs, and dropdownListener picks the target view by which source
                // fired.
                getDropdown(v).setAdapter(firstAdapter);
                getDropdown(v).setSource(firstProvider);
                getDropdown(v).refresh();
                getDropdown(v).showAsDropDown(v);
                break;

            case R.id.area_view:
                getDropdown(v).setAdapter(firstAdapter);
                getDropdown(v).setSource(secondProvider);
                getDropdown(v).refresh();
                getDropdown(v).showAsDropDown(v);
                break;

            case R.id.update_portrait:
                ChoosePhotoActivity.startForResult(this, 1, true);
                break;

            case R.id.name_tool:
                // The content text is seeded only when the dialog is first built; later opens
                // reuse the instance as it was left.
                if (nameDialog == null) {
                    nameDialog = new ModifyNameDialog(this);
                    nameDialog.setListener(this);
                    nameDialog.setContentText(nameView.getText().toString().trim());
                }
                nameDialog.show();
                break;

            case R.id.stage_name_tool:
                if (stageNameDialog == null) {
                    stageNameDialog = new ModifyNameDialog(this);
                    stageNameDialog.setListener(this);
                    stageNameDialog.setContentText(stageNameView.getText().toString().trim());
                }
                stageNameDialog.show();
                break;

            case R.id.birthday_tool:
                getBirthdayDialog().show();
                break;

            case R.id.weight_tool:
                getWeightDialog().setItems(CalendarConfig.getWeights());
                getWeightDialog().setTitleText(getString(R.string.x_list_title_weight));
                getWeightDialog().selectItem("kg");
                if (!TextUtils.isEmpty(weightView.getText().toString().trim())) {
                    String heightStr = weightView.getText().toString().trim();
                    // Prefills the dialog with the current number by dropping the two-letter unit,
                    // e.g. "30kg" gives "30".
                    getWeightDialog().setContentText(heightStr.substring(0, heightStr.length() - 2));
                }
                getWeightDialog().show();
                break;

            case R.id.height_tool:
                getHeightDialog().setItems(CalendarConfig.getHeights());
                getHeightDialog().selectItem("cm");
                if (!TextUtils.isEmpty(heightView.getText().toString().trim())) {
                    String heightStr = heightView.getText().toString().trim();
                    // Same unit stripping as for weight, e.g. "120cm" gives "120".
                    getHeightDialog().setContentText(heightStr.substring(0, heightStr.length() - 2));
                }
                getHeightDialog().show();
                break;

            case R.id.fee_tool:
                // The fee picker uses the second adapter and is anchored to the fee text rather
                // than the tapped row.
                getDropdown(feeView).setAdapter(secondAdapter);
                getDropdown(feeView).setSource(feeSelector);
                getDropdown(feeView).refresh();
                getDropdown(feeView).showAsDropDown(feeView);
                break;

            case R.id.clear_first_train_button:
                trainingEdit1.setText(null);
                break;

            case R.id.clear_second_train_button:
                trainingEdit2.setText(null);
                break;

            case R.id.remove_image_button:
                // Removes the entry at index 0, where a chosen or loaded cover sits, and turns
                // adding back on so the null slot can be used again.
                coverList.remove(0);
                coverAdapter.setAddEnabled(true);
                coverAdapter.setData(coverList);
                break;

            case R.id.abandon_button:
                // Checks run in form order and stop at the first empty value with a toast; nothing
                // is sent until all of them pass.
                String name = nameView.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(this, "请输入您的萌娃姓名");
                    return;
                }
                String stageName = stageNameView.getText().toString().trim();
                if (TextUtils.isEmpty(stageName)) {
                    ToastUtils.show(this, "请输入您的萌娃艺名");
                    return;
                }
                String birthday = birthdayView.getText().toString().trim();
                if (TextUtils.isEmpty(birthday)) {
                    ToastUtils.show(this, "请输入您的萌娃生日");
                    return;
                }
                String height = heightView.getText().toString().trim();
                if (TextUtils.isEmpty(height)) {
                    ToastUtils.show(this, "请输入您的萌娃身高");
                    return;
                }
                String weight = weightView.getText().toString().trim();
                if (TextUtils.isEmpty(weight)) {
                    ToastUtils.show(this, "请输入您的萌娃体重");
                    return;
                }
                String fee = feeView.getText().toString().trim();
                if (TextUtils.isEmpty(fee)) {
                    ToastUtils.show(this, "请输入您的出场费用");
                    return;
                }
                // 才艺标签
                List<String> labels = tagAdapter.getSelected();
                if (CollectionUtils.isEmpty(labels)) {
                    ToastUtils.show(this, "请选择您的才艺标签");
                    return;
                }
                // Both image paths are required, whether they are local or came from the server.
                if (TextUtils.isEmpty(portraitPath)) {
                    ToastUtils.show(this, R.string.edit_child_star_no_portrait_hint);
                    return;
                }
                if (TextUtils.isEmpty(coverPath)) {
                    ToastUtils.show(this, R.string.edit_child_star_no_cover_hint);
                    return;
                }
                // Code 1 routes the uploader's result to the upload branch of onResponse.
                submitPresenter.addRequestCode(1);
                // Which paths go to the uploader depends on EmptyChecker.check for each one; when
                // both checks hold, nothing is uploaded and the form is sent at once.
                if (!EmptyChecker.check(portraitPath) && !EmptyChecker.check(coverPath)) {
                    submitPresenter.upload(portraitPath, coverPath);
                } else if (EmptyChecker.check(portraitPath) && !EmptyChecker.check(coverPath)) {
                    submitPresenter.upload(coverPath);
                } else if (!EmptyChecker.check(portraitPath) && EmptyChecker.check(coverPath)) {
                    submitPresenter.upload(portraitPath);
                } else if (EmptyChecker.check(portraitPath) && EmptyChecker.check(coverPath)) {
                    submitForm();
                }


                break;
        }
    }

    /**
     * Reads every value back from the views and sends the update with request code 2. It runs
     * either straight from the click handler or after an upload succeeds, and uses portraitPath
     * and coverPath as they stand at that point.
     */
    private void submitForm() {
        String name = nameView.getText().toString().trim();
        String stageName = stageNameView.getText().toString().trim();
        String birthday = birthdayView.getText().toString().trim();
        String height = heightView.getText().toString().trim();
        String weight = weightView.getText().toString().trim();
        // 才艺标签
        List<String> labels = tagAdapter.getSelected();
        // Joins the tags with a trailing comma that the call below cuts off, e.g. A and B give
        // "A,B," and then "A,B"; the click handler has already checked that the list is non-empty.
        StringBuilder acquirementBuilder = new StringBuilder();
        for (String item : labels) {
            acquirementBuilder.append(item).append(",");
        }
        // area is read from feeTypeView and city from locationView, the views that the detail load
        // fills with the city and the province.
        String area = feeTypeView.getText().toString().trim();
        String city = locationView.getText().toString().trim();
        String training1 = trainingEdit1.getText().toString().trim();
        String training2 = trainingEdit2.getText().toString().trim();
        // Joins up to two training entries with a comma only between them, e.g. "a" and "b" give
        // "a,b", while "a" alone stays "a".
        StringBuffer trainBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(training1)) {
            trainBuffer.append(training1);
        }
        if (!TextUtils.isEmpty(training2)) {
            if (!TextUtils.isEmpty(trainBuffer)) {
                trainBuffer.append(",");
            }
            trainBuffer.append(training2);
        }

        detailPresenter.addRequestCode(2);
        // Height and weight lose their two-letter unit, e.g. "120cm" becomes "120". This relies on
        // the text carrying the suffix added by onConfirm or the detail load.
        detailPresenter.updateChildStar(childId, name, portraitPath, stageName, coverPath, sex, birthday, height.substring(0, height.length() - 2), weight.substring(0, weight.length() - 2), feeSelector.getSelected(), acquirementBuilder.substring(0, acquirementBuilder.length() - 1), trainBuffer.toString(), city, area);

    }

    // 下拉菜单
    private OptionSelectListener dropdownListener = new OptionSelectListener() {
        // Routes the picked text to a view by comparing the source object with the three
        // providers, then closes the shared popup.
        @Override
        public void onOptionSelected(OptionPopup popup, com.lorvoto.txhui.option.OptionItem source) { String text = source.getSelectedText();
            if (source == firstProvider) {
                feeTypeView.setText(text);
            } else if (source == secondProvider) {
                locationView.setText(text);
            } else if (source == feeSelector) {
                feeView.setText(text);
            }
            if (dropdownPopup != null) {
                dropdownPopup.dismiss();
            }
        }

        // not a listener method (any more): this listener closes the popup itself, above
        public void onDismiss() {
        }
    };

    /**
     * Returns the same popup for every anchor and resizes it to the current anchor's width on each
     * call, so onClick can call it several times per tap.
     */
    private OptionPopup getDropdown(View anchor) {
        if (dropdownPopup == null) {
            dropdownPopup = new OptionPopup(this, anchor.getWidth());
            dropdownPopup.setOnOptionSelectListener(dropdownListener);
        }
        dropdownPopup.setWidth(anchor.getWidth());
        dropdownPopup.update();
        return dropdownPopup;
    }

    /**
     * The three getters below create their dialog on first use and register this activity as its
     * listener.
     */
    private ChooseListDialog getHeightDialog() {
        if (heightDialog == null) {
            heightDialog = new ChooseListDialog(this);
            heightDialog.setListener(this);
        }
        return heightDialog;
    }

    private ChooseListDialog getWeightDialog() {
        if (weightDialog == null) {
            weightDialog = new ChooseListDialog(this);
            weightDialog.setListener(this);
        }
        return weightDialog;
    }

    private ChooseCalendarDialog getBirthdayDialog() {
        if (birthdayDialog == null) {
            birthdayDialog = new ChooseCalendarDialog(this);
            birthdayDialog.setListener(this);
        }
        return birthdayDialog;
    }

    @Override
    public final void onResponse(Request req, Response response) {
        // A failure from any of the three requests only shows its message.
        if (response.isFailed()) {
            ToastUtils.show(this, response.message);
        } else if (response.isSuccess()) {
            switch (req.requestCode) {
                case 1: // 图片上传
                    // Each uploaded file is matched back to the portrait or the cover by comparing
                    // its original name with the file name of the local path, and that path is
                    // then replaced by the server path. Any item whose state is not "success"
                    // shows its message and returns before submitForm.
                    if (response.data instanceof UploadList) {
                        UploadList items = (UploadList) response.data;
                        if (!CollectionUtils.isEmpty(items.items)) {
                            for (FileUploadResponse fileUploadResponse : items.items) {
                                if (!"success".equals(fileUploadResponse.state)) {
                                    ToastUtils.show(this, fileUploadResponse.msg);
                                    return;
                                } else if (fileUploadResponse.oldfilename.equals(FileUtils.getFileName(portraitPath))) {
                                    portraitPath = fileUploadResponse.httppath;
                                } else if (fileUploadResponse.oldfilename.equals(FileUtils.getFileName(coverPath))) {
                                    coverPath = fileUploadResponse.httppath;
                                }
                            }
                            // Reached only after every item succeeded; an empty item list sends
                            // nothing.
                            submitForm();
                        }
                    }
                    break;
                case 2: // 修改信息
                    // The update went through; the screen stays open.
                    ToastUtils.show(this, R.string.edit_child_star_to_auditing_hint);
                    break;
                case 3: // 加载详情
                    if (response.data instanceof ChildStarDetail) {
                        detail = (ChildStarDetail) response.data;
                        // Without a child record nothing is filled in.
                        if (detail == null || detail.child == null) {
                            return;
                        }

                        // The server paths become the current paths, so submitting without picking
                        // new images still has both paths set.
                        portraitPath = detail.child.portrait;
                        coverPath = detail.child.cover;

                        ImageLoader.getInstance().displayImage(detail.child.portrait, portraitView, ImageOptions.getDefault());
                        nameView.setText(detail.child.name);
                        stageNameView.setText(detail.child.stagename);
                        heightView.setText(detail.child.height + "cm");
                        weightView.setText(detail.child.weight + "kg");
                        // money serves as an index into feeOptions and as the selector's
                        // selection, e.g. 2 shows the third fee label.
                        feeView.setText(feeOptions.get(detail.child.money));
                        feeSelector.setSelected(detail.child.money);
                        locationView.setText(detail.child.province);
                        feeTypeView.setText(detail.child.city);

                        if (!TextUtils.isEmpty(detail.child.train)) {
                            // Only the first two comma-separated entries are shown; any further
                            // ones are ignored.
                            String[] trains = detail.child.train.split(",");
                            for (int i = 0; i < trains.length; i++) {
                                switch (i) {
                                    case 0:
                                        trainingEdit1.setText(trains[0]);
                                        break;
                                    case 1:
                                        trainingEdit2.setText(trains[1]);
                                        break;
                                }
                            }
                        }

                        tagAdapter.setSelected(detail.child.acqierement);

                        if (!TextUtils.isEmpty(detail.child.birthdaystr)) {
                            // A birthday with exactly three dash-separated parts also presets the
                            // calendar dialog, building it if needed; any other shape is only
                            // shown as text.
                            String[] birthdays = detail.child.birthdaystr.split("-");
                            if (birthdays.length == 3) {
                                String year = birthdays[0];
                                String month = birthdays[1];
                                String day = birthdays[2];
                                getBirthdayDialog().selectYear(year);
                                getBirthdayDialog().selectMonth(month);
                                getBirthdayDialog().selectDay(day);
                            }
                            birthdayView.setText(detail.child.birthdaystr);
                        }

                        sex = detail.child.sex;
                        // Any other value leaves both radios as they were.
                        switch (sex) {
                            case 0:
                                maleRadio.setChecked(true);
                                break;
                            case 1:
                                femaleRadio.setChecked(true);
                                break;
                        }

                        // Rebuilds the list as [cover] with adding off, or just the shown add
                        // slot when the server has no cover.
                        coverList.clear();
                        coverList.add(null);
                        coverAdapter.setAddEnabled(true);
                        if(!TextUtils.isEmpty(detail.child.cover)) {
                            coverList.add(0, detail.child.cover);
                            coverAdapter.setAddEnabled(false);
                        }
                        coverAdapter.setData(coverList);
                    }
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    portraitPath = data.getStringExtra("data");
                    ImageLoader.getInstance().displayImage("file://" + portraitPath, portraitView, ImageOptions.getDefault());
                    break;
                case 2:
                    // Passes the picked photo on to the crop screen.
                    CropPhotoActivity.start(this, data.getStringExtra("data"));
                    break;
                case 3:
                    coverPath = data.getStringExtra("data");
                    // The new cover goes to index 0, ahead of the add slot, and adding is turned
                    // off.
                    coverList.add(0, "file://" + coverPath);
                    coverAdapter.setAddEnabled(false);
                    coverAdapter.setData(coverList);
                    break;
            }
        }
    }

    @Override
    public final void onConfirm(BaseEnterDialog dialog, String tag) {
        // Units are appended here, and submitForm and the height and weight dialogs strip them
        // again later.
        if (dialog == nameDialog) {
            nameView.setText(tag);
        } else if (dialog == stageNameDialog) {
            stageNameView.setText(tag);
        } else if (dialog == heightDialog) {
            heightView.setText(tag + "cm");
        } else if (dialog == weightDialog) {
            weightView.setText(tag + "kg");
        } else if (dialog == birthdayDialog) {
            birthdayView.setText(tag);
        }
        // Every confirmed dialog is closed, including one that matches none of the cases above.
        dialog.dismiss();
    }

    /**
     * Calls firstProvider.getDatas() on a background thread and hands the result to firstAdapter;
     * onPostExecute adds nothing beyond the default.
     */
    private class InitCityTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            firstAdapter.setItems(firstProvider.getDatas());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
