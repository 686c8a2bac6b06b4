package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.CityListAdapter;
import com.lorvoto.txhui.adapter.CountAdapter;
import com.lorvoto.txhui.adapter.ImageGridAdapter;
import com.lorvoto.txhui.request.AnnounceDataRequest;
import com.lorvoto.txhui.request.FileUploader;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.CrewContent;
import com.lorvoto.txhui.bean.FileUploadResponse;
import com.lorvoto.txhui.bean.NoticeRule;
import com.lorvoto.txhui.bean.PrivinceCode;
import com.lorvoto.txhui.bean.UploadList;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.dialog.ChooseCalendarDialog;
import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.option.CitySource;
import com.lorvoto.txhui.option.OptionItem;
import com.lorvoto.txhui.option.ProvinceSource;
import com.lorvoto.txhui.option.RegionSource;
import com.lorvoto.txhui.util.EmptyChecker;
import com.lorvoto.txhui.widget.GridViewEx;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.CollectionUtils;
import com.quanenix.lib.utils.FileUtils;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：高级通告发布</p>
 */
public class ReleaseSeniorNoticeActivity extends BaseAnalyticActivity implements View.OnClickListener, OptionSelectListener, ResponseListener {

    CitySource typeSource;              // 剧种类型
    ProvinceSource provinceSource;      // 省份数据源
    private CrewContent crew;                   // 剧组信息

    private CityListAdapter optionAdapter;      // 通用城市样式的选项列表
    private CountAdapter countAdapter;          // 数量选择的列表样式
    private Button submitButton;                // 提交数据

    private ChooseCalendarDialog calendarDialog;
    private OptionPopup optionPopup;
    private GridViewEx photoGrid;
    private GridViewEx attachGrid;
    ImageGridAdapter photoAdapter;
    ImageGridAdapter attachAdapter;
    private EditText nameEdit;
    private EditText subjectEdit;
    private TextView countText;
    TextView dateText;
    TextView categoryText;
    TextView provinceText;

    private EditText addressEdit;
    private EditText contactEdit;
    private EditText phoneEdit;
    private EditText mobileEdit;
    private EditText idCardEdit;
    private EditText otherContactEdit;

    /**
     * Both path lists end with a null placeholder added in initData, and onActivityResult inserts
     * new entries ahead of it at index 0; this is why getHelper checks size() > 1 and loops only
     * to size() - 1.
     */
    List<String> photoPaths = new ArrayList<>();
    List<String> attachPaths = new ArrayList<>();
    /**
     * Remote URLs of uploaded attachments, rebuilt from each successful upload response and sent
     * with the notice; the cover's URL goes into coverPath instead.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private RegionSource ticketCounter;     // 数量数据源
    private String coverPath;               // 封面图片路径
    private FileUploader uploader;          // 文件上传器
    private AnnounceDataRequest submitter;  // 消息发布请求

    private TextView totalMoneyText;
    private TextView ruleCountText;
    /**
     * Role list exchanged with RuleEditActivity; it is replaced by the returned list, and its
     * paymoney values set totalMoneyText.
     */
    private ArrayList<NoticeRule> rules = new ArrayList<>();

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release_senior_notice);
    }

    @Override
    public final void initViews() {
        totalMoneyText = (TextView) findViewById(R.id.textview_total_money);
        ruleCountText = (TextView) findViewById(R.id.textview_rule_count);
        otherContactEdit = (EditText) findViewById(R.id.releasenotice_other_contact_way);
        phoneEdit = (EditText) findViewById(R.id.releasenotice_office_phone);
        mobileEdit = (EditText) findViewById(R.id.releasenotice_telephone);
        idCardEdit = (EditText) findViewById(R.id.releasenotice_id_card);
        contactEdit = (EditText)findViewById(R.id.releasenotice_contact);
        addressEdit = (EditText) findViewById(R.id.releasenotice_address);


        countText = (TextView) findViewById(R.id.sendnotice_count);
        countText.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.releasenotice_project_name);
        subjectEdit = (EditText) findViewById(R.id.releasenotice_shooting_subject);
        dateText = (TextView) findViewById(R.id.releasenotice_date);
        dateText.setOnClickListener(this);
        categoryText = (TextView) findViewById(R.id.releasenotice_category);
        categoryText.setOnClickListener(this);
        provinceText = (TextView) findViewById(R.id.releasenotice_province);
        provinceText.setOnClickListener(this);

        photoAdapter = new ImageGridAdapter(this);
        photoAdapter.setOnRemoveClickListener(new PhotoGridListener(this));
        photoGrid = (GridViewEx) findViewById(R.id.releasenotice_photo);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

        attachAdapter = new ImageGridAdapter(this);
        attachGrid = (GridViewEx)findViewById(R.id.releasenotice_files);
        attachGrid.setAdapter(attachAdapter);
        attachAdapter.setOnRemoveClickListener(new AttachGridListener(this));
        attachGrid.setOnItemClickListener(new AttachItemClickListener(this));

        // 剧组信息
        findViewById(R.id.releasenotice_edit_group).setOnClickListener(this);
        // 角色信息
        findViewById(R.id.releasenotice_edit).setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        // Role count and total pay start at "0" and change only when the role screen returns a
        // result.
        ruleCountText.setText("0");
        totalMoneyText.setText("0");
    }

    @Override
    public final void initData() {
        submitter = new AnnounceDataRequest();
        submitter.setListener(this);
        submitter.setLoadingActivity(getClass());
        optionAdapter = new CityListAdapter(ReleaseSeniorNoticeActivity.this);
        countAdapter = new CountAdapter(this);
        ticketCounter = new RegionSource(this);
        // The label shows getSelected(), while submitNotice sends getSelectedId(); the shown and
        // submitted values come from different accessors of the same source.
        countText.setText(String.valueOf(ticketCounter.getSelected()));
        // Seed each list with a trailing null entry; the index-based checks in getHelper and
        // onActivityResult count on it.
        photoPaths.add(null);
        attachPaths.add(null);
        uploader = new FileUploader();
        uploader.setListener(this);
        uploader.setLoadingActivity(getClass());
        // The adapters get the same list objects, so later changes to photoPaths and attachPaths
        // reach them when setData is called again.
        photoAdapter.setData(photoPaths);
        attachAdapter.setData(attachPaths);
        typeSource = new CitySource(this);
        provinceSource = new ProvinceSource(this);

        // The task is started here once, and again whenever a category is picked in
        // onOptionSelected.
        new LoadDataTask(this).execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        // One popup instance serves category, province and count, so adapter and source are set
        // again before refresh on every open; each obtainOptionPopup call also resizes it to the
        // anchor's width.
        switch (v.getId()) {
            case R.id.releasenotice_category:
                obtainOptionPopup(v).setAdapter(optionAdapter);
                obtainOptionPopup(v).setSource(typeSource);
                obtainOptionPopup(v).refresh();
                obtainOptionPopup(v).showAsDropDown(v);
                break;
            case R.id.releasenotice_province:
                obtainOptionPopup(v).setAdapter(optionAdapter);
                obtainOptionPopup(v).setSource(provinceSource);
                obtainOptionPopup(v).refresh();
                obtainOptionPopup(v).showAsDropDown(v);
                break;
            case R.id.submit:
                getHelper();
                break;
            case R.id.releasenotice_date:
                // The date dialog is built on the first tap and reused afterwards, keeping its
                // listener and year range.
                if (calendarDialog == null) {
                    calendarDialog = new ChooseCalendarDialog(this);
                    calendarDialog.setYears(CalendarConfig.getYears());
                    calendarDialog.setListener(new CalendarSelectListener2(this));
                    calendarDialog.setTitleText(getString(R.string.text_body_date));
                }
                calendarDialog.show();
                break;
            case R.id.sendnotice_count:
                obtainOptionPopup(countText).setAdapter(countAdapter);
                obtainOptionPopup(countText).setSource(ticketCounter);
                obtainOptionPopup(countText).refresh();
                obtainOptionPopup(countText).showAsDropDown(countText);
                break;
            case R.id.releasenotice_edit_group:  // 剧组信息编辑
                Bundle bundle = new Bundle();
                // crew may still be null on the first edit; the edited crew comes back through
                // onActivityResult case 4.
                bundle.putParcelable("extra:key", crew);
                openActivityForResult(CrewEditActivity.class, bundle, 4);
            break;
            case R.id.releasenotice_edit:  // 角色信息编辑
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("extra:key", rules);
                // The edited list comes back through onActivityResult case 3.
                openActivityForResult(RuleEditActivity.class, bundle1, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 校验数据
     * */
    private void getHelper() {
        // A cleared clickable flag means an upload or publish request is still pending, so taps
        // are ignored until onResponse restores it.
        if (submitButton.isClickable()) {
            // Fields are checked in order and only the first failure is shown; mobile and ID card
            // must pass format checks, not just be non-empty.
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                ToastUtils.show(this, R.string.releasenotice_pf_project_name);
            } else if (TextUtils.isEmpty(subjectEdit.getText().toString().trim())) {
                ToastUtils.show(this, R.string.releasenotice_pf_shooting_subject);
            } else if (TextUtils.isEmpty(dateText.getText().toString().trim())) {
                ToastUtils.show(this, R.string.dialog_sync_title);
            } else if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                ToastUtils.show(this, R.string.releasenotice_pf_address);
            } else if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
                ToastUtils.show(this, R.string.releasenotice_pf_contact);
            } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                ToastUtils.show(this, R.string.releasenotice_pf_office_phone);
            } else if (!ValidateUtils.isMobile(mobileEdit.getText().toString().trim())) {
                ToastUtils.show(this, R.string.releasenotice_pf_telephone);
            } else if (!ValidateUtils.isIdCard(idCardEdit.getText().toString().trim())) {
                ToastUtils.show(this, R.string.pf_data_invalid_id_card);
            } else {
                // Total pay is read from its label, which onActivityResult fills from the role
                // list.
                String money = totalMoneyText.getText().toString().trim();
                if (TextUtils.isEmpty(otherContactEdit.getText().toString().trim())) {
                    ToastUtils.show(this, "请输入其他联系方式");
                } else if (crew == null || TextUtils.isEmpty(crew.day) || TextUtils.isEmpty(crew.money)) {
                    ToastUtils.show(this, "请先完善剧组信息");
                } else if (CollectionUtils.isEmpty(rules) || TextUtils.isEmpty(money)) {
                    ToastUtils.show(this, "请先添加角色信息");
                } else {
                    List<String> uploadPaths = new ArrayList<>();
                    coverPath = null;
                    if (photoPaths.size() > 1) {
                        coverPath = photoPaths.get(0);
                        if (!TextUtils.isEmpty(coverPath) && coverPath.startsWith("file://")) {
                            uploadPaths.add(coverPath.substring(7, coverPath.length()));
                        }
                    }

                    // Stops before the last index, so the trailing null placeholder is skipped.
                    for (int i = 0; i < attachPaths.size() - 1; i++) {
                        String path = attachPaths.get(i);
                        if (!TextUtils.isEmpty(path) && path.startsWith("file://")) {
                            uploadPaths.add(path.substring(7, path.length()));
                        }
                    }

                    // Disabled before either branch, so a second tap cannot start another upload
                    // or publish.
                    submitButton.setClickable(false);

                    if (!CollectionUtils.isEmpty(uploadPaths)) {
                        uploader.addRequestCode(1);
                        uploader.upload(uploadPaths.toArray(new String[uploadPaths.size()]));
                    } else {
                        // With no local files, URLs left over from an earlier attempt are dropped
                        // and the notice goes straight to publishing.
                        uploadedUrls.clear();
                        submitNotice();
                    }
                }
            }
        }
    }

    /**
     * 提交高级通告
     * */
    private void submitNotice() {
        String name = nameEdit.getText().toString().trim();
        String subject = subjectEdit.getText().toString().trim();
        // The count sent is the selected entry's id, not the text shown in countText.
        int count = ticketCounter.getSelectedId();
        String date = dateText.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        String category = categoryText.getText().toString().trim();
        String province = provinceText.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String otherContact = otherContactEdit.getText().toString().trim();
        String totalMoney = totalMoneyText.getText().toString().trim();
        // Disabled here as well, because onResponse re-enables the button just before it calls
        // this method after an upload.
        submitButton.setClickable(false);
        submitter.addRequestCode(2);
        // An absent cover is sent as an empty string; by this point uploadedUrls holds only
        // attachment URLs.
        submitter.submit(name, EmptyChecker.isNotEmpty(coverPath) ? coverPath : "", subject, count, uploadedUrls,
                date, category, province, address, contact, phone, mobile, idCard, rules, otherContact, totalMoney, crew);
    }

    /**
     * Creates the shared popup lazily, then resizes it to the current anchor on every call,
     * because the category, province and count fields can differ in width.
     */
    private OptionPopup obtainOptionPopup(View anchor) {
        if (optionPopup == null) {
            optionPopup = new OptionPopup(this, anchor.getWidth());
            optionPopup.setOnOptionSelectListener(this);
        }
        optionPopup.setWidth(anchor.getWidth());
        optionPopup.update();
        return optionPopup;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 图片路径返回
                    String path = data.getStringExtra("data");
                    // Prepended so the null placeholder stays last; adding is switched off after
                    // the first photo returns.
                    photoPaths.add(0, "file://" + path);
                    photoAdapter.setData(photoPaths);
                    photoAdapter.setAddEnabled(false);
                    break;
                case 2:
                    // 图片路径返回
                    String attachPath = data.getStringExtra("data");
                    attachPaths.add(0, "file://" + attachPath);
                    attachAdapter.setData(attachPaths);
                    // Seven entries mean six attachments plus the placeholder, so adding is turned
                    // off at that size and back on at any other size.
                    if (attachPaths.size() == 7) {
                        attachAdapter.setAddEnabled(false);
                    } else {
                        attachAdapter.setAddEnabled(true);
                    }
                    break;
                case 3:
                    /**获取角色信息的返回*/
                    try{
                        Bundle bundle = data.getExtras();
                        if (bundle.containsKey("extra:key")){
                            // The returned list replaces rules outright, and the count label is
                            // updated before the sum; a null list becomes an empty one.
                            rules = (ArrayList<NoticeRule>) bundle.getSerializable("extra:key");
                            if (rules==null)  rules= new ArrayList<>();
                            ruleCountText.setText(String.valueOf(rules.size()));  //设置角色个数
                            int count = 0;
                            for (NoticeRule rule : rules){
                                // Each paymoney is parsed as an integer and summed, so "500" and
                                // "300" give 800. A non-numeric value, or any other exception in
                                // this block, goes to the catch, which sets the total to "0" while
                                // rules and the count keep their new values.
                                count = count + Integer.parseInt(rule.paymoney);
                            }
                            totalMoneyText.setText(String.valueOf(count));  //设置总片酬
                        }
                    } catch (Exception e){
                        totalMoneyText.setText("0");  //异常中总额强制设置为零
                    }
                    break;
                case 4:
                    /**获取剧组信息的返回*/
                    Bundle bundle1 = data.getExtras();
                    Parcelable crews = bundle1.getParcelable("extra:key");
                    // A null parcelable leaves the previous crew in place.
                    if (crews != null) {
                        this.crew = (CrewContent)crews;
                    }
                    break;
            }
        }
    }

    @Override
    public final void onOptionSelected(OptionPopup optionPopup, OptionItem item) {
        // Items are matched by identity against the three sources this screen hands to the popup.
        if (item == ticketCounter) {
            countText.setText(String.valueOf(item.getSelected()));
        } else if (item == typeSource) {
            // A category pick reruns the load task instead of writing the label here.
            new LoadDataTask(this).execute(new Void[0]);
        } else if (item == provinceSource) {
            // The selected province entry is read as a PrivinceCode and its codename is shown.
            provinceText.setText(((PrivinceCode) provinceSource.getSelected()).codename);
        }
        // The popup is dismissed whatever was picked.
        optionPopup.dismiss();
    }

    @Override
    public final void onResponse(Request request, Response response) {
        // Restored on every response, success or failure, so the user can retry.
        submitButton.setClickable(true);
        if (response.hasMessage()) {
            ToastUtils.show(this, response.message);
        }
        if (response.isSuccess()) {
            switch (request.requestCode) {
                case 1:
                    if (response.data instanceof UploadList) {
                        // Rebuilt from scratch for this upload.
                        uploadedUrls.clear();
                        UploadList uploadList = (UploadList) response.data;
                        if (!CollectionUtils.isEmpty(uploadList.items)) {
                            for (FileUploadResponse uploadResponse : uploadList.items) {
                                if ("success".equals(uploadResponse.state)) {
                                    // The result whose original file name matches the cover's file
                                    // name becomes the new coverPath; every other successful
                                    // result is treated as an attachment URL.
                                    if (!TextUtils.isEmpty(coverPath) && uploadResponse.oldfilename.equals(FileUtils.getFileName(coverPath))) {
                                        coverPath = uploadResponse.httppath;
                                    } else {
                                        uploadedUrls.add(uploadResponse.httppath);
                                    }
                                } else {
                                    // The first failed item stops the flow: its message is shown,
                                    // nothing is published, and the button stays enabled.
                                    ToastUtils.show(this, uploadResponse.msg);
                                    return;
                                }
                            }

                            // Publishing starts only when the upload list has at least one item.
                            submitNotice();
                        }
                    }
                    break;
                case 2:
                    // 发布成功
                    ToastUtils.show(this, R.string.release_success);
                    // A successful publish closes the screen.
                    finish();
                    break;
            }
        }
    }
}
