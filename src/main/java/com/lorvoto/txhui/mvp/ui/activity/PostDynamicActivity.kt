/*
 * Composing a post: a text field, a horizontal strip of photos backed by photoPaths, and a
 * horizontal strip of children. setupActivityComponent injects dependencies through Dagger,
 * initView supplies the layout, and initData sets up the top bar and photo strip, then asks a
 * CommonPresenter for the child list. The children are drawn when showChild is called with a list.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText

import butterknife.BindView

import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.di.component.PostDynamicDaggerComponent
import com.lorvoto.txhui.di.module.PostDynamicModule
import com.lorvoto.txhui.mvp.contract.PostDynamicContract
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.PostDynamicPresenter
import com.lorvoto.txhui.mvp.ui.adapter.PostChildAdapter
import com.lorvoto.txhui.mvp.ui.adapter.PostPhotoAdapter
import com.lorvoto.txhui.utils.AppConstants

class PostDynamicActivity : BaseActivity<PostDynamicPresenter>(), PostDynamicContract.View {

    /**
     * These lateinit views are filled by ButterKnife from the layout, so reading one before
     * binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.et_content)
    lateinit var mETContent: EditText
    @BindView(R.id.rcv_photo)
    lateinit var mRcvPhoto: RecyclerView
    @BindView(R.id.rcv_children)
    lateinit var mRcvChildren: RecyclerView
    @BindView(R.id.btn_post)
    lateinit var mBtnPost: Button
    private lateinit var photoAdapter: PostPhotoAdapter
    private lateinit var childAdapter: PostChildAdapter
    /**
     * Passed to photoAdapter when that adapter is built in initData.
     */
    private val photoPaths: MutableList<String> = ArrayList()
    /**
     * Built in initData rather than injected, so calls on it use the safe-call operator.
     */
    var mCommonPresenter: CommonPresenter? = null

    override fun setupActivityComponent(appComponent: com.jess.arms.di.component.AppComponent) {
        // The module receives this activity as the view, and inject(this) fills this activity's
        // dependencies.
        PostDynamicDaggerComponent.builder()
                .appComponent(appComponent)
                .postDynamicModule(PostDynamicModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_post_dynamic
    }

    override fun initData(savedInstanceState: Bundle?) {

        // The back button closes the screen through killMyself, so finishing logic stays in one
        // place.
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                killMyself()
            }
        })
        mTopBar.setTitle(R.string.post_dynamic)

        photoAdapter = PostPhotoAdapter(this, photoPaths)
        photoAdapter.setOnAddClickListener(object : PostPhotoAdapter.OnAddClickListener {
            override fun onAddClick() {
            }
        })
        // Horizontal, not reversed, so photos scroll sideways in list order.
        mRcvPhoto.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRcvPhoto.adapter = photoAdapter

        mCommonPresenter = CommonPresenter(this)
        // Passes the current user's ID, 1, 999 and AppConstants.childTypeAll; nothing is drawn
        // until showChild runs.
        mCommonPresenter?.getChildList(TPApplication.instance.userID, 1, 999, AppConstants.childTypeAll)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showChild(list: List<ChildStar>) {
        // Each call builds a new adapter and layout manager, so a later list fully replaces the
        // one shown.
        childAdapter = PostChildAdapter(list)
        mRcvChildren.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRcvChildren.adapter = childAdapter
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        com.jess.arms.utils.Preconditions.checkNotNull(message)
        // Shows the message as a snackbar through ArmsUtils.
        com.jess.arms.utils.ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(intent: Intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent)
        com.jess.arms.utils.ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        // Finishing the activity returns to the previous screen.
        finish()
    }
}
