/*
 * Shows a read-only text screen whose body is chosen by an integer intent extra. start() packs the
 * type into the intent, and onCreate reads it back, picks the matching asset file and renders it
 * as HTML in a TextView. If the extra is missing, the screen closes right away without loading
 * anything.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils

class ContentActivity : AppCompatActivity() {

    /**
     * Holds the type read from the intent; -1 means the extra was absent.
     */
    private var contentType: Int = -1

    companion object {
        /**
         * These are the values callers pass to start(); onCreate compares the extra against them,
         * so a new screen type needs both a constant and a branch.
         */
        val userProtocolType = 1
        val moneyProtocolType = 2

        /**
         * The extra key used here must match the one onCreate reads, or every launch falls into
         * the -1 branch.
         */
        fun start(context: Context, contentType: Int) {
            val starter = Intent(context, ContentActivity::class.java)
                    .putExtra(AppConstants.intentType, contentType)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        val tvContent = findViewById<TextView>(R.id.content)
        // The cast requires the top bar's parent in the layout to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        ImmersionBar.setTitleBar(this, topBar.parent as LinearLayout)
        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { finish() }
        // The default -1 is used when the extra is missing, which selects the closing branch
        // below.
        contentType = intent.getIntExtra(AppConstants.intentType, -1)
        when {
            contentType == -1 -> {
                ToastUtils.showShort("")
                finish()
                return
            }
            contentType == userProtocolType -> {
                topBar.setTitle("")
                // The asset text goes through Html.fromHtml, so markup in the file is rendered
                // rather than shown literally; for example, a type of 2 loads
                // money_show_protocol.txt instead.
                tvContent.text = Html.fromHtml(ApiUtils.readAssetFile(this@ContentActivity, "user_protocol.txt"))
            }
            contentType == moneyProtocolType -> {
                topBar.setTitle("")
                tvContent.text = Html.fromHtml(ApiUtils.readAssetFile(this@ContentActivity, "money_show_protocol.txt"))
            }
            else -> tvContent.text = Html.fromHtml("")
        }
    }
}
