/*
 * Shows the about screen: it loads the layout, renders the about text from a string resource as
 * HTML, and fills the version label with the app's version name. initData writes to versionView,
 * so initViews must already have run.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.quanenix.lib.utils.AppInfoUtils;

/**
 * 关于界面
 */
public class AboutActivity extends BaseAnalyticActivity {

    /**
     * 版本号
     */
    private TextView versionView;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
    }

    @Override
    public final void initViews() {
        versionView = (TextView) findViewById(R.id.version_textview);
        TextView aboutContent = (TextView) findViewById(R.id.about_text_view);
        // Html.fromHtml turns the markup in the about_content string into styled text, so tags in
        // that resource show as formatting rather than as literal characters.
        aboutContent.setText(Html.fromHtml(getString(R.string.about_content)));
    }

    @Override
    public final void initData() {
        versionView.setText(getString(R.string.about_version, AppInfoUtils.getVersionName(this)));
    }
}
