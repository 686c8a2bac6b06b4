/*
 * Shows a live camera preview and resizes the view to the preview's aspect. When the surface is
 * created or changed, the camera is attached to the holder. setupCameraParameters then picks a
 * supported size with getOptimalPreviewSize, applies it with the current flash mode, and stores a
 * width and height that onMeasure imposes on the view before the preview starts. restartPreview
 * stops the camera currently held, swaps in the given one, and runs the same attach, setup and
 * start steps. A flash mode set through setFlashMode is applied only at the next such setup.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvoto.txhui.utils.ApiUtils;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

//相机预览view
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = CameraPreview.class.getSimpleName();

    private SurfaceHolder holder;
    private Camera camera;
    private Context context;
    /**
     * Read only inside setupCameraParameters, so a new value takes effect at the next surface
     * change or restartPreview call.
     */
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    /** The size matching the preview's aspect, taken at the next measure; 0 until one is picked. */
    private int previewWidth, previewHeight;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        this.context = context;

        // 安装一个SurfaceHolder.Callback，这样我们就会获得创建和破坏的通知。
        holder = getHolder();
        holder.addCallback(this);
        // 已弃用的设置
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (this.camera != null) {
                this.camera.setPreviewDisplay(holder);
                setupCameraParameters(this.camera);
                this.camera.startPreview();
            }
        } catch (IOException e) {
            Log.d(VIEW_LOG_TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    public void restartPreview(Camera cm) {
        if (holder.getSurface() == null) {
            // 预览表面不存在
            return;
        }

        // 在尝试更改大小或重新排列之前停止预览
        try {
            // Stops the camera held before the swap below. Any exception, including one from a
            // null camera, is ignored so the restart goes on.
            camera.stopPreview();
        } catch (Exception e) {

        }

        // The display is rotated 90 degrees only in portrait and only for a non-null camera;
        // otherwise its orientation is left as it was.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && cm != null)
            cm.setDisplayOrientation(90);

        setCamera(cm);

        try {
            // With a null camera these calls throw, and the catch only logs, leaving no preview
            // running.
            this.camera.setPreviewDisplay(holder);
            setupCameraParameters(this.camera);
            this.camera.startPreview();
        } catch (Exception e) {
            Log.d(VIEW_LOG_TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        restartPreview(camera);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass size stands until a preview size has been picked; after that the stored
        // size overrides what the parent offered.
        if (previewHeight > 0) {
            setMeasuredDimension(previewWidth, previewHeight);
        }
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Picks a preview size for the screen and has the next measure take the height matching its
     * aspect. This happens only when the camera reports supported sizes.
     */
    private void setupCameraParameters(Camera camera) {
        int w = ApiUtils.INSTANCE.getScreenWidth();
        int h = ApiUtils.INSTANCE.getScreenHeight();
        List<Camera.Size> mSupportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
        if (mSupportedPreviewSizes != null) {
            Camera.Size mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes, w, h);

            //按预览尺寸的宽高比设置测量尺寸；
            int r = mPreviewSize.height >= mPreviewSize.width ? (int) ((float) mPreviewSize.height / mPreviewSize.width * w) : (int) ((float) mPreviewSize.width / mPreviewSize.height * w);
            previewWidth = w;
            previewHeight = r;
            // Makes onMeasure run again so the new stored size is applied.
            requestLayout();
            Camera.Parameters parameters = camera.getParameters();
            Timber.d("\u9884\u89c8\u5927\u5c0f\uff1a" + mPreviewSize.width + "-" + mPreviewSize.height);
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    //获取最优的预览尺寸；
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double ratio = 0;
        // The ratio is long side over short side, so orientation does not matter: a 1080x1920
        // screen gives 1.777 either way.
        if (w > h) {
            ratio = (double) w / h;
        } else {
            ratio = (double) h / w;
        }

        if (sizes == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // 试着在目标范围内找到一个匹配的纵横比和大小
        for (Camera.Size size : sizes) {
            double r = (double) size.width / size.height;
            if (size.height >= size.width) {
                r = (float) size.height / size.width;
            }
            if (Math.abs(r - ratio) > ASPECT_TOLERANCE) {
                continue;
            }
            // Among sizes within 0.1 of the screen ratio, keeps the one whose height is closest to
            // the screen height, and on a tie the first one stays. For a 1920-high screen,
            // 1920x1080 (diff 840) beats 1280x720 (diff 1200).
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // 无法找到与纵横比匹配的相机大小容差，忽略该要求
        if (optimalSize == null) {
            // No size was within the aspect tolerance, so the closest height wins whatever its
            // aspect.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }
}
