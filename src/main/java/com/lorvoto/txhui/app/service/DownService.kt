/*
 * Downloads one remote file to a path taken from the start intent and then opens it. The body is
 * fetched through CommonApi and written to disk in doOnNext on an IO thread. The result then moves
 * to the main thread, which opens the file and shows a toast, or shows the failure message. Every
 * outcome calls stopSelf.
 */
package com.lorvoto.txhui.app.service

import android.content.Intent
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.base.BaseService
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.FileUtils
import com.lorvoto.txhui.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.ResponseBody
import org.jetbrains.anko.runOnUiThread

class DownService : BaseService() {
    /**
     * Set in init; while it is null the safe-call chain below yields null and nothing subscribes,
     * so no download starts.
     */
    private var repositoryManager : IRepositoryManager? =null

    override fun init() {
        repositoryManager  = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startId counts the starts delivered to this instance, so only the first start downloads;
        // each later start in the same instance only gets the repeat warning.
        when(startId){
            1 -> {
                val videoUrl = intent?.getStringExtra(AppConstants.intentVideoUrl)
                val path = intent?.getStringExtra(AppConstants.intentPath)
                val file = File(path)
                timber.log.Timber.d("开始下载文件：$videoUrl,,,$path")

                runOnUiThread {
                    ToastUtils.showShort("正在下载...")
                }

                repositoryManager?.obtainRetrofitService(CommonApi::class.java)?.downloadFile(videoUrl)
                        ?.subscribeOn(Schedulers.io())?.observeOn(Schedulers.io())
                        ?.doOnNext {
                            fun saveBody(it : ResponseBody){
                                try {
                                    it.use { _ ->
                                    val  iStr = it.byteStream()
                                    val fous = FileOutputStream(file)
                                    fous.use { _ ->
                                    val bis = BufferedInputStream(iStr)
                                    val buffer = ByteArray(1024)
                                    var len: Int
                                    // Copies the stream in chunks of at most 1024 bytes until read
                                    // returns -1; for example, a 2500-byte body read with full
                                    // chunks arrives as 1024, 1024 and 452 bytes.
                                    do {
                                        len = iStr!!.read(buffer)
                                        if (len != -1) {
                                            fous.write(buffer, 0, len)
                                            fous.flush()
                                        }
                                    } while (len != -1)
                                    fous.close()
                                    bis.close()
                                    iStr.close()
                                    } }
                                    stopSelf()
                                }catch (e:IOException){
                                    e.printStackTrace()
                                    stopSelf()
                                    // Rethrowing sends the write failure to the error callback, so
                                    // the failure toast is shown and the file is not opened.
                                    throw e
                                }
                            }
                            saveBody(it)
                        }?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe ({
                            // Reached only after doOnNext has finished writing, so the whole body
                            // is on disk when the file is opened.
                            FileUtils.openFile(this, file)
                            ToastUtils.showShort("下载成功")
                            stopSelf()
                        },{
                            ToastUtils.showShort("下载失败: ${it?.message}")
                            stopSelf()
                        })
            }
            else ->{
                runOnUiThread {
                    ToastUtils.showShort("请勿重复下载")
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
