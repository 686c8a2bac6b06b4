/*
 * Runs the network work for the shared screens. Each public method starts one request through the
 * model on an io thread, moves the result to the main thread, ties the subscription to the view's
 * lifecycle, and picks a view callback from the response's isSuccess flag. Everything the class
 * needs comes from the app component in init, so any method can run once the constructor returns.
 * The two upload methods chain three steps: a pre-upload request, a multipart transfer, and a
 * lookup by key. They skip the transfer when the first response already carries a url.
 * queryPayStatus polls with retries and reads the cancelled flag that setCancelled writes.
 */
package com.lorvoto.txhui.mvp.presenter

import android.app.Application
import android.text.TextUtils
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.RxLifecycleUtils
import com.lorvoto.txhui.mvp.contract.GeneralData
import com.lorvoto.txhui.mvp.model.CommonModel
import com.lorvoto.txhui.mvp.model.entity.BaseJson
import com.lorvoto.txhui.mvp.model.entity.ChildFiltInfo
import com.lorvoto.txhui.mvp.model.entity.ChildRecommends
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.mvp.model.entity.CouponCard
import com.lorvoto.txhui.mvp.model.entity.Empty
import com.lorvoto.txhui.mvp.model.entity.FileBefore
import com.lorvoto.txhui.mvp.model.entity.ListAdvert
import com.lorvoto.txhui.mvp.model.entity.ListChildren
import com.lorvoto.txhui.mvp.model.entity.ListComment
import com.lorvoto.txhui.mvp.model.entity.ListOrder
import com.lorvoto.txhui.mvp.model.entity.NoticeType
import com.lorvoto.txhui.mvp.model.entity.Order
import com.lorvoto.txhui.mvp.model.entity.PayData
import com.lorvoto.txhui.mvp.model.entity.PayStatus
import com.lorvoto.txhui.mvp.model.entity.Praise
import com.lorvoto.txhui.mvp.model.entity.SearchHot
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import kotlin.jvm.internal.Ref
import timber.log.Timber

class CommonPresenter(rootView: GeneralData.View2) : BasePresenter<GeneralData.Model, GeneralData.View2>(rootView) {

    /**
     * These four fields are set in init. mErrorHandler is handed to every ErrorHandleSubscriber
     * below, and it handles errors for any subscriber that does not override onError.
     */
    lateinit var mErrorHandler: RxErrorHandler
    lateinit var application: Application
    lateinit var imageLoader: ImageLoader
    lateinit var appManager: AppManager
    /**
     * Read by the queryPayStatus filter. It is reset to false when a query starts and again when
     * it ends, so a cancel only affects the query running at that time.
     */
    private var cancelled: Boolean = false

    init {
        // rootView.context must be usable during construction. The component supplies the
        // repository for CommonModel as well as the shared helpers below.
        val appCommont = ArmsUtils.obtainAppComponentFromContext(rootView.context)
        mModel = CommonModel(appCommont.repositoryManager())
        mErrorHandler = appCommont.rxErrorHandler()
        application = appCommont.application()
        imageLoader = appCommont.imageLoader()
        appManager = appCommont.appManager()
    }


    /**
     * Callbacks for uploadImages. onUploadStart fires when the batch is subscribed. onProgress
     * fires after each file is stored, whether skipped or transferred. onFail gets an error
     * message, and onComplete gets the collected records once every path has been handled.
     */
    interface UploadListener {
        fun onUploadStart()
        fun onProgress(current: Int, total: Int)
        fun onFail(message: String?)
        fun onComplete(files: List<FileBefore>)
    }

    /**
     * Uploads every path in list and reports to listener. UploadProgressFilter counts and records
     * a path without a transfer when its pre-upload response already has a url. Every other path
     * is sent as a multipart form and then looked up by the returned key. flatMap runs the
     * per-file requests concurrently, so results fills in arrival order, not list order. An empty
     * list completes at once: onUploadStart, then onComplete with an empty list. Any error ends
     * the whole batch, and onComplete is then not called.
     */
    fun uploadImages(list: MutableList<String>, listener: UploadListener) {
        // shared with the upload callbacks below
        val index = Ref.IntRef()
        // Holds every stored record, from skips and transfers alike. This same list object is what
        // onComplete receives.
        val results = Ref.ObjectRef<ArrayList<FileBefore>>()
        results.element = arrayListOf()
        // Maps each first response to the file it was requested for.
        val paths = Collections.synchronizedMap(IdentityHashMap<BaseJson<FileBefore>, File>())
        // The thread hops matter. Hashing and requests run on io, while the progress filter and
        // the final callbacks run on the main thread because they call the listener.
        Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(UploadStartConsumer(listener))
                .observeOn(Schedulers.io())
                .flatMap {
                    val file = File(it)
                    val fileLength = FileUtils.getFileLength(file)
                    // Reads the file for its length and MD5 on an io thread; both are sent with
                    // the extension in the pre-upload request.
                    val md5 = FileUtils.getFileMd5(file)
                    val fileAttribute = file.extension
                    // IdentityHashMap matches keys by reference, so two responses that compare
                    // equal still map to their own files. The synchronized wrapper covers the put
                    // here and the remove in the later flatMap, which can run on different io
                    // threads.
                    mModel.uploadFile(md5, fileLength, fileAttribute).doOnNext { paths[it] = file }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter(UploadProgressFilter(index, results, listener, list))
                .observeOn(Schedulers.io())
                .flatMap {
                    // The file is the one whose first request produced this response, and index
                    // still counts it. Example with three paths where the first is already
                    // stored: the skip sets index to 1, and this transfer leaves index at 2.
                    val file = paths.remove(it)!!
                    // The count goes up when the transfer starts, so the progress reported for a
                    // file also includes transfers that have started but not finished.
                    index.element++
                    val fileBody = RequestBody.create(MediaType.parse("image/${FileUtils.getFileType(file)}"), file);

                    // The form carries the file, plus the token and key fields from the pre-upload
                    // response. The MIME type is image/ followed by FileUtils.getFileType.
                    val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.name, fileBody)
                            .addFormDataPart("token", it.data.token)
                            .addFormDataPart("key", it.data.key).build()
                    // Sends the form. The key in its result is then passed to getFileByKey, whose
                    // response is what onNext receives.
                    mModel.prepareUpload(multipartBody.parts())
                }.flatMap {
                    mModel.getFileByKey(it.key)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(UploadErrorConsumer(listener))
                .doOnComplete(UploadCompleteAction(listener, results))
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<FileBefore>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<FileBefore>>(mErrorHandler) {
                    // Only successful lookups are recorded and reported. A non-success lookup is
                    // dropped silently, so results can end up shorter than list.
                    override fun onNext(bean: BaseJson<FileBefore>) {
                        if (bean.isSuccess) {
                            results.element.add(bean.data)
                            listener.onProgress(index.element, list.size)
                        }
                    }

                    // Because this override does not call the base onError, mErrorHandler does not
                    // handle errors from this upload.
                    override fun onError(t: Throwable) {
                        t.printStackTrace()
                        Timber.d("图片上传失败,msg:${t.message}")
                        listener.onFail(t.message)
                    }
                })
    }


    /**
     * Uploads one file and returns its record through showUploadFile. sign is passed back
     * unchanged so the view can tell which upload finished. The flow is the same as in
     * uploadImages but without progress counting: an existing url ends it early, otherwise the
     * file is transferred and looked up by key.
     */
    fun uploadFile(file: File, sign: Int) {
        val fileLength = FileUtils.getFileLength(file)
        val md5 = FileUtils.getFileMd5(file)
        val fileAttribute = file.extension
        mModel.uploadFile(md5, fileLength, fileAttribute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(object : Predicate<BaseJson<FileBefore>> {
                    // Runs on the main thread because it may call the view. Returning false drops
                    // the response once the view already has its record. Throwing turns a lost
                    // login into an error that onError reports through showUploadFileFail. Every
                    // other response, including non-success ones, goes on to the transfer.
                    override fun test(t: BaseJson<FileBefore>): Boolean {
                        if (t.isSuccess && !TextUtils.isEmpty(t.data.url)) {
                            Timber.d("秒传成功" + "${t.data}")
                            mRootView.showUploadFile(t.data, sign)
                            return false
                        }
                        if (t.isNotLogin()) {
                            throw Exception("登录信息失效，请重新登录")
                        }
                        return true
                    }
                })

                .observeOn(Schedulers.io())
                .flatMap {
                    // Same form as in uploadImages: the file, then token and key from the
                    // pre-upload response.
                    val fileBody = RequestBody.create(MediaType.parse("image/${FileUtils.getFileType(file)}"), file);
                    val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", file.name, fileBody)
                            .addFormDataPart("token", it.data.token)
                            .addFormDataPart("key", it.data.key).build()
                    mModel.prepareUpload(multipartBody.parts())
                }.flatMap {
                    mModel.getFileByKey(it.key)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<FileBefore>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<FileBefore>>(mErrorHandler) {
                    // A non-success lookup marks this sign as failed and also shows the server's
                    // message.
                    override fun onNext(bean: BaseJson<FileBefore>) {
                        if (bean.isSuccess) {
                            mRootView.showUploadFile(bean.data, sign)
                        } else {
                            mRootView.showUploadFileFail(sign, bean.msg)
                            mRootView.showMessage(bean.msg)
                        }
                    }

                    // Catches transport errors as well as the login exception thrown in the
                    // filter. Overriding onError keeps mErrorHandler from handling them.
                    override fun onError(t: Throwable) {
                        t.printStackTrace()
                        Timber.d("图片上传失败,sign:${sign} msg:${t.message}")
                        mRootView.showUploadFileFail(sign, t.message)
                    }
                })
    }

    /**
     * Loads one page of children. doFinally hides the loading indicator whether the request
     * succeeds, fails or is disposed with the view. Exceptions go to mErrorHandler because onError
     * is not overridden.
     */
    fun getChildList(id: Int?, page: Int, size: Int, sign: Int) {
        mModel.loadChildren(id, page, size, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ListChildren>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ListChildren>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<ListChildren>) {
                        if (bean.isSuccess) {
                            mRootView.showChild(bean.data.list)
                        } else {
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * A null info sends every filter field as null, leaving only childid, sign and page. A failed
     * response and an exception both call showSearchChildFail(sign), but only the failed response
     * also shows its message.
     */
    fun searchChild(info: ChildFiltInfo?, childid: Int?, sign: Int, page: Int?) {
        Timber.d("type:${childid}" + "查找同星:${info?.toString()}")
        mModel.searchChildrenFiltered(info?.sex, info?.addr, info?.maxAge, info?.minAge, info?.maxHeight, info?.minHeight, info?.type, childid, info?.nation, info?.tags, sign, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ListChildren>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ListChildren>>(mErrorHandler) {
                    override fun onError(t: Throwable) {
                        mRootView.showSearchChildFail(sign)
                    }

                    override fun onNext(bean: BaseJson<ListChildren>) {
                        if (bean.isSuccess) {
                            mRootView.showSearchChils(bean.data)
                        } else {
                            Timber.d("搜索童星失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                            mRootView.showSearchChildFail(sign)
                        }
                    }
                })
    }

    /**
     * A failure response shows its message, while exceptions go to mErrorHandler.
     */
    fun getRecommendTags(sign: Int) {
        mModel.loadRecommendTags(sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ChildRecommends>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ChildRecommends>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<ChildRecommends>) {
                        if (bean.isSuccess) {
                            mRootView.showRecommendTag(bean.data)
                        } else {
                            Timber.d("获取推荐标签失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * On success, calls showCollect(true, true). The second argument is true here and in
     * cancelCollect, and false in isCollected.
     */
    fun addCollect(id: Int, type: Int) {
        mModel.collect(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Empty>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Empty>) {
                        Timber.d("添加收藏完毕")
                        if (bean.isSuccess) {
                            mRootView.showCollect(true, true)
                        } else {
                            Timber.d("添加收藏失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * Mirrors addCollect; success reports showCollect(false, true).
     */
    fun cancelCollect(id: Int, type: Int) {
        mModel.uncollect(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Empty>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Empty>) {
                        if (bean.isSuccess) {
                            mRootView.showCollect(false, true)
                        } else {
                            Timber.d("取消收藏失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * An exception reports its message through showCommentFail instead of mErrorHandler, while a
     * failure response only shows its message.
     */
    fun getCommentList(id: Int, type: Int, page: Int, size: Int) {
        mModel.loadComments(id, type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ListComment>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ListComment>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<ListComment>) {
                        if (bean.isSuccess) {
                            mRootView.showComment(bean.data)
                        } else {
                            Timber.d("获取评论列表失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showCommentFail(t.message)
                    }
                })
    }

    /**
     * Calls mModel.praise for the item. On success, calls showPraise(false, true).
     */
    fun deletePraise(id: Int, type: Int) {
        mModel.praise(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Empty>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Empty>) {
                        if (bean.isSuccess) {
                            mRootView.showPraise(false, true)
                        } else {
                            Timber.d("删除赞失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * Calls mModel.loadPraise and reports showPraise(true, true) on success. The returned Praise
     * data is not passed to the view.
     */
    fun addPraise(id: Int, type: Int) {
        mModel.loadPraise(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Praise>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Praise>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Praise>) {
                        if (bean.isSuccess) {
                            mRootView.showPraise(true, true)
                        } else {
                            Timber.d("添加赞失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * On success, gives the view the Comment the server returns. doFinally hides the loading
     * indicator in every outcome.
     */
    fun addComment(id: Int, type: Int, content: String) {
        mModel.submitComment(id, type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mRootView.hideLoading() }
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Comment>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Comment>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Comment>) {
                        if (bean.isSuccess) {
                            mRootView.showOneComment(bean.data)
                        } else {
                            Timber.d("评论失败:${bean.msg}")
                            mRootView.showMessage(bean.msg)
                        }
                    }
                })
    }

    /**
     * The server's Boolean goes straight to showCollect with false as the second argument. A
     * failure response is only logged, so the view keeps its current state.
     */
    fun isCollected(id: Int, type: Int) {
        mModel.isCollected(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Boolean>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Boolean>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Boolean>) {
                        if (bean.isSuccess) {
                            mRootView.showCollect(bean.data, false)
                        } else {
                            Timber.d("获取是否收藏失败:${bean.msg}")
                        }
                    }
                })
    }

    /**
     * Works like isCollected but for praise: bean.data chooses between showPraise(true, false) and
     * showPraise(false, false). Failures are only logged.
     */
    fun isPraised(id: Int, type: Int) {
        mModel.isPraised(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Boolean>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Boolean>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Boolean>) {
                        if (bean.isSuccess) {
                            if (bean.data) {
                                mRootView.showPraise(true, false)
                            } else {
                                mRootView.showPraise(false, false)
                            }
                        } else {
                            Timber.d("获取是否点赞失败:${bean.msg}")
                        }
                    }
                })
    }

    /**
     * Shows the server message on success and failure alike; only success calls
     * showDelPhotoSuccess. doFinally hides the loading indicator in every outcome.
     */
    fun deletePhotos(photoID: MutableList<Int>, sign: Int) {
        mModel.deletePhotos(photoID, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Empty>>(mRootView))
                .doFinally { mRootView.hideLoading() }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Empty>) {
                        mRootView.showMessage(bean.msg)
                        if (bean.isSuccess) {
                            mRootView.showDelPhotoSuccess()
                        } else {
                            Timber.d("删除童星照片失败:${bean.msg}")
                        }
                    }
                })
    }

    /**
     * The empty onError drops exceptions without telling the view or mErrorHandler. A failure
     * response is ignored too, so the view hears only about success.
     */
    fun getAdverts(type: Int, id1: Int?, page: Int, size: Int) {
        mModel.loadAdverts(type, id1, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<ListAdvert>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ListAdvert>>(mErrorHandler) {
                    override fun onError(t: Throwable) {
                    }

                    override fun onNext(bean: BaseJson<ListAdvert>) {
                        if (bean.isSuccess) {
                            mRootView.showAdvertList(bean.data)
                        }
                    }
                })
    }

    /**
     * The outcome is only logged; the view is never called.
     */
    fun addBrowseCount(id: Int, type: Int) {
        mModel.browse(id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<Empty>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<Empty>) {
                        if (bean.isSuccess) {
                            Timber.d("添加浏览量成功:")
                        } else {
                            Timber.d("获取是否点赞失败:${bean.msg}")
                        }
                    }
                })
    }

    /**
     * retryWhen sits above observeOn, so an exception resubscribes to loadNoticeTypes up to 3 more
     * times, 1 second apart, before mErrorHandler sees it. A failure response is not retried; it
     * just shows its message.
     */
    fun getNoticeTypes(sign: Int) {
        mModel.loadNoticeTypes(sign)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(3, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<List<NoticeType>>>(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<NoticeType>>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<List<NoticeType>>) {
                        if (bean.isSuccess) {
                            mRootView.showNoticeType(bean.data)
                        } else {
                            mRootView.showMessage(bean.msg)
                            Timber.d("获取type失败:${bean.msg}")
                        }
                    }
                })
    }

    /**
     * Setting this to true makes a running queryPayStatus stop polling at its next response. That
     * response is passed on whatever its status.
     */
    fun setCancelled(cancelled: Boolean) {
        this.cancelled = cancelled
    }

    /**
     * Read by the queryPayStatus filter on each response.
     */
    fun isCancelled(): Boolean {
        return this.cancelled
    }

    /**
     * Polls the payment status of orderId until one of three things happens: the status stops
     * being the waiting value, a cancel is set, or the retries run out. A loading message is shown
     * the whole time.
     */
    fun queryPayStatus(orderId: String) {
        // Clears any cancel left over from an earlier query before this one starts.
        cancelled = false
        // Worked case: if every response says waiting, the filter throws each time and
        // RetryWithDelay(30, 1) resubscribes. loadPayStatus then runs 31 times, about a second
        // apart, before onError reports failure. If the third response has another status, polling
        // ends after 3 requests.
        mModel.loadPayStatus(orderId)
                .subscribeOn(Schedulers.io())
                .filter(object : Predicate<BaseJson<PayStatus>> {
                    override fun test(result: BaseJson<PayStatus>): Boolean {
                        // When cancelled, any response passes, including a failure. onNext then
                        // shows the status only if the response succeeded, so a cancel may end
                        // with nothing but the loading indicator being hidden.
                        if (isCancelled()) {
                            Timber.d("取消查询")
                        } else {
                            // throwing makes retryWhen poll the status again
                            if (!result.isSuccess || (result.isSuccess && result.data.status == AppConstants.payStatusWaiting)) {
                                // Non-success responses are retried as well as waiting ones, so
                                // one failed response does not end the poll.
                                throw Exception("retry")
                            }
                        }
                        return true
                    }
                })
                .retryWhen(RetryWithDelay(30, 1))
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(disposable: Disposable) {
                        // The subscribeOn(mainThread) below this step makes the subscription, and
                        // so this view call, happen on the main thread. The request itself still
                        // runs on io because of the earlier subscribeOn.
                        mRootView.showCommonLoading("正在查询订单状态...\n按返回取消查询")
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle<BaseJson<PayStatus>>(mRootView))
                .doFinally {
                    // Runs on completion, error or disposal, so the next query starts with the
                    // flag clear.
                    cancelled = false
                    mRootView.hideLoading()
                }
                .subscribe(object : ErrorHandleSubscriber<BaseJson<PayStatus>>(mErrorHandler) {
                    // Receives the first response the filter lets through. A successful one goes
                    // to showPayStatus whatever its status, and after a cancel that status can
                    // still be the waiting value.
                    override fun onNext(bean: BaseJson<PayStatus>) {
                        Timber.d("查询完毕返回")
                        if (bean.isSuccess) {
                            mRootView.showPayStatus(bean.data)
                        }
                    }

                    // When the retries run out, the last error is logged and reported to the view;
                    // doFinally still hides the loading dialog.
                    override fun onError(t: Throwable) {
                        Timber.d("查询状态失败:${t.message}")
                        mRootView.showMessage("查询订单状态失败")
                    }
                })
    }

    /**
     * The three collect-list loaders share one shape. Any failure, whether a response or an
     * exception, reports the page that failed so the view can handle that page. Each loads the
     * list MyCollectFragment reads for its tab: activities, circulars, child stars.
     */
    fun getCollectListByType(type: Int, page: Int, size: Int) {
        // BaseJson<*> keeps the subscriber untyped, so result.data reaches showCollectListSuccess
        // without a declared type.
        mModel.loadGroupCollects(type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
                    override fun onNext(result: BaseJson<*>) {
                        if (result.isSuccess) {
                            mRootView.showCollectListSuccess(result.data)
                        } else {
                            mRootView.showCollectListError(page)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showCollectListError(page)
                    }
                })
    }

    fun getCollectList(type: Int, page: Int, size: Int) {
        // Same handling as getCollectListByType, but the list comes from loadCirculars.
        mModel.loadCirculars(type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
                    override fun onNext(result: BaseJson<*>) {
                        if (result.isSuccess) {
                            mRootView.showCollectListSuccess(result.data)
                        } else {
                            mRootView.showCollectListError(page)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showCollectListError(page)
                    }
                })
    }

    fun getCollectListByGroup(type: Int, page: Int, size: Int) {
        // Same handling again, with the list coming from loadMyChildren.
        mModel.loadMyChildren(type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<*>>(mErrorHandler) {
                    override fun onNext(result: BaseJson<*>) {
                        if (result.isSuccess) {
                            mRootView.showCollectListSuccess(result.data)
                        } else {
                            mRootView.showCollectListError(page)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showCollectListError(page)
                    }
                })
    }

    fun getOrderDetail(orderId: String) {
        // Both failure kinds show a message built from the server's msg or the exception's
        // message. Loading is hidden in every outcome.
        mModel.loadOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Order>>(mErrorHandler) {
                    override fun onNext(result: BaseJson<Order>) {
                        if (result.isSuccess) {
                            mRootView.showOrderDetail(result.data)
                        } else {
                            mRootView.showMessage("获取订单详情失败:${result.msg}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showMessage("获取订单详情失败:${t.message}")
                    }
                })
    }

    fun deleteOrder(orderId: String) {
        // Calls cancelOrderByNo for orderId and reports showDelOrderSuccess on success. Both
        // failure kinds only show a message.
        mModel.cancelOrderByNo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(mErrorHandler) {
                    override fun onNext(result: BaseJson<Empty>) {
                        if (result.isSuccess) {
                            mRootView.showDelOrderSuccess()
                        } else {
                            mRootView.showMessage("获取订单详情失败:${result.msg}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showMessage("获取删除订单失败:${t.message}")
                    }
                })
    }

    fun cancelOrder(orderId: String) {
        // Success reports showCancleOrderSuccess. Both failure kinds show a message with the
        // reason.
        mModel.cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<Empty>>(mErrorHandler) {
                    override fun onNext(result: BaseJson<Empty>) {
                        if (result.isSuccess) {
                            mRootView.showCancleOrderSuccess()
                        } else {
                            mRootView.showMessage("取消失败:${result.msg}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showMessage("取消失败:${t.message}")
                    }
                })
    }

    fun getContinuePayInfo(orderId: String) {
        // Passes the PayData returned by continuePay to showContinuePay; failures show a message
        // with the reason.
        mModel.continuePay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<PayData>>(mErrorHandler) {
                    override fun onNext(result: BaseJson<PayData>) {
                        if (result.isSuccess) {
                            mRootView.showContinuePay(result.data)
                        } else {
                            mRootView.showMessage("获取信息失败:${result.msg}")
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showMessage("获取信息失败:${t.message}")
                    }
                })
    }

    fun getOrderList(type: Int, page: Int, size: Int) {
        // Both failure kinds report the page number through showOrderListError. Loading is hidden
        // in every outcome.
        mModel.loadOrders(type, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<ListOrder>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<ListOrder>) {
                        if (bean.isSuccess) {
                            mRootView.showOrderListSuccess(bean.data)
                        } else {
                            mRootView.showOrderListError(page)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showOrderListError(page)
                    }
                })
    }

    fun getCouponCards(mCurrType: String, groupType: String) {
        // Failures pass either the server's msg or the exception's message to showCouponListError.
        mModel.loadCoupons(mCurrType, groupType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<CouponCard>>>(mErrorHandler) {
                    override fun onNext(bean: BaseJson<List<CouponCard>>) {
                        if (bean.isSuccess) {
                            mRootView.showCouponListSuccess(bean.data)
                        } else {
                            mRootView.showCouponListError(bean.msg)
                        }
                    }

                    override fun onError(t: Throwable) {
                        mRootView.showCouponListError(t.message)
                    }
                })
    }

    fun getHotSearch(type: Int, page: Int) {
        // Exceptions and failure responses are dropped without any view callback, but doFinally
        // still hides the loading indicator.
        mModel.loadHotSearches(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    mRootView.hideLoading()
                }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<BaseJson<List<SearchHot>>>(mErrorHandler) {
                    override fun onError(t: Throwable) {

                    }

                    override fun onNext(bean: BaseJson<List<SearchHot>>) {
                        if (bean.isSuccess) {
                            mRootView.showHotList(bean.data)
                        }
                    }
                })

    }

}
