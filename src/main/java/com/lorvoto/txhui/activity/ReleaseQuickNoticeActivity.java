/*
 * Collects a quick casting notice from a form, checks it field by field, uploads any locally
 * picked images and then publishes the notice. The submit button's clickable state serves as a
 * busy flag: submitting clears it, each failed check restores it, and onResponse restores it on
 * every reply. With local images the path is submit, then FileUploader (request code 1), then
 * onResponse swapping local paths for returned URLs, then getHelper publishing through
 * AnnounceDataRequest (request code 2), then onResponse closing the activity. Without local
 * images, submit calls getHelper directly. The photo and role lists share one layout: real entries
 * sit at the front and a single null stays at the end.
 */
package com.lorvoto.txhui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.CityListAdapter;
import com.lorvoto.txhui.adapter.CountAdapter;
import com.lorvoto.txhui.adapter.ImageGridAdapter;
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
import com.lorvoto.txhui.option.HeightSource;
import com.lorvoto.txhui.option.OptionItem;
import com.lorvoto.txhui.option.ProvinceSource;
import com.lorvoto.txhui.option.RegionSource;
import com.lorvoto.txhui.request.AnnounceDataRequest;
import com.lorvoto.txhui.request.FileUploader;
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
 * Acts as the listener for its own clicks, for the shared option popup and for both network
 * requests, so every async result comes back to onResponse and is told apart there by request
 * code.
 */
public class ReleaseQuickNoticeActivity extends BaseAnalyticActivity implements View.OnClickListener,
        OptionSelectListener, ResponseListener {

    /**
     * Both age fields are parsed as integers twice: once in the submit checks and again in
     * getHelper.
     */
    private EditText minAgeEdit, maxAgeEdit;
    TextView shotTimeView;
    private ChooseCalendarDialog calendarDialog;
    private EditText titleEdit, contactEdit;
    private TextView regionView, startDateView;
    private EditText contentEdit, venueEdit, addressEdit,
                     phoneEdit, idCardEdit, roleCountEdit, totalFeeEdit;
    private TextView heightView;
    private EditText memoEdit;
    private Button submitButton;
    private EditText roleNameEdit;

    private String firstPhotoPath;

    CitySource citySource;
    ProvinceSource provinceSource;
    private CityListAdapter cityAdapter;
    TextView cityView, provinceView;

    private RegionSource regionSource;

    private HeightSource heightSource;

    private CountAdapter optionAdapter;
    ImageGridAdapter photoAdapter, roleAdapter; // 剧照和角色图像
    List<String> photoPaths = new ArrayList<>();
    List<String> rolePaths = new ArrayList<>();

    private GridViewEx roleImageGrid;

    /**
     * Copied into the rule's sex field when the notice is built.
     */
    int selectedSex = 0; // 性别

    private AnnounceDataRequest noticePublisher; // 通告发布
    private OptionPopup optionPopup;

    private FileUploader fileUploader;
    /**
     * Filled from the upload reply with the URLs of every uploaded file except the first still
     * photo. It is cleared before each refill, and also before a publish that needs no upload.
     */
    private List<String> uploadedUrls = new ArrayList<>(); // 已经上传过的图片

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release_quick_notice);
    }

    @Override
    public final void initViews() {
        minAgeEdit = (EditText) findViewById(R.id.min_age_edit);
        maxAgeEdit = (EditText) findViewById(R.id.max_age_edit);

        // 拍摄时间的日历选择
        shotTimeView = (TextView) findViewById(R.id.shot_time_view);
        // Both this view and txtview33 open the shot-time calendar, which onClick requests as type
        // 2.
        findViewById(R.id.shot_time_view).setOnClickListener(this);
        findViewById(R.id.txtview33).setOnClickListener(this);

        // 开始日期
        findViewById(R.id.txtviewright).setOnClickListener(this);

        roleNameEdit = (EditText) findViewById(R.id.rolename_edit);
        addressEdit = (EditText) findViewById(R.id.addresss);
        phoneEdit = (EditText) findViewById(R.id.contact_phone);
        idCardEdit = (EditText) findViewById(R.id.idcart);
        roleCountEdit = (EditText) findViewById(R.id.rolecount);
        totalFeeEdit = (EditText) findViewById(R.id.pay);

        final RadioGroup sexGroup = (RadioGroup) findViewById(R.id.sex);
        sexGroup.setOnCheckedChangeListener(new SexCheckedChangeListener(this));
        ((RadioButton) findViewById(R.id.man)).setChecked(true); // 默认为男演艺
        heightView = (TextView) findViewById(R.id.height);
        heightView.setOnClickListener(this);

        memoEdit = (EditText) findViewById(R.id.memo);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        venueEdit = (EditText) findViewById(R.id.venue_view);
        contentEdit = (EditText) findViewById(R.id.content_view);

        regionView = (TextView) findViewById(R.id.myregion);
        regionView.setOnClickListener(this);

        titleEdit = (EditText) findViewById(R.id.crewtitleedit);
        contactEdit = (EditText) findViewById(R.id.crewcontactedit);

        // 开始日期，点击弹出日历
        startDateView = (TextView) findViewById(R.id.startdate);
        startDateView.setOnClickListener(this);

        // 拍摄地点-市
        cityView = (TextView) findViewById(R.id.mycity);
        cityView.setOnClickListener(this);
        // 拍摄地点-省
        provinceView = (TextView) findViewById(R.id.province);
        provinceView.setOnClickListener(this);

        // 剧照的配置
        photoAdapter = new ImageGridAdapter(this);
        photoAdapter.setOnRemoveClickListener(new PhotoAdapterListener(this));

        GridViewEx photoGrid = (GridViewEx) findViewById(R.id.photo_grid);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));

        // 角色图像
        roleAdapter = new ImageGridAdapter(this);
        roleAdapter.setOnRemoveClickListener(new RoleAdapterListener(this));

        roleImageGrid = (GridViewEx) findViewById(R.id.rolepicture);
        roleImageGrid.setOnItemClickListener(new RoleItemClickListener(this));
        roleImageGrid.setAdapter(roleAdapter);
    }

    @Override
    public final void initData() {
        cityAdapter = new CityListAdapter(this);
        optionAdapter = new CountAdapter(this);

        // The trailing nulls are added before setData below, so both grids start out holding only
        // that last slot.
        photoPaths.add(null);
        rolePaths.add(null);

        // 文件上传
        fileUploader = new FileUploader();
        // The uploader and the publisher both report to this activity, which tells their replies
        // apart by request code.
        fileUploader.setListener(this); // 异步调用的监听器

        // 省和市
        citySource = new CitySource(this);
        provinceSource = new ProvinceSource(this);

        // 通告数据
        noticePublisher = new AnnounceDataRequest();
        noticePublisher.setListener(this);

        photoAdapter.setData(photoPaths);
        roleAdapter.setData(rolePaths);

        regionSource = new RegionSource(this);
        // The region and height views show each source's current selection before the user picks
        // anything.
        regionView.setText(regionSource.getSelected());

        heightSource = new HeightSource(this);
        heightView.setText(heightSource.getSelected());

        // The same task runs again after each city pick in onOptionSelected.
        new RefreshTask(this).executeTask(new Void[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves both lists untouched, since the returned data is read only on
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1: {
                String filePath = data.getStringExtra("data");
                String uriPicture = "file://" + filePath;
                photoPaths.add(0, uriPicture);
                photoAdapter.setData(photoPaths);
                photoAdapter.setAddEnabled(false);
            }
            break;

            case 2: {
                String filePath = data.getStringExtra("data");
                String uriPicture = "file://" + filePath;
                rolePaths.add(0, uriPicture);
                roleAdapter.setData(rolePaths);

                // A size of 7 means six role images plus the trailing null. Adding is turned off
                // at that point and kept on below it.
                if (rolePaths.size() == 7) {
                    roleAdapter.setAddEnabled(false);
                } else {
                    roleAdapter.setAddEnabled(true);
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mycity:
                // Each option case fetches the same shared popup, sets an adapter and a source,
                // refreshes it and anchors it under the tapped view. City and province share
                // cityAdapter, while region and height share optionAdapter.
                prepareOptionPopup(v).setAdapter(cityAdapter);
                prepareOptionPopup(v).setSource(citySource);
                prepareOptionPopup(v).refresh();
                prepareOptionPopup(v).showAsDropDown(v);
                break;

            case R.id.province:
                prepareOptionPopup(v).setAdapter(cityAdapter);
                prepareOptionPopup(v).setSource(provinceSource);
                prepareOptionPopup(v).refresh();
                prepareOptionPopup(v).showAsDropDown(v);
                break;

            case R.id.txtviewright:
            case R.id.startdate:
                String curStartDate = startDateView.getText().toString().trim();
                // Type 1 marks the pick as the start date. The shot time uses type 2 on the same
                // reused dialog.
                prepareCalendarDialog(1, getString(R.string.choose_start_date), curStartDate).show();
                break;

            case R.id.myregion:
                prepareOptionPopup(regionView).setAdapter(optionAdapter);
                prepareOptionPopup(regionView).setSource(regionSource);
                prepareOptionPopup(regionView).refresh();
                prepareOptionPopup(regionView).showAsDropDown(regionView);
                break;

            case R.id.submit:
                // Clearing clickability first keeps a second tap from sending twice. Every early
                // return below restores it, and so does onResponse once a request replies.
                if (submitButton.isClickable()) {
                    submitButton.setClickable(false);

                    String title = titleEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(title)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.please_input_crew_title);
                        return;
                    }

                    String contact = contactEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(contact)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.allowance_contact);
                        return;
                    }

                    String startDate = startDateView.getText().toString().trim();

                    if (TextUtils.isEmpty(startDate)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.hint_start_date);
                        return;
                    }

                    String content = contentEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(content)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.filling_content);
                        return;
                    }

                    String venue = venueEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(venue)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.shot_place_specific);
                        return;
                    }

                    String shottime = shotTimeView.getText().toString().trim();

                    if (TextUtils.isEmpty(shottime)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, "\u8bf7\u9009\u62e9\u62cd\u6444\u65f6\u95f4");
                        return;
                    }



                    String address = addressEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(address)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.filling_address);
                        return;
                    }

                    String phone = phoneEdit.getText().toString().trim();

                    // Phone and ID card are checked for format by ValidateUtils, not only for
                    // being non-empty.
                    if (!ValidateUtils.isPhone(phone)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.valid_phone);
                        return;
                    }

                    String idCard = idCardEdit.getText().toString().trim();

                    if (!ValidateUtils.isIdCard(idCard)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.valid_idcard);
                        return;
                    }

                    String rolename = roleNameEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(rolename)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, R.string.input_rolename);
                        return;
                    }

                    String rolecount = roleCountEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(rolecount)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, "\u8bf7\u8f93\u5165\u89d2\u8272\u6570\u91cf");
                        return;
                    }

                    String totalFee = totalFeeEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(totalFee)) {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, "\u8bf7\u8f93\u5165\u603b\u7247\u916c");
                        return;
                    }
                    String minAge = minAgeEdit.getText().toString().trim();
                    String maxAge = maxAgeEdit.getText().toString().trim();
                    // The minimum age must be 1 to 18 inclusive. The maximum must be at most 18
                    // and not below the minimum. For example, min 0 fails the first check, and min
                    // 5 with max 3 fails the second.
                    if ((TextUtils.isEmpty(minAge) || Integer.parseInt(minAge) <= 0 || Integer.parseInt(minAge) > 18))
                    {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, "\u6700\u5c0f\u5e74\u9f84\u5fc5\u987b\u5927\u4e8e1\u5c81,\u5c0f\u4e8e18\u5c81");
                        return;
                    }
                    if (TextUtils.isEmpty(maxAge) || Integer.parseInt(maxAge) > 18
                            || Integer.parseInt(maxAge) < Integer.parseInt(minAge))
                    {
                        submitButton.setClickable(true);
                        ToastUtils.show(this, "\u6700\u5927\u5e74\u9f84\u5fc5\u987b\u5c0f\u4e8e18\u5c81");
                        return;
                    }
                    String memo = memoEdit.getText().toString().trim();
                    List<String> uploads = new ArrayList<>();
                    firstPhotoPath = null;
                    // A size above 1 means at least one real photo sits before the trailing null.
                    // Only index 0 is taken, matching the one-photo limit.
                    if (photoPaths.size() > 1) {
                        firstPhotoPath = photoPaths.get(0);

                        if (!TextUtils.isEmpty(firstPhotoPath) && firstPhotoPath.startsWith("file://")) {
                            uploads.add(firstPhotoPath.substring(7, firstPhotoPath.length()));
                        }
                    }

                    // The size minus 1 bound skips the trailing null placeholder.
                    for (int i = 0; i < rolePaths.size() - 1; i++) {
                        String path = rolePaths.get(i);

                        if (!TextUtils.isEmpty(path) && path.startsWith("file://")) {
                            uploads.add(path.substring(7, path.length()));
                        }
                    }

                    submitButton.setClickable(false);

                    // Request code 1 tags the upload reply. When nothing needs uploading, URLs
                    // left over from an earlier attempt are cleared and the notice is published at
                    // once.
                    if (!CollectionUtils.isEmpty(uploads)) {
                        fileUploader.addRequestCode(1);
                        fileUploader.upload(uploads.toArray(new String[uploads.size()]));
                    } else {
                        uploadedUrls.clear();
                        getHelper();
                    }
                }
                break;


            case R.id.shot_time_view:
            case R.id.txtview33:
                String curShotTime = shotTimeView.getText().toString().trim();
                prepareCalendarDialog(2, getString(R.string.hint_shot_time), curShotTime).show();
                break;

            case R.id.height:
                prepareOptionPopup(heightView).setAdapter(optionAdapter);
                prepareOptionPopup(heightView).setSource(heightSource);
                prepareOptionPopup(heightView).refresh();
                prepareOptionPopup(heightView).showAsDropDown(heightView);
                break;
        }
    }

    /**
     * Lazily builds one popup shared by all four option fields. Its width is reapplied on every
     * call because each field's view can differ in width, and update() pushes that width to a
     * popup that is already showing.
     */
    private OptionPopup prepareOptionPopup(View widthReference) {
        if (optionPopup == null) {
            optionPopup = new OptionPopup(this, widthReference.getWidth());
            optionPopup.setOnOptionSelectListener(this);
        }
        // 弹窗宽度与参照控件一致
        optionPopup.setWidth(widthReference.getWidth());
        optionPopup.update();
        return optionPopup;
    }

    // 准备日历对话框，并回填已选日期
    private ChooseCalendarDialog prepareCalendarDialog(int type, String title, String dateStr) {
        // The dialog is created once and reused, so a missing or unparsable date leaves the
        // previous selection in place.
        if (calendarDialog == null) {
            calendarDialog = new ChooseCalendarDialog(this);
            calendarDialog.setYears(CalendarConfig.getYears());
            calendarDialog.setListener(new CalendarSelectListener(this));
        }
        if (!TextUtils.isEmpty(dateStr)) {
            // Only a value with exactly three dash-separated parts is applied, read as year, month
            // and day in that order.
            String[] todayTime = dateStr.split("-");
            if (todayTime.length == 3) {
                calendarDialog.selectYear(todayTime[0]);
                calendarDialog.selectMonth(todayTime[1]);
                calendarDialog.selectDay(todayTime[2]);
            }
        }
        calendarDialog.setType(type);
        calendarDialog.setTitleText(title);
        return calendarDialog;
    }

    /**
     * Reads every field again instead of taking the values the submit checks already read, so it
     * relies on those checks having passed. It is reached either directly from submit or from
     * onResponse after a successful upload.
     */
    private void getHelper() {
        String title = titleEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        int myregion = regionSource.getSelectedId();
        String startDate = startDateView.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        String venue = venueEdit.getText().toString().trim();
        String mycity = cityView.getText().toString().trim();
        String province = provinceView.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        String shotTime = shotTimeView.getText().toString().trim();

        String rolecount = roleCountEdit.getText().toString().trim();
        // 总薪资
        String totalFee = totalFeeEdit.getText().toString().trim();
        String memo = memoEdit.getText().toString().trim();
        int minage = Integer.parseInt(minAgeEdit.getText().toString().trim());
        int maxage = Integer.parseInt(maxAgeEdit.getText().toString().trim());
        String rolename = roleNameEdit.getText().toString().trim();

        int height = heightSource.getSelectedId();
        int sex = selectedSex;

        // One NoticeRule carries the role requirements. Its age is fixed at 0, while the range
        // goes in minage and maxage.
        List<NoticeRule> rules = new ArrayList<>();
        NoticeRule rule = new NoticeRule();

        rule.age = 0;
        rule.minage = minage;
        rule.maxage = maxage;
        rule.paymoney = totalFee;
        rule.height = height;
        rule.sex = sex;
        rule.memo = memo;
        // The role count is parsed here; the submit check only ensured the field was not empty.
        rule.num = Integer.parseInt(rolecount);
        rule.name = rolename;
        rules.add(rule);

        // The CrewContent object carries only the shot time.
        CrewContent cc = new CrewContent();
        cc.shottime = shotTime;



        // Request code 2 marks the publish reply, which onResponse answers by showing success and
        // finishing the activity.
        noticePublisher.addRequestCode(2);
        noticePublisher.publish(
                title, EmptyChecker.isNotEmpty(firstPhotoPath) ? firstPhotoPath : "",
                contact, myregion,
                uploadedUrls, startDate, mycity, province, content, venue, address,
                phone, idCard, rules,
                null, totalFee, cc
        );
    }

    @Override
    public final void onOptionSelected(OptionPopup popup, OptionItem item) {
        // Items are matched by identity against the four sources. Region and height copy the
        // selection into their view, a city pick reruns RefreshTask, and province shows the
        // codename of the selected PrivinceCode. The popup is dismissed in every case.
        if (item == regionSource) {
            regionView.setText(String.valueOf(item.getSelected()));
        } else if (item == heightSource) {
            heightView.setText(String.valueOf(item.getSelected()));
        } else if (item == this.citySource) {
            new RefreshTask(this).executeTask(new Void[0]);
        } else if (item == this.provinceSource) {
            provinceView.setText(((PrivinceCode)provinceSource.getSelected()).codename);
        }
        popup.dismiss();
    }

    // 异步回调
    @Override
    public final void onResponse(Request r, Response s) {
        // Runs on every response, a refusal too, so the corrected form can be sent again.
        submitButton.setClickable(true);
        // An error message is shown whatever the request, and success is handled separately below.
        if (s.hasError()) {
            ToastUtils.show(this, s.message);
        }

        if (s.isSuccess()) {
            switch (r.requestCode) {
                case 1:
                    // A reply without an UploadList publishes nothing and leaves the button
                    // clickable.
                    if (s.data instanceof UploadList) {
                        uploadedUrls.clear();

                        UploadList list = (UploadList) s.data;
                        if (!CollectionUtils.isEmpty(list.items)) {
                            for (FileUploadResponse resp : list.items) {
                                // The first file that did not succeed stops processing. Its
                                // message is shown and the method returns without publishing, so
                                // the user can submit again.
                                if (!"success".equals(resp.state)) {
                                    ToastUtils.show(this, resp.msg);

                                    return;
                                } else {
                                    if (!TextUtils.isEmpty(firstPhotoPath) && resp.oldfilename.equals(FileUtils.getFileName(firstPhotoPath))) {
                                        firstPhotoPath = resp.httppath;
                                    } else {
                                        uploadedUrls.add(resp.httppath);
                                    }
                                }
                            }

                            // Clickability is cleared again so the publish step keeps submit
                            // locked until its code 2 reply arrives. An empty item list never gets
                            // here, so nothing is published and the button stays clickable.
                            submitButton.setClickable(false);
                            getHelper();
                        }
                    }
                    break;

                case 2:
                    // Only a successful publish closes the form.
                    ToastUtils.show(this, R.string.announce_publish_success);
                    finish();
                    break;
            }
        }
    }
}
