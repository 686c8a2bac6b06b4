/*
 * Edits one child star profile. It starts as a new entry when no id arrives in the arguments, and
 * loads the entry from the server when one does. Taps open dialogs, a shared option popup and
 * photo pickers, and their results fill the form's text views and the portrait and cover path
 * fields. Submit checks every required field, uploads the images EmptyChecker.check rejects, and
 * calls submit() only once the upload response reports every file succeeded. Every response lands
 * in onResponse and is told apart by request code: 1 upload, 2 save, 3 detail load, 4 delete.
 */
package com.lorvoto.txhui.activity.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.ChoosePhotoActivity;
import com.lorvoto.txhui.activity.CropPhotoActivity;
import com.lorvoto.txhui.activity.MeBadyActivity;
import com.lorvoto.txhui.adapter.AreaAdapter;
import com.lorvoto.txhui.adapter.FeeAdapter;
import com.lorvoto.txhui.adapter.ImageGridAdapter;
import com.lorvoto.txhui.adapter.SkillAdapter;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.ChildStar;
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
import com.lorvoto.txhui.option.CitySource;
import com.lorvoto.txhui.option.FeeSelector;
import com.lorvoto.txhui.option.ProvinceSource;
import com.lorvoto.txhui.request.ChildStarLoader;
import com.lorvoto.txhui.request.FileUploader;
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
import java.util.Iterator;
import java.util.List;

public class MeBadyDetailFragment
  extends BaseAnalyticFragment
  implements View.OnClickListener, DialogListener, ResponseListener
{
  /**
   * Issues the save (code 2) and detail load (code 3) requests, and this fragment receives their
   * responses.
   */
  ChildStarLoader childStarLoader;
  /**
   * Holds the chosen fee index. submit sends getSelected(), and a detail load restores it with
   * setSelected(money).
   */
  FeeSelector feeSelector;
  private FileUploader fileUploader;
  private ChildStarDetail childStarDetail;
  TextView provinceText;
  TextView cityText;
  ProvinceSource provinceSource;
  CitySource citySource;
  private AreaAdapter areaAdapter;
  private FeeAdapter feeAdapter;
  ImageView train1ClearImage;
  ImageView train2ClearImage;
  /**
   * URLs sent with the save. A detail load sets them, and an upload response replaces one when it
   * names a matching file.
   */
  private String portraitUrl;
  private String coverUrl;
  ImageGridAdapter coverAdapter;
  private GridViewEx skillGrid;
  SkillAdapter skillAdapter;
  String childStarId;
  private Button deleteButton;
  private CircularImage avatarImage;
  /**
   * Local or server path. submit requires it, and onResponse compares its file name with upload
   * results to place the returned URL.
   */
  private String portraitPath;
  private String coverPath;
  private TextView nameText;
  private TextView stageNameText;
  private TextView heightText;
  private TextView weightText;
  TextView feeText;
  private TextView birthdayText;
  private RadioButton sexZeroRadio;
  private RadioButton sexOneRadio;
  private ChooseListDialog heightDialog;
  private ChooseListDialog weightDialog;
  private EditText train1Edit;
  private EditText train2Edit;
  private ModifyNameDialog nameDialog;
  private ModifyNameDialog stageNameDialog;
  private ChooseCalendarDialog calendarDialog;
  private OptionPopup optionPopup;
  // The null entry stands for the "add cover" cell of the grid
  List<String> coverList = new ArrayList<>();
  /**
   * Fee labels from resources, indexed by the fee value the server stores; feeText shows the label
   * at that index.
   */
  private List<String> feeList = new ArrayList<>();
  /**
   * Sex value sent with the save; 0 matches the first radio, checked by default in initViews, and
   * a detail load overwrites it.
   */
  int sex = 0;
  /**
   * One listener instance serves the shared option popup, whatever its current source.
   */
  private OptionSelectListener optionSelectListener = new PopupOptionSelectListener(this);

  /**
   * Stores the id under the key initData reads; a null or empty id opens the form for a new entry.
   */
  public static MeBadyDetailFragment newInstance(String childStarId)
  {
    MeBadyDetailFragment fragment = new MeBadyDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("extra:key", childStarId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public final View createContentView(LayoutInflater inflater, ViewGroup group)
  {
    return inflater.inflate(R.layout.fragment_me_bady_detail, group, false);
  }

  @Override
  public final void initViews()
  {
    this.train2ClearImage = ((ImageView)findView(R.id.bady_train2_clear));
    this.train2ClearImage.setOnClickListener(this);
    this.train1ClearImage = ((ImageView)findView(R.id.bady_train1_clear));
    this.train1ClearImage.setOnClickListener(this);
    this.provinceText = ((TextView)findView(R.id.bady_province));
    this.provinceText.setOnClickListener(this);
    this.cityText = ((TextView)findView(R.id.bady_city));
    this.cityText.setOnClickListener(this);
    this.train1Edit = ((EditText)findView(R.id.bady_train1));
    this.train1Edit.addTextChangedListener(new Train1Watcher(this));
    this.train2Edit = ((EditText)findView(R.id.bady_train2));
    this.train2Edit.addTextChangedListener(new Train2Watcher(this));
    this.deleteButton = ((Button)findView(R.id.bady_delete));
    this.deleteButton.setOnClickListener(this);
    findView(R.id.bady_portrait_row).setOnClickListener(this);
    findView(R.id.bady_name_row).setOnClickListener(this);
    findView(R.id.bady_stage_name_row).setOnClickListener(this);
    findView(R.id.bady_height_row).setOnClickListener(this);
    findView(R.id.bady_weight_row).setOnClickListener(this);
    findView(R.id.bady_fee_row).setOnClickListener(this);
    findView(R.id.action_submit).setOnClickListener(this);
    findView(R.id.bady_birthday_row).setOnClickListener(this);
    RadioGroup group = (RadioGroup)findView(R.id.bady_sex_group);
    this.sexZeroRadio = ((RadioButton)findView(R.id.bady_male_radio));
    this.sexOneRadio = ((RadioButton)findView(R.id.bady_female_radio));
    group.setOnCheckedChangeListener(new SexCheckedChangeListener(this));
    // Default sex is the first radio, which matches the initial value of sex.
    this.sexZeroRadio.setChecked(true);
    this.birthdayText = ((TextView)findView(R.id.bady_birthday));
    this.feeText = ((TextView)findView(R.id.bady_fee));
    this.nameText = ((TextView)findView(R.id.bady_name));
    this.stageNameText = ((TextView)findView(R.id.bady_stage_name));
    this.heightText = ((TextView)findView(R.id.bady_height));
    this.weightText = ((TextView)findView(R.id.bady_weight));
    this.avatarImage = ((CircularImage)findView(R.id.bady_portrait));

    GridViewEx coverGrid = (GridViewEx)findView(R.id.bady_cover_grid);
    this.coverAdapter = new ImageGridAdapter(getActivity());
    this.coverAdapter.setOnRemoveClickListener(this);
    coverGrid.setAdapter(this.coverAdapter);
    coverGrid.setOnItemClickListener(new CoverItemClickListener(this));
    // Covers are later inserted ahead of this entry at index 0, so the add cell stays last.
    this.coverList.add(null);
    this.coverAdapter.setData(this.coverList);

    this.skillGrid = ((GridViewEx)findView(R.id.bady_skill_grid));
    this.skillGrid.setOnItemClickListener(new SkillItemClickListener(this));
    this.skillAdapter = new SkillAdapter(getActivity());
    this.skillGrid.setAdapter(this.skillAdapter);
    // Skill labels; submit joins the selected ones with commas.
    this.skillAdapter.setData(Arrays.asList(getResources().getStringArray(R.array.video_catalog_list)));
    this.feeList.addAll(Arrays.asList(getResources().getStringArray(R.array.child_star_fee_labels)));
  }

  @Override
  public final void initData()
  {
    this.areaAdapter = new AreaAdapter(getActivity());
    this.feeAdapter = new FeeAdapter(getActivity());
    this.provinceSource = new ProvinceSource(getActivity());
    this.citySource = new CitySource(getActivity());
    // Shows the first fee label until a detail load or a popup choice replaces it.
    this.feeText.setText(this.feeList.get(0));
    this.feeSelector = new FeeSelector(getActivity());
    Bundle arguments = getArguments();
    // Without the key, childStarId stays null and the form is for a new entry.
    if ((arguments != null) && (arguments.containsKey("extra:key")))
      this.childStarId = arguments.getString("extra:key");
    this.fileUploader = new FileUploader();
    this.fileUploader.setListener(this);
    this.fileUploader.setLoadingActivity(getActivity().getClass());
    this.childStarLoader = new ChildStarLoader();
    this.childStarLoader.setListener(this);
    this.childStarLoader.setLoadingActivity(getActivity().getClass());
    // A new entry has nothing to delete, so the delete button is hidden. An existing one fetches
    // its detail, which onResponse handles under code 3.
    if (TextUtils.isEmpty(this.childStarId))
      this.deleteButton.setVisibility(8);
    else {
      this.childStarLoader.addRequestCode(3);
      this.childStarLoader.loadDetail(this.childStarId);
    }
    new InitDataTask(this, (byte) 0).start(new Void[0]);
  }

  @Override
  public void onClick(View view)
  {
    // Clicks after the fragment is detached are ignored, since most branches need getActivity().
    if (!isAdded()) {
      return;
    }
    switch (view.getId()) {
    // Province and city share one popup and adapter; only the option source is swapped before
    // refresh.
    case R.id.bady_province:
      getOptionPopup(view).setAdapter(this.areaAdapter);
      getOptionPopup(view).setSource(this.provinceSource);
      getOptionPopup(view).refresh();
      getOptionPopup(view).showAsDropDown(view);
      return;
    case R.id.bady_city:
      getOptionPopup(view).setAdapter(this.areaAdapter);
      getOptionPopup(view).setSource(this.citySource);
      getOptionPopup(view).refresh();
      getOptionPopup(view).showAsDropDown(view);
      return;
    case R.id.action_submit:
      // Each required field is checked in form order, and the first empty one stops the submit
      // with a prompt.
      if (TextUtils.isEmpty(this.nameText.getText().toString().trim())) {
        ToastUtils.show(getActivity(), "请输入您的萌娃姓名");
        return;
      }
      if (TextUtils.isEmpty(this.stageNameText.getText().toString().trim())) {
        ToastUtils.show(getActivity(), "请输入您的萌娃艺名");
        return;
      }
      if (TextUtils.isEmpty(this.birthdayText.getText().toString().trim())) {
        ToastUtils.show(getActivity(), "请输入您的萌娃生日");
        return;
      }
      if (TextUtils.isEmpty(this.heightText.getText().toString().trim())) {
        ToastUtils.show(getActivity(), "请输入您的萌娃身高");
        return;
      }
      if (TextUtils.isEmpty(this.weightText.getText().toString().trim())) {
        ToastUtils.show(getActivity(), "请输入您的萌娃体重");
        return;
      }
      if (TextUtils.isEmpty(this.feeText.getText().toString().trim())) {
        ToastUtils.show(getActivity(), "请输入您的出场费用");
        return;
      }
      if (CollectionUtils.isEmpty(this.skillAdapter.getSelected())) {
        ToastUtils.show(getActivity(), "请选择您的才艺标签");
        return;
      }
      if (TextUtils.isEmpty(this.portraitPath)) {
        ToastUtils.show(getActivity(), R.string.edit_child_star_no_portrait_hint);
        return;
      }
      if (TextUtils.isEmpty(this.coverPath)) {
        ToastUtils.show(getActivity(), R.string.edit_child_star_no_cover_hint);
        return;
      }
      // Upload responses come back as code 1, where onResponse calls submit once the URLs are
      // known.
      this.fileUploader.addRequestCode(1);
      // Upload only the images the checker rejects, then save
      if ((!EmptyChecker.check(this.portraitPath)) && (!EmptyChecker.check(this.coverPath))) {
        this.fileUploader.upload(this.portraitPath, this.coverPath);
        return;
      }
      if ((EmptyChecker.check(this.portraitPath)) && (!EmptyChecker.check(this.coverPath))) {
        this.fileUploader.upload(this.coverPath);
        return;
      }
      if ((!EmptyChecker.check(this.portraitPath)) && (EmptyChecker.check(this.coverPath))) {
        this.fileUploader.upload(this.portraitPath);
        return;
      }
      // When both images are accepted, no upload is needed and the current URLs are saved
      // directly.
      if ((EmptyChecker.check(this.portraitPath)) && (EmptyChecker.check(this.coverPath))) {
        submit();
      }
      return;
    case R.id.bady_portrait_row:
      // Request code 1 returns a portrait path to onActivityResult.
      ChoosePhotoActivity.start(this, 1, true);
      return;
    case R.id.bady_name_row:
      // The dialog is built only once, so its content is prefilled from the name shown at the
      // first open.
      if (this.nameDialog == null) {
        this.nameDialog = new ModifyNameDialog(getActivity());
        this.nameDialog.setListener(this);
        this.nameDialog.setContentText(this.nameText.getText().toString().trim());
        this.nameDialog.setHintText(getString(R.string.input_child_name));
      }
      this.nameDialog.show();
      return;
    case R.id.bady_stage_name_row:
      if (this.stageNameDialog == null) {
        this.stageNameDialog = new ModifyNameDialog(getActivity());
        this.stageNameDialog.setListener(this);
        this.stageNameDialog.setContentText(this.stageNameText.getText().toString().trim());
        this.stageNameDialog.setHintText(getString(R.string.input_child_stage_name));
      }
      this.stageNameDialog.show();
      return;
    case R.id.bady_birthday_row:
      getCalendarDialog().show();
      return;
    case R.id.bady_height_row:
      getHeightDialog().setItems(CalendarConfig.getHeights());
      // Unit shown in the dialog; onConfirm appends it to the chosen value.
      getHeightDialog().selectItem("cm");
      if (!TextUtils.isEmpty(this.heightText.getText().toString().trim())) {
        // Example: "120cm" gives "120" as the dialog's starting text.
        String height = this.heightText.getText().toString().trim();
        // strip the "cm" suffix
        getHeightDialog().setContentText(height.substring(0, height.length() - 2));
      }
      getHeightDialog().show();
      return;
    case R.id.bady_weight_row:
      getWeightDialog().setItems(CalendarConfig.getWeights());
      getWeightDialog().setTitleText(getString(R.string.x_list_title_weight));
      getWeightDialog().selectItem("kg");
      if (!TextUtils.isEmpty(this.weightText.getText().toString().trim())) {
        String weight = this.weightText.getText().toString().trim();
        // strip the "kg" suffix
        getWeightDialog().setContentText(weight.substring(0, weight.length() - 2));
      }
      getWeightDialog().show();
      return;
    case R.id.bady_fee_row:
      // The fee popup is anchored to feeText rather than to the tapped row, so its width follows
      // the text view.
      getOptionPopup(this.feeText).setAdapter(this.feeAdapter);
      getOptionPopup(this.feeText).setSource(this.feeSelector);
      getOptionPopup(this.feeText).refresh();
      getOptionPopup(this.feeText).showAsDropDown(this.feeText);
      return;
    case R.id.bady_train1_clear:
      this.train1Edit.setText(null);
      return;
    case R.id.bady_train2_clear:
      this.train2Edit.setText(null);
      return;
    case R.id.bady_delete:
      // Only a saved entry can be deleted; the confirm listener receives the tapped view.
      if (!TextUtils.isEmpty(this.childStarId)) {
        new AlertDialog.Builder(getActivity())
          .setMessage("是否删除此萌娃？")
          .setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DeleteConfirmListener(this, view))
          .show();
      }
      return;
    case R.id.remove_image_button:
      {
        // delete button of the cover cell
        this.coverList.remove(0);
        // Index 0 held the cover, so removing it leaves only the add cell, and adding is turned
        // back on.
        this.coverAdapter.setAddEnabled(true);
        this.coverAdapter.setData(this.coverList);
        return;
      }
    default:
      return;
    }
  }

  /**
   * Creates the single popup on first use and resizes it to the anchor view's width on every call,
   * so callers can fetch it repeatedly in a row.
   */
  private OptionPopup getOptionPopup(View view) {
    if (this.optionPopup == null) {
      this.optionPopup = new OptionPopup(getActivity(), view.getWidth());
      this.optionPopup.setOnOptionSelectListener(this.optionSelectListener);
    }
    this.optionPopup.setWidth(view.getWidth());
    this.optionPopup.update();
    return this.optionPopup;
  }

  /**
   * Created once and reused; onConfirm identifies this dialog by reference, as it does the weight
   * and calendar dialogs.
   */
  private ChooseListDialog getHeightDialog() {
    if (this.heightDialog == null) {
      this.heightDialog = new ChooseListDialog(getActivity());
      this.heightDialog.setListener(this);
    }
    return this.heightDialog;
  }

  private ChooseListDialog getWeightDialog() {
    if (this.weightDialog == null) {
      this.weightDialog = new ChooseListDialog(getActivity());
      this.weightDialog.setListener(this);
    }
    return this.weightDialog;
  }

  /**
   * Created once, so the date preset by a detail load is still selected when the dialog opens
   * later.
   */
  private ChooseCalendarDialog getCalendarDialog() {
    if (this.calendarDialog == null) {
      this.calendarDialog = new ChooseCalendarDialog(getActivity());
      this.calendarDialog.setListener(this);
    }
    return this.calendarDialog;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // Any result other than RESULT_OK, such as a cancel, leaves the form unchanged.
    if (resultCode != -1) return;
    switch (requestCode) {
    case 1:
      this.portraitPath = intent.getStringExtra("data");
      ImageLoader.getInstance().displayImage("file://" + this.portraitPath, this.avatarImage, ImageOptions.getDefault());
      break;
    case 2:
      // Code 2 passes the picked photo on to cropping.
      CropPhotoActivity.start(this, intent.getStringExtra("data"));
      break;
    case 3:
      this.coverPath = intent.getStringExtra("data");
      this.coverList.add(0, "file://" + this.coverPath);
      this.coverAdapter.setAddEnabled(false);
      this.coverAdapter.setData(this.coverList);
      break;
    default:
      break;
    }
  }

  @Override
  public final void onConfirm(BaseEnterDialog dialog, String text)
  {
    if (dialog == this.nameDialog) {
      this.nameText.setText(text);
    } else if (dialog == this.stageNameDialog) {
      this.stageNameText.setText(text);
    } else if (dialog == this.heightDialog) {
      this.heightText.setText(text + "cm");
    } else if (dialog == this.weightDialog) {
      this.weightText.setText(text + "kg");
    } else if (dialog == this.calendarDialog) {
      this.birthdayText.setText(text);
    }
    dialog.dismiss();
  }

  /**
   * Builds the save request from the form. Height and weight text must end in their two-letter
   * unit, as onConfirm and the detail load write them, or the substring calls fail.
   */
  private void submit()
  {
    String name = this.nameText.getText().toString().trim();
    String stageName = this.stageNameText.getText().toString().trim();
    String birthday = this.birthdayText.getText().toString().trim();
    String height = this.heightText.getText().toString().trim();
    String weight = this.weightText.getText().toString().trim();
    List<String> skills = this.skillAdapter.getSelected();
    // Checked again because the upload response reaches submit without passing through onClick's
    // checks.
    if (CollectionUtils.isEmpty(skills)) {
      ToastUtils.show(getActivity(), "请选择您的才艺标签");
    } else {
      // Example: selected ["sing","dance"] builds "sing,dance,", and the save call cuts the
      // trailing comma.
      StringBuilder builder = new StringBuilder();
      for (String skill : skills) {
        builder.append(skill).append(",");
      }
      String province = this.provinceText.getText().toString().trim();
      String city = this.cityText.getText().toString().trim();
      String train1 = this.train1Edit.getText().toString().trim();
      String train2 = this.train2Edit.getText().toString().trim();
      // The two training entries get a comma between them only when both are present: "a" and ""
      // give "a", while "a" and "b" give "a,b".
      StringBuffer buffer = new StringBuffer();
      if (!TextUtils.isEmpty(train1)) {
        buffer.append(train1);
      }
      if (!TextUtils.isEmpty(train2)) {
        if (!TextUtils.isEmpty(buffer)) {
          buffer.append(",");
        }
        buffer.append(train2);
      }
      // The save response arrives as code 2.
      this.childStarLoader.addRequestCode(2);
      // height and weight are sent without their two-letter unit
      this.childStarLoader.save(this.childStarId, name, this.portraitUrl, stageName, this.coverUrl, this.sex, birthday,
          height.substring(0, height.length() - 2), weight.substring(0, weight.length() - 2), this.feeSelector.getSelected(),
          builder.substring(0, builder.length() - 1), buffer.toString(), province, city);
    }
  }

  @Override
  public final void onResponse(Request request, Response response)
  {
    if (!isAdded()) {
      return;
    }
    this.deleteButton.setClickable(true);
    if (response.isError()) {
      ToastUtils.show(getActivity(), response.message);
      return;
    }
    switch (request.requestCode) {
    case 1:
      // Items are walked in order. The first failed item shows its message and stops without
      // saving, and only a fully walked list reaches submit. Each successful item's original file
      // name is compared with portraitPath's file name, then with coverPath's, to store its URL.
      // An empty list does nothing.
      if (response.isSuccess() && response.data instanceof UploadList) {
        UploadList uploadList = (UploadList)response.data;
        if (!CollectionUtils.isEmpty(uploadList.items)) {
          Iterator<FileUploadResponse> iterator = uploadList.items.iterator();
          while (true) {
            if (!iterator.hasNext()) {
              submit();
              break;
            }
            FileUploadResponse uploadResponse = iterator.next();
            if (!"success".equals(uploadResponse.state)) {
              ToastUtils.show(getActivity(), uploadResponse.msg);
              break;
            }
            if (uploadResponse.oldfilename.equals(FileUtils.getFileName(this.portraitPath))) {
              this.portraitUrl = uploadResponse.httppath;
              continue;
            }
            if (uploadResponse.oldfilename.equals(FileUtils.getFileName(this.coverPath))) {
              this.coverUrl = uploadResponse.httppath;
            }
          }
        }
      }
      break;
    case 2:
      if (response.data instanceof String) {
        // isNew is read before childStarId is overwritten with the id from the response, so a
        // later save of the same form updates that entry.
        boolean isNew = TextUtils.isEmpty(this.childStarId);
        this.childStarId = String.valueOf(response.data);

        ChildStar star = new ChildStar();
        star.childstarid = this.childStarId;
        star.name = this.nameText.getText().toString().trim();
        star.stagename = this.stageNameText.getText().toString().trim();
        star.portrait = this.portraitUrl;

        FragmentActivity activity = getActivity();
        // Only a new entry is added to the host's list, and only when the host is MeBadyActivity.
        if ((activity instanceof MeBadyActivity) && (isNew))
          ((MeBadyActivity)activity).addStar(star);

        sendEvent(16, null);
        ToastUtils.show(getActivity(), isNew ? R.string.child_add_success : R.string.child_save_success);
      }
      break;
    case 3:
      if (response.data instanceof ChildStarDetail) {
        this.childStarDetail = ((ChildStarDetail)response.data);
        if ((this.childStarDetail != null) && (this.childStarDetail.child != null)) {
          // Server values replace the local paths, and EmptyChecker judges them on the next save; the
          // URLs are sent as they are until an upload replaces one.
          this.portraitPath = this.childStarDetail.child.portrait;
          this.coverPath = this.childStarDetail.child.cover;
          this.portraitUrl = this.childStarDetail.child.portrait;
          this.coverUrl = this.childStarDetail.child.cover;
          ImageLoader.getInstance().displayImage(this.childStarDetail.child.portrait, this.avatarImage, ImageOptions.getDefault());
          this.nameText.setText(this.childStarDetail.child.name);
          this.stageNameText.setText(this.childStarDetail.child.stagename);
          // Units are appended so that submit can strip them again.
          this.heightText.setText(this.childStarDetail.child.height + "cm");
          this.weightText.setText(this.childStarDetail.child.weight + "kg");
          // money is used as an index into feeList, so it must lie within the range of the label
          // array.
          this.feeText.setText(this.feeList.get(this.childStarDetail.child.money));
          this.feeSelector.setSelected(this.childStarDetail.child.money);
          this.provinceText.setText(this.childStarDetail.child.province);
          this.cityText.setText(this.childStarDetail.child.city);
          if (!TextUtils.isEmpty(this.childStarDetail.child.train)) {
            // Only the first two comma-separated entries fill the edit fields, and the rest are
            // ignored. Example: "piano,dance,art" fills "piano" and "dance".
            String[] trains = this.childStarDetail.child.train.split(",");
            for (int index = 0; index < trains.length; index++) {
              switch (index) {
              case 0:
                this.train1Edit.setText(trains[0]);
                break;
              case 1:
                this.train2Edit.setText(trains[1]);
                break;
              default:
                break;
              }
            }
          }
          this.skillAdapter.setSelected(this.childStarDetail.child.acqierement);
          // Only a value that splits into exactly three dash-separated parts presets the
          // calendar's year, month and day; the text is shown either way.
          if (!TextUtils.isEmpty(this.childStarDetail.child.birthdaystr)) {
            String[] dateParts = this.childStarDetail.child.birthdaystr.split("-");
            if (dateParts.length == 3) {
              String year = dateParts[0];
              String month = dateParts[1];
              String day = dateParts[2];
              getCalendarDialog().selectYear(year);
              getCalendarDialog().selectMonth(month);
              getCalendarDialog().selectDay(day);
            }
            this.birthdayText.setText(this.childStarDetail.child.birthdaystr);
          }
          this.sex = this.childStarDetail.child.sex;
          // Values other than 0 and 1 still set sex but leave the radios as they were.
          switch (this.sex) {
          case 0:
            this.sexZeroRadio.setChecked(true);
            break;
          case 1:
            this.sexOneRadio.setChecked(true);
            break;
          default:
            break;
          }

          // Rebuilt from scratch: the add cell alone, or the server cover with adding off when
          // one is present.
          this.coverList.clear();
          this.coverList.add(null);
          this.coverAdapter.setAddEnabled(true);
          if (!TextUtils.isEmpty(this.childStarDetail.child.cover)) {
            this.coverList.add(0, this.childStarDetail.child.cover);
            this.coverAdapter.setAddEnabled(false);
          }
          this.coverAdapter.setData(this.coverList);
        }
      }
      break;
    // Delete response: the removed id goes out in the event bundle under "data".
    case 4:
      {
        Bundle bundle = new Bundle();
        bundle.putString("data", this.childStarId);
        sendEvent(6, bundle);
        ToastUtils.show(getActivity(), R.string.child_delete_success);
        break;
      }
    default:
      break;
    }
  }
}
