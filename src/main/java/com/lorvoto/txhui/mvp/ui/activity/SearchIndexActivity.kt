/*
 * Runs a search screen whose flipper shows a panel with search history and hot words at child 0
 * and four result lists at child 1. Pressing the keyboard's search action or tapping a keyword in
 * the panel leads to performSearch. That method passes the keyword to the panel's history,
 * switches to the results page and calls the search endpoint through a Retrofit service. A
 * successful response fills the circular, activity, contest and child lists, and a failure shows a
 * toast. Hot words come from a presenter that calls back into showHotList, and onDestroy disposes
 * any pending search subscriptions.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper

import butterknife.BindView
import butterknife.OnClick

import cn.jzvd.JZVideoPlayer

import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.mvp.contract.GeneralData
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.Discovery
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.SearchHot
import com.lorvoto.txhui.mvp.model.entity.SearchIndex
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.layout.SearchIndexContentLayout
import com.lorvoto.txhui.mvp.ui.widget.SearchLayout
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchIndexActivity : BaseActivity<EmptyP>() {
    companion object {
        private val TYPE_CIRCULAR = 0x01
        private val TYPE_ACTIVITY = 0x02
        private val TYPE_CONTEXT = 0x03
        private val TYPE_CHILD = 0x04
        private val TYPE_PRODUCT = 0x05
        private val TYPE_HOT = 0x06
        private val TYPE_TOUTIAO = 0x07
        private val TYPE_MERCHANT = 0x08
        private val TYPE_DEFAULT = TYPE_CONTEXT

        /**
         * Returns TYPE_CONTEXT, which is 0x03.
         */
        fun getDefaultType(): Int {
            return TYPE_DEFAULT
        }

        fun start(cxt: Context) {
            ArmsUtils.startActivity(SearchIndexActivity::class.java)
        }
    }

    @BindView(R.id.tv_back)
    lateinit var mTVBack: TextView

    @BindView(R.id.et_search)
    lateinit var mETSearch: EditText

    @BindView(R.id.toolBar)
    lateinit var mTopBar: Toolbar

    @BindView(R.id.layout_search)
    lateinit var mLayoutSearch: SearchLayout

    @BindView(R.id.layout_circular)
    lateinit var mLayoutCircular: SearchIndexContentLayout

    @BindView(R.id.layout_activity)
    lateinit var mLayoutActivity: SearchIndexContentLayout

    @BindView(R.id.layout_contest)
    lateinit var mLayoutContest: SearchIndexContentLayout

    @BindView(R.id.layout_child)
    lateinit var mLayoutChild: SearchIndexContentLayout

    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper

    private var discoveries: List<Discovery> = ArrayList()
    /**
     * Stays null until initData runs, so the safe-call chain in performSearch does nothing before
     * then.
     */
    private var searchService: CommonApi? = null
    private var presenter12: CommonPresenter? = null
    private var loadingDialog: QMUITipDialog? = null
    /**
     * Holds every search subscription so that onDestroy can cancel them together.
     */
    private val searchDisposables = CompositeDisposable()

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_index_search
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, mTopBar)
        mETSearch!!.setHint("搜索你想要的内容吧")

        // setupActivityComponent injects nothing, so the service is fetched from the app component
        // here.
        searchService = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(CommonApi::class.java)
        presenter12 = CommonPresenter(this as GeneralData.View2)

        mETSearch!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = mETSearch!!.text.toString()
                // Whitespace-only input counts as empty. Otherwise the trimmed text is searched,
                // so "  shoes " is searched as "shoes".
                if (TextUtils.isEmpty(keyword.trim())) {
                    showMessage("搜索关键字不能为空!")
                } else {
                    InputMethodUtils.hideKeyboard(this@SearchIndexActivity)
                    performSearch(true, mETSearch!!.text.toString().trim())
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        mLayoutSearch.setOnItemClickListener(object : SearchLayout.OnKeywordClickListener {
            override fun onKeywordClick(keyword: String) {
                // performSearch runs before setText, but its result is delivered later on the main
                // thread, so showSearchResult reads the field after it holds this keyword.
                performSearch(true, keyword)
                mETSearch.setText(keyword)
            }
        })
        mETSearch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Any touch on the field brings back the search panel. Returning false lets the
                // EditText still take focus and place its cursor.
                mViewFlipper.displayedChild = 0
                return false
            }
        })

        //init history data
        mLayoutSearch.setSearchName(AppConstants.getSearchIndex())


        //get hot words
        presenter12?.getHotSearch(AppConstants.getHotSearchType(), AppConstants.getHotSearchCount())
    }


    override fun showHotList(data: List<SearchHot>) {
        mLayoutSearch.setHotList(data)
    }

    private fun performSearch(fromInput: Boolean, keyword: String) {
        mViewFlipper.displayedChild = 1
        mLayoutSearch.addSearchHistory(keyword)
        // The request subscribes on the io scheduler. doOnSubscribe sits below the later
        // subscribeOn(mainThread), so showLoading runs on the main thread. doFinally hides the
        // dialog after success, error or disposal.
        searchService
                ?.searchIndex(keyword)
                ?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe(Consumer { showLoading() })
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doFinally(Action { hideLoading() })
                ?.subscribe(Consumer {
                    // A response with isSuccess false is reported with the server's msg. Stream
                    // errors are reported with the exception message instead.
                    if (it.isSuccess) {
                        showSearchResult(it.data)
                    } else {
                        showSearchFailure(it.msg)
                    }
                }, Consumer { showSearchFailure(it.message) })
                ?.let { searchDisposables.add(it) }
    }

    private fun showSearchFailure(message: String?) {
        showMessage("搜索失败:" + message)
    }

    private fun showSearchResult(index: SearchIndex) {
        // Each list gets the trimmed text currently in the input field, not the keyword passed to
        // performSearch.
        mLayoutCircular.showCircularList(index.circulars, mETSearch!!.text.toString().trim())
        mLayoutActivity.showActivityList(index.activities, mETSearch!!.text.toString().trim())
        mLayoutContest.showContests(index.contests, mETSearch!!.text.toString().trim())
        mLayoutChild.showChildList(index.child_stars, mETSearch!!.text.toString().trim())
    }

    @OnClick(R.id.tv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back -> killMyself()
        }
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            // The dialog is built only on the first call and reused for later searches.
            loadingDialog = QMUITipDialog.Builder(this).setIconType(1).setTipWord(getString(R.string.searching)).create()
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        // A null message fails here before any toast is shown.
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        onBackPressed()
    }

    override fun onDestroy() {
        // Disposing here cancels in-flight searches, so a late response cannot update the views of
        // a destroyed activity.
        InputMethodUtils.hideKeyboard(this)
        searchDisposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // All video players are released whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onBackPressed() {
        // The back press goes to the video player first, and the activity closes only if the
        // player did not handle it. killMyself also goes through this path.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed()
        }

    }
}
