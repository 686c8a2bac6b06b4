/*
 * Records one video with the android.hardware.Camera API and hands the file back to whoever
 * launched it through start(). initData opens the camera and adds a SurfaceView whose holder
 * callbacks start and stop the preview. onClick switches between startRecord and stopRecord
 * according to mRecording. MediaRecorder may use the camera only between camera.unlock() in
 * startRecord and releaseRecorder, which locks it again; onDestroy releases both. Each failure
 * path ends in fail(), which sets resultFail and finishes.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.EmptyP

import timber.log.Timber

import java.io.File

/**
 * 录制视频: shows the camera preview; the start button starts recording and a second tap stops it.
 * The file path and the length shown by the chronometer go back to the caller (AddVideoActivity)
 * under extraPath and extraDuration with resultOk; a camera that cannot be opened or a recording
 * that fails answers resultFail.
 */
class CameraActivity : BaseActivity<EmptyP>(), SurfaceHolder.Callback {

    companion object {
        /**
         * The request code start() passes, so the caller's onActivityResult can match this
         * screen's answer.
         */
        val requestCode = 0x301
        // Own codes, not RESULT_OK, so the caller tells a recording apart from a gallery pick
        val resultOk = Activity.RESULT_FIRST_USER
        val resultFail = Activity.RESULT_FIRST_USER + 1
        val extraPath = "camera_video_path"
        val extraDuration = "camera_video_duration"

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, CameraActivity::class.java), requestCode)
        }
    }

    @BindView(R.id.iv_start)
    lateinit var mIVStart: ImageView
    @BindView(R.id.camera_preview)
    lateinit var mLayoutCamera: LinearLayout
    @BindView(R.id.tv_chrono)
    lateinit var mTVChrono: Chronometer

    private var mCamera: Camera? = null
    private var mRecorder: MediaRecorder? = null
    private var mVideoFile: File? = null
    private var mRecording = false

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_camera
    }

    override fun initData(savedInstanceState: Bundle?) {
        try {
            // Camera.open() returns null when there is no back-facing camera and throws when
            // opening fails, for example while the camera is in use; both cases end in fail()
            // below.
            mCamera = Camera.open()
        } catch (e: RuntimeException) {
            Timber.d("打开相机失败:" + e.message)
        }
        if (mCamera == null) {
            fail()
            return
        }
        // The preview surface is made in code, and surfaceCreated attaches the camera to it only
        // once the holder is ready, because setPreviewDisplay needs a live surface.
        val preview = SurfaceView(this)
        preview.holder.addCallback(this)
        mLayoutCamera.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT))
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            mCamera?.setPreviewDisplay(holder)
            mCamera?.startPreview()
        } catch (e: Exception) {
            Timber.d("相机预览失败:" + e.message)
            fail()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Only the preview stops with the surface; the camera itself is kept until onDestroy.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mCamera?.stopPreview()
    }

    @OnClick(R.id.iv_start)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_start -> if (mRecording) stopRecord() else startRecord()
        }
    }

    private fun startRecord() {
        val camera = mCamera ?: return
        // Falls back to internal storage when there is no external movies directory; the
        // millisecond timestamp gives each recording its own name, such as VID_<millis>.mp4.
        val dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir
        mVideoFile = File(dir, "VID_" + System.currentTimeMillis() + ".mp4")
        try {
            // unlock() must come before setCamera so MediaRecorder can take the camera, and
            // sources, output format, encoders and file must be set in this order before prepare()
            // and start(), or MediaRecorder throws IllegalStateException.
            camera.unlock()
            val recorder = MediaRecorder()
            mRecorder = recorder
            recorder.setCamera(camera)
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            recorder.setOutputFile(mVideoFile!!.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            Timber.d("开始录制失败:" + e.message)
            // The partly set-up recorder is released and the camera locked again before leaving
            // with resultFail.
            releaseRecorder()
            fail()
            return
        }
        // The chronometer counts from this moment, so its text later shows the recorded length.
        mRecording = true
        mTVChrono.base = SystemClock.elapsedRealtime()
        mTVChrono.start()
    }

    private fun stopRecord() {
        mTVChrono.stop()
        mRecording = false
        try {
            mRecorder?.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing usable was recorded
            Timber.d("停止录制失败:" + e.message)
            releaseRecorder()
            fail()
            return
        }
        releaseRecorder()
        val data = Intent()
        data.putExtra(extraPath, mVideoFile?.absolutePath)
        // The duration goes back as the chronometer's displayed text, a string and not a number of
        // milliseconds.
        data.putExtra(extraDuration, mTVChrono.text.toString())
        setResult(resultOk, data)
        finish()
    }

    private fun fail() {
        setResult(resultFail)
        finish()
    }

    /**
     * Safe to reach with no recorder: the null-safe calls skip it, and only the camera is locked
     * again.
     */
    private fun releaseRecorder() {
        mRecorder?.reset()
        mRecorder?.release()
        mRecorder = null
        mCamera?.lock()
    }

    /**
     * Leaving while recording stops the chronometer and discards the recorder without setting any
     * result; the camera is released last, so no later call reaches it.
     */
    override fun onDestroy() {
        if (mRecording) {
            mTVChrono.stop()
            mRecording = false
        }
        releaseRecorder()
        mCamera?.release()
        mCamera = null
        super.onDestroy()
    }
}
