/*
 * Shows a placeholder screen with a fixed title and a back button that finishes the activity. The
 * presenter is injected by a Dagger component built from the app component and a
 * ClassifyPresenter2 module that holds this view. The loading callbacks do nothing and messages
 * appear as snackbars. The companion object launches the screen and inflates a standalone
 * layout_working view for other screens to embed.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerClassifyComponent
import com.lorvoto.txhui.di.module.ClassifyPresenter2
import com.lorvoto.txhui.mvp.contract.ClassifyContract
import com.lorvoto.txhui.mvp.presenter.ClassifyPresenter

class ClassifyActivity : BaseActivity<ClassifyPresenter>(),ClassifyContract.View2 {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    override fun setupActivityComponent(appComponent: AppComponent) {
        // Must run before the presenter is used, because it fills the injected fields of this
        // activity.
        DaggerClassifyComponent.builder().initialize(appComponent).classifyPresenter2(ClassifyPresenter2(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_classify
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Passes the top bar's parent so that ImmersionBar offsets the title area below the status
        // bar.
        ImmersionBar.setTitleBar(this, mTopBar.parent as ViewGroup)
        mTopBar.setTitle("开发中")
        mTopBar.addLeftImageButton(R.mipmap.ic_back,R.id.back).setOnClickListener{
            killMyself()
        }
    }
    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        // message is checked for null before it is passed to ArmsUtils.snackbarText.
        ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }



    companion object {
        fun start(cxt:Context){
            // cxt is not used; the launch goes through ArmsUtils with only the class.
            ArmsUtils.startActivity(ClassifyActivity::class.java)
        }

        fun createWorkingView(cxt:Context):View{
            // Inflated with a null parent and attachToRoot false, so the root's layout params are
            // not applied until the caller adds the view to a container.
            return LayoutInflater.from(cxt).inflate(R.layout.layout_working,null,false)
        }
    }
}
