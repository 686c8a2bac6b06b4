/*
 * Runs a transparent picker that gets one image from the camera or gallery through PhotoPickHelper
 * and returns its file path. A button hides the choice panel and starts a pick with request code
 * 2449 or 2450. onActivityResult then stores the path and either asks the helper to crop to the
 * configured size or loads the file through ImageLoader with a listener. A result for code 2453
 * stores the path and finishes with it under "data". Any non-OK result, the back key or the close
 * button finishes without RESULT_OK, and while finishBlocked is true none of these close the
 * screen.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.utils.PhotoPickHelper;

/**
 * 选择头像界面
 */
public class ChoosePhotoActivity extends BaseAnalyticActivity implements View.OnClickListener {

    /**
     * 拍照和相册部分的布局
     */
    View pickerMask;
    /**
     * 图片选择与裁剪工具
     */
    private PhotoPickHelper photoPicker;
    /**
     * 为true时不关闭界面
     */
    boolean finishBlocked = false;
    /**
     * 图片的路径
     */
    String photoPath;
    /**
     * 是否要裁剪
     */
    private boolean cropEnabled;
    /**
     * 裁剪的宽
     */
    private int cropWidth;
    /**
     * 裁剪的高
     */
    private int cropHeight;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        setContentView(R.layout.activity_choose_screenshot);
    }

    @Override
    public final void initViews() {
        findViewById(R.id.take_camera_btn).setOnClickListener(this);
        findViewById(R.id.load_from_gallery_btn).setOnClickListener(this);
        findViewById(R.id.close_pick_window_btn).setOnClickListener(this);

        pickerMask = findViewById(R.id.choose_screenshot_screen);
    }

    @Override
    public final void initData() {
        // With no extras, crop stays off and both sizes stay 0. With extras, a missing size key
        // falls back to 540.
        photoPicker = new PhotoPickHelper(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cropEnabled = bundle.getBoolean("extra:isCrop", false);
            cropHeight = bundle.getInt("extra:cropHeight", 540);
            cropWidth = bundle.getInt("extra:cropWidth", 540);
        }
    }

    /**
     * 从Activity发起请求
     */
    public static void startForResult(Activity activity, int requestCode, boolean isCrop) {
        Intent intent = new Intent(activity, ChoosePhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra:isCrop", isCrop);
        // Both starters always send 540 by 540, so only isCrop differs between callers.
        bundle.putInt("extra:cropHeight", 540);
        bundle.putInt("extra:cropWidth", 540);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 从Fragment发起请求
     */
    public static void start(Fragment fragment, int requestCode, boolean isCrop) {
        Intent intent = new Intent(fragment.getActivity(), ChoosePhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra:isCrop", isCrop);
        bundle.putInt("extra:cropHeight", 540);
        bundle.putInt("extra:cropWidth", 540);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
        // overridePendingTransition belongs to Activity, so it is called on the fragment's host.
        fragment.getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /** 拍照 **/
            case R.id.take_camera_btn: {
                // Hiding the panel first leaves only the transparent window on screen while the
                // camera or gallery is open.
                pickerMask.setVisibility(View.INVISIBLE);
                photoPicker.pick(2449);
                break;
            }
            /** 从相册选 **/
            case R.id.load_from_gallery_btn: {
                pickerMask.setVisibility(View.INVISIBLE);
                photoPicker.pick(2450);
                break;
            }
            /** 取消图片选择 **/
            case R.id.close_pick_window_btn: {
                finishWithResult(false);
                break;
            }

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 操作成功
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照返回
                case 2449: {
                    // The path is read before any crop, so photoPath holds the original image even
                    // when a crop follows.
                    photoPath = photoPicker.getPhotoPath(requestCode, resultCode, data);
                    if (cropEnabled) {
                        photoPicker.crop(requestCode, resultCode, data, cropWidth, cropHeight);
                    } else {
                        ImageLoader.getInstance().loadImage("file://" + photoPath,
                                new CameraImageLoadListener(this));
                    }
                }
                    break;
                // 相册返回
                case 2450: {
                    photoPath = photoPicker.getPhotoPath(requestCode, resultCode, data);
                    if (cropEnabled) {
                        photoPicker.crop(requestCode, resultCode, data, cropWidth, cropHeight);
                    } else {
                        ImageLoader.getInstance().loadImage("file://" + photoPath,
                                new GalleryImageLoadListener(this));
                    }
                }
                    break;
                // 裁剪返回
                case 2453: {
                    // This is the only case that finishes with a result here; the cases that skip
                    // cropping do not finish in this method.
                    photoPath = photoPicker.getPhotoPath(requestCode, resultCode, data);
                    finishWithResult(true);
                }
                    break;
                default:
                    break;
            }
        } else {
            // A cancelled camera or crop leaves no empty picture behind.
            photoPicker.getPhotoPath(requestCode, resultCode, data);
            // Any non-OK result, for any request code, closes the whole screen as cancelled.
            finishWithResult(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
        /** 返回键 **/
            case KeyEvent.KEYCODE_BACK: {
                finishWithResult(false);
                handled = true;
                break;
            }
            default:
                break;
        }
        return handled;
    }

    /**
     * 关闭界面，确认时带回图片路径
     * 
     * @param ok
     *            true=确认，false=取消
     */
    private void finishWithResult(boolean ok) {
        // While finishBlocked is true, every call is ignored: no result is set and the screen
        // stays open.
        if (!finishBlocked) {
            if (ok) {
                Intent intent = new Intent();
                // On success the path goes back under "data". On cancel no result is set, so the
                // caller gets RESULT_CANCELED.
                intent.putExtra("data", photoPath);
                setResult(RESULT_OK, intent);
            }
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
