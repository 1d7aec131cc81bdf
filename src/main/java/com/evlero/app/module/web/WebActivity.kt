/*
 * Shows one web page in a WebView, with the URL and title taken from the launching intent's "url"
 * and "title" extras. initBinding sets up the WebView (JavaScript, wide viewport, overview mode,
 * zoom), its clients and the close button. initData then loads the page, or shows a toast and
 * loads nothing when the URL is missing.
 */
package com.evlero.app.module.web

import R.UrlWebViewClient
import R.WebChromeClientImpl
import android.text.TextUtils
import app.ui.click.ViewClickListener
import com.evlero.app.R
import com.evlero.app.base.BaseActivity
import com.evlero.app.databinding.ActivityWebBinding
import com.evlero.app.vm.WebViewModel

class WebActivity : BaseActivity<WebViewModel, ActivityWebBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initBinding() {
        super.initBinding()
        /** 允许使用js */
        binding.webView.settings.javaScriptEnabled = true
        // With overview mode below, this makes the page honour its viewport width and start zoomed
        // out to fit the screen.
        binding.webView.settings.useWideViewPort = true
        /** 自适应窗口 */
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.setSupportZoom(true)
        binding.webView.webViewClient = UrlWebViewClient()
        binding.webView.webChromeClient = WebChromeClientImpl(0)
        binding.igFinish.setOnClickListener(ViewClickListener(this, 2))
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun initData() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        // TextUtils.isEmpty is true for both null and "", so the url!! below cannot throw.
        if (TextUtils.isEmpty(url)) {
            showToast("无效地址")
            return
        }
        // A missing title extra gives null, which the TextView shows as empty text.
        binding.tvTitle.text = title
        binding.webView.loadUrl(url!!)
    }
}
