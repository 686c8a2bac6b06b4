/*
 * Uploads a video through three chained requests and reports the result on EventBus tags.
 * onStartCommand reads the file path, storage token, key, text and child id from the intent,
 * rejects a missing text or id, registers a progress listener once per process, and calls
 * uploadVideo. That method posts the file as a multipart form. FileBeforeMapper then saves the
 * returned key on the server, and VideoUploadMapper submits the video dynamic using the returned
 * file_id. Success, a failed response and any error each post an event and stop the service.
 */
package com.lorvoto.txhui.app.service

import android.content.Intent
import android.text.TextUtils
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.base.BaseService
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.mvp.model.api2.ChildStarApi
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.Dynamic
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.QiNiuUpload
import com.lorvoto.txhui.utils.AppConstants
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.simple.eventbus.EventBus

/**
 *上传视频的服务
 */
class UploadVideoService : BaseService() {
    private var repositoryManager: IRepositoryManager? = null
    override fun init() {
        this.repositoryManager = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 获取文件地址
        val videoUrl = intent?.getStringExtra(AppConstants.intentVideoUrl)
        // 获取七牛的 token
        val token: String? = intent?.getStringExtra(AppConstants.intentToken)
        // 获取七牛的 key
        val key: String? = intent?.getStringExtra(AppConstants.intentKey)
        // 获取提交的文本
        val text: String? = intent?.getStringExtra(AppConstants.intentText)
        // 获取童星 id
        val childId: Int? = intent?.getIntExtra(AppConstants.intentChildId, -1)

        // 如果文本为空，或者ID为 -1 就不要传到服务端去了
        if (TextUtils.isEmpty(text) || childId == -1) {
            timber.log.Timber.d("视频上传失败,文本或id获取失败")
            // The fail tag tells subscribers why nothing was sent; the service then stops before
            // any request is made.
            EventBus.getDefault().post("获取童星信息失败,", "event_tag_upload_video_fail")
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }

        // The companion flag is process-wide, so only the first start in a process adds the
        // listener, and later uploads to the same URL report progress through that listener.
        if (!progressListenerAdded) {
            ProgressManager.getInstance().addRequestListener("http://up-z2.qiniu.com/", UploadProgressListener())
            progressListenerAdded = true
        }

        val file = File(videoUrl)
        uploadVideo(file, token!!, key!!, childId!!, text!!)

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        private var progressListenerAdded = false
    }

    internal class UploadProgressListener : ProgressListener {
        override fun onProgress(info: ProgressInfo?) {
            timber.log.Timber.d("onProgress上传进度：${info?.percent}")
            // Each update is posted as a sticky event, so a screen that subscribes later still
            // gets the latest percent, and also as a normal event under the same tag.
            EventBus.getDefault().postSticky(info, "event_tag_upload_progress")
            EventBus.getDefault().post(info, "event_tag_upload_progress")
        }

        override fun onError(id: Long, e: Exception?) {}
    }

    fun uploadVideo(file: File, token: String, key: String, childId: Int, text: String) {

        // The whole file becomes the body of the "file" part, and token and key are sent as plain
        // form fields next to it.
        val requestBody = RequestBody.create(MediaType.parse("video/mpeg4"), file)
        val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.name, requestBody)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)

        // Only the built parts are passed on, so the API method receives them as a list rather
        // than as a complete multipart body.
        val requestParts = builder.build().parts()

        val commonApi: CommonApi = repositoryManager?.obtainRetrofitService(CommonApi::class.java)!!
        val childStarApi = repositoryManager?.obtainRetrofitService(ChildStarApi::class.java)!!
        //先上传到七牛，再保存文件并提交视频动态
        val obserable = commonApi.uploadToQiniu(requestParts)
        obserable!!
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(FileBeforeMapper(commonApi))
                .flatMap(VideoUploadMapper(childId, text, childStarApi))
                .subscribe ({
                    // A failed response posts msg; every outcome stops the service.
                    if (it.isSuccess){
                        EventBus.getDefault().post(it.data, "event_tag_upload_video_success")
                        stopSelf()
                    }else {
                        EventBus.getDefault().post(it.msg, "event_tag_upload_video_fail")
                        stopSelf()
                    }
                },{
                    // Handles network failures and the exception thrown by VideoUploadMapper, and
                    // posts the message, which may be null, under the fail tag.
                    timber.log.Timber.d("视频上传失败,${it.message}")
                    EventBus.getDefault().post(it.message, "event_tag_upload_video_fail")
                    stopSelf()
                })
    }

    //上传七牛之后，保存文件到自己的服务器
    private class FileBeforeMapper(val commonApi: CommonApi) : Function<QiNiuUpload, Observable<BaseJson<FileBefore>>?> {
        /**
         * Receives the storage upload result and asks the server to save the file under its key.
         */
        override fun apply(t: QiNiuUpload): Observable<BaseJson<FileBefore>>? {
            return requestFileBefore(t)
        }

        private fun requestFileBefore(t: QiNiuUpload): Observable<BaseJson<FileBefore>>? {
            return commonApi.saveFile(t.key)
        }

    }

    //服务器文件处理好后，再真正地保存成视频动态
    private class VideoUploadMapper(val childId: Int, val text: String, val childStarApi: ChildStarApi)
        : Function<BaseJson<FileBefore>, Observable<BaseJson<Dynamic>>?> {
        override fun apply(t: BaseJson<FileBefore>): Observable<BaseJson<Dynamic>>? {
            return submitVideoUpload(t)
        }

        private fun submitVideoUpload(t: BaseJson<FileBefore>): Observable<BaseJson<Dynamic>>? {
            // The throw turns a failed save response into onError for the whole chain; text and id
            // are checked again here although onStartCommand already rejects them.
            if (!t.isSuccess || TextUtils.isEmpty(text) || childId == -1) {
                throw Exception("获取童星信息失败")
            }
            // data is read only after the isSuccess check, and its file_id links the new dynamic
            // to the saved file.
            val file: FileBefore = t.data
            return childStarApi.addVideoDynamic(childId, text, file.file_id, 1)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
