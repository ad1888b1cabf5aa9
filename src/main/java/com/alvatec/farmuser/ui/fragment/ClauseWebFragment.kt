package com.alvatec.farmuser.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.FragmentCommonWebviewBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment

//使用一个webview来显示使用条款
class ClauseWebFragment : NBIBaseFragment() {

    var binding : FragmentCommonWebviewBinding by autoCleared()

    /**
     * Having any WebViewClient set makes links open inside this WebView instead of an external
     * browser.
     */
    class ClauseWebViewClient : WebViewClient()

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(webView: WebView){
        webView.webViewClient = ClauseWebViewClient()
        webView.webChromeClient = WebChromeClient()
        webView.settings.apply {
            javaScriptEnabled = true
        }
        webView.loadUrl("file:///android_asset/clause.html")
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_common_webview,null,false)
        return binding.root
    }

    override fun initView() {
        binding.topBar.I(getString(R.string.clause_title))
        binding.topBar.f(R.mipmap.arrow_back_white_24dp, R.id.topbar_left_image)
            .setOnClickListener { onBackClicked(it) }

        setupWebView(binding.webView)
    }

    override fun onArgumentsReceived(arguments: Bundle) {

    }

    private fun onBackClicked(view: View) {
        dismissDialog()
    }

    override fun loadData() {

    }
}
