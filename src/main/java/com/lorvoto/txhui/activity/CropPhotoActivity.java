/*
 * Shows a photo from a file path in a zoomable view inside a fixed-height crop frame, then saves a
 * snapshot of that frame as a new image file. start passes the path under "extra:filePath" and
 * uses request code 3, from either an activity or a fragment. initData sizes the frame and the
 * image view, then loads the file through the image loader. The done button starts a
 * CropSaveThread, and saveCroppedPhoto captures the frame with getHelper, writes it to the image
 * directory and returns the saved path under "data" with RESULT_OK.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.config.StorageConfig;
import com.lorvoto.txhui.widget.ImageViewTouch.ImageViewTouch;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.utils.BitmapUtils;
import com.quanenix.lib.utils.LogUtils;
import com.quanenix.lib.utils.ScreenUtils;
import com.quanenix.lib.utils.ToastUtils;

/**
 * 裁剪图片
 *
 *
 */
public class CropPhotoActivity extends BaseAnalyticActivity implements View.OnClickListener {

    ImageViewTouch imageView;
    /**
     * Package-visible; onDestroy recycles it whenever it is non-null.
     */
    Bitmap bitmap;
    int maxSize;
    int cropMode;

    private ViewGroup cropContainer;

    // 保存裁剪区域的截图，并把文件路径返回给调用方
    static void saveCroppedPhoto(CropPhotoActivity activity) {
        // A null snapshot means capture failed or ran out of memory; nothing is saved, no message
        // is shown and the screen stays open.
        Bitmap bitmap = activity.getHelper();
        if (bitmap != null) {
            try {
                String dir = StorageConfig.getInstance().getImageDir();
                StorageConfig.getInstance();
                String path = BitmapUtils.saveBitmap(activity, bitmap, dir, StorageConfig.getImageName(), false);
                // The copy is recycled once it is written, since only the file path is returned.
                bitmap.recycle();
                Intent intent = new Intent();
                intent.putExtra("data", path);
                activity.setResult(RESULT_OK, intent);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(activity, "裁剪图片异常，请稍后重试");
            }
        }
    }

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_view_touch);
    }

    @Override
    public final void initViews() {
        imageView = (ImageViewTouch) findViewById(R.id.image);
        cropContainer = (ViewGroup) findViewById(R.id.crop_container);
        findViewById(R.id.btn_crop_done).setOnClickListener(this);
    }

    public static void start(Activity activity, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:filePath", filePath);

        Intent intent = new Intent(activity, CropPhotoActivity.class);
        intent.putExtras(bundle);
        // The caller receives the saved path in onActivityResult for request code 3, under the
        // extra "data".
        activity.startActivityForResult(intent, 3);
    }

    public static void start(Fragment fragment, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString("extra:filePath", filePath);

        Intent intent = new Intent(fragment.getActivity(), CropPhotoActivity.class);
        intent.putExtras(bundle);
        // Started through the fragment, so the result goes to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 3);
    }

    @Override
    public final void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("extra:filePath")) {
            final String filePath = extras.getString("extra:filePath");
            ScreenUtils.getInstance(this);
            // The frame height comes from a dimension resource, and the image view spans the
            // screen width at that same height.
            int height = (int) getResources().getDimension(R.dimen.crop_photo_height);

            cropContainer.getLayoutParams().height = height;

            try {
                android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = ScreenUtils.getInstance(this).getScreenWidth();
                params.height = height;
                imageView.setLayoutParams(params);

                ImageLoader.getInstance().loadImage("file://" + filePath,
                        new CropImageLoadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a path there is nothing to crop, so the screen closes with no result.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop_done:
                new CropSaveThread(this).start();
                break;

            default:
                break;
        }
    }

    /**
     * Snapshots the crop frame as currently drawn, including the zoom and pan of the image inside
     * it; returns null when the view yields no cache or memory runs out.
     */
    final Bitmap getHelper() {
        Bitmap bitmap = null;
        try {
            cropContainer.setDrawingCacheEnabled(true);
            cropContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Dropping the old cache before building a new one makes the capture reflect the
            // current zoom and pan.
            cropContainer.destroyDrawingCache();
            cropContainer.buildDrawingCache();
            Bitmap cache = cropContainer.getDrawingCache();
            if (cache != null) {
                // The drawing cache belongs to the view, so a separate copy is made; the caller
                // owns the copy and must recycle it.
                bitmap = cache.copy(Bitmap.Config.ARGB_8888, false);
            }
        } catch (OutOfMemoryError e) {
            LogUtils.e(getClass(), "截图 OOM");
            System.gc();
        }

        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // The bitmap is detached from the view before it is recycled, so the view never draws a
        // recycled bitmap.
        imageView.setImageBitmap(null);
        if (bitmap != null) {
            bitmap.recycle();
        }
        super.onDestroy();
    }
}
