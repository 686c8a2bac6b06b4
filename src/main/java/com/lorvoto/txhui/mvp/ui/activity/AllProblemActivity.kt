/*
 * Opens a screen of four text sections with a back button, then scrolls to the section chosen by
 * the launching intent's position extra.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.utils.AppConstants

class AllProblemActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_problem)

        val topbar = findViewById<QMUITopBar>(R.id.topBar)
        topbar.setTitle("所有问题")
        topbar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { finish() }
        ImmersionBar.setTitleBar(this, topbar.parent as LinearLayout)

        val scrollView = findViewById<ScrollView>(R.id.scrollView)
        val section1 = findViewById<TextView>(R.id.one)
        val section2 = findViewById<TextView>(R.id.two)
        val section3 = findViewById<TextView>(R.id.three)
        val section4 = findViewById<TextView>(R.id.four)

        // Defaults to 0, the first section, when no position is given.
        val index = intent.getIntExtra(AppConstants.getIntentPosition(), 0)
        // The 500ms delay lets layout finish, so the sections have screen positions before the
        // scroll is computed.
        topbar.postDelayed(ScrollToSectionTask(index, section1, section2, section3, section4, scrollView), 500)
    }


}
