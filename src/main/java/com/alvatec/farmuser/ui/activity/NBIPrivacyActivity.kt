package com.alvatec.farmuser.ui.activity

import android.os.Bundle
import android.webkit.WebView
import butterknife.BindView
import butterknife.ButterKnife
import com.alvatec.farmuser.R
import com.alvatec.farmuser.ui.base.NBIBaseActivity
import com.qmuiteam.qmui.widget.QMUITopBar

// 隐私协议
class NBIPrivacyActivity : NBIBaseActivity() {
    @BindView(R.id.webview) lateinit var webview: WebView
    @BindView(R.id.topbar) lateinit var mTopBar: QMUITopBar

    /**
     * The layout is set in onCreate instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }
    override fun initView() {

    }
    override fun readIntentExtras(bundle: Bundle?) {

    }
    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        // Binding must happen after setContentView, because the views must exist.
        ButterKnife.bind(this)
        setupPage()
    }

    private fun setupPage() {
        // Only "privacy" shows the privacy page. Any other or missing type shows the service
        // terms.
        val type = intent?.getStringExtra("type")
        mTopBar.H(if (type == "privacy") R.string.title_privacy else R.string.title_service)
        mTopBar.f(R.drawable.ic_nav_back, R.id.topbar_right_button).setOnClickListener {
            popBackStack()
        }
        webview.loadUrl(if (type == "privacy") "file:///android_asset/privacy.html" else "file:///android_asset/service.html")
    }
}
