/*
 * On launches where a stored preference flag is not set, shows a swipeable five-image guide;
 * otherwise goes straight to MainActivity with no transition animation. The guide is an
 * MZBannerView fed with drawable ids. BannerHolderFactory makes BannerImageHolder instances, and
 * each one inflates an image view and sets the id it is bound to. A page-change listener reveals
 * the start button only on the last page, and that button opens MainActivity. The flag is written
 * true as soon as the guide is set up.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.OnClick
import com.jess.arms.di.component.AppComponent
import com.jess.arms.base.BaseActivity
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.perference.PreferenceHelper
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder

class SplashActivity: BaseActivity<EmptyP>() {
    @BindView(R.id.viewPager)
    lateinit var mViewPager :MZBannerView<Int>
    @BindView(R.id.btn_start)
    lateinit var mBtnStart : QMUIRoundButton

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView(savedInstanceState: Bundle?)= R.layout.activity_splash

    override fun initData(savedInstanceState: Bundle?) {

        // On a launch where this flag reads true, the guide is skipped; the flag is written true
        // below once the guide has been built.
        val isFirstOpen = PreferenceHelper.getInstance(this).getBoolean(AppConstants.spFirstOpen)
        if(isFirstOpen){
            ArmsUtils.startActivity(MainActivity::class.java)
            // Passing 0 for both animations starts MainActivity with no transition.
            overridePendingTransition(0,0)
        }else{
            val images = arrayListOf(R.drawable.index_one,R.drawable.index_two,R.drawable.index_three,R.drawable.index_four,R.drawable.index_five)
            mViewPager.setPages(images,BannerHolderFactory)
            mViewPager.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // With five images the start button shows only at position 4 and is hidden
                    // again when the user swipes back.
                    if(position == images.size - 1){
                        mBtnStart.visibility = View.VISIBLE
                    }else{
                        mBtnStart.visibility = View.GONE
                    }
                }

            })

            // Written when the guide is set up, not when the start button is pressed.
            PreferenceHelper.getInstance(this).put(AppConstants.spFirstOpen,true)

        }
    }

    object BannerHolderFactory : MZHolderCreator<BannerImageHolder> {
        override fun createViewHolder() : BannerImageHolder {
            return this.createHolder()
        }
        fun createHolder(): BannerImageHolder {
            return BannerImageHolder()
        }
    }

    class BannerImageHolder:MZViewHolder<Any>{
        private var imageView: ImageView? = null
        override fun createView(context: Context?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_imageview_fill,null)
            imageView = view.findViewById<View>(R.id.imageView) as ImageView?
            return view
        }

        override fun onBind(context: Context?, position: Int, data: Any?) {
            // Banner data arrives as the boxed drawable id, so it is unboxed through Number;
            // position is passed on but never used.
            loadImage(context,position,(data as Number).toInt())
        }

        fun loadImage(context: Context?, position: Int, data: Int){
            imageView?.setImageResource(data)
        }
    }

    @OnClick(R.id.btn_start)
    fun onClick(view: View){
        startActivity(Intent(this,MainActivity::class.java))
        overridePendingTransition(0,0)
    }
}
