/*
 * Runs the launch screen. It adds the splash layout to the QMUI root view, then either shows the
 * privacy consent dialog or, if consent is already stored in Cache, goes straight to fetching the
 * public key. Agreeing stores consent and joins the same key-fetch path; refusing dismisses the
 * dialog and ends the process. The key fetch calls navigateToMain on both success and failure, so
 * a failed fetch never blocks startup.
 */
package com.alvatec.farmuser.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.ke
import com.alvatec.farmuser.data.viewmodel.main.LaunchViewModel
import com.alvatec.farmuser.toolkit.FormatUtils
import com.alvatec.farmuser.ui.base.NBIBaseActivity
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.system.exitProcess

class NBILaunchActivity : NBIBaseActivity() {
    override fun getLayoutId(): Int {
        return R.id.splash_root
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_splash, null)
        // The parent is cast with a nullable cast, so a missing container skips addView, but a
        // parent of another type would throw.
        val content = fragmentContainerView?.parent as QMUIFragmentActivity.RootView?
        content?.addView(root)

        val back: ImageView = root.findViewById(R.id.backgroundImage)
        // Ties the background height to the screen width through a fixed factor, so the image
        // keeps the same proportions on every device.
        back.layoutParams.height = FormatUtils.divide(QMUIDisplayHelper.getScreenWidth(this), 1.1612903f)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // Stored consent picks the path: true skips the dialog entirely, false shows it and waits
        // for a choice.
        if (Cache.getPrivacy()) {
            ke("已同意协议，准备请求权限")
            updatePublicKey()
        } else {
            ke("展示协议申请")
            showPrivacyDialog()
        }
    }

    private val viewModel: LaunchViewModel by viewModel()

    override fun readIntentExtras(extras: Bundle?) {
    }

    override fun initView() {
    }

    override fun initData() {
    }

    private fun showPrivacyDialog() {
        val builder = QMUIDialog.CustomDialogBuilder(this)
        builder.setLayout(R.layout.dialog_privacy)
        builder.setTitle(R.string.privacy_dialog_title)
        builder.addAction(R.string.refuse) { dialog, index ->
            onPrivacyRejected(dialog, index)
        }
        builder.addAction(R.string.agree) { dialog, index ->
            onPrivacyAgreed(dialog, index)
        }
        // With both cancel routes off, only the two actions can close the dialog, so the user has
        // to choose.
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        val dialog = builder.create(R.style.QMUI_Dialog)
        // The `?.` call leaves out a button the layout lacks; opening a document keeps the dialog
        // up so the choice can still be made on return.
        dialog.findViewById<Button>(R.id.btnPrivacy)?.onClick {
            val bundle = Bundle()
            bundle.putString("type", "privacy")
            launchActivityWithBundle(NBIPrivacyActivity::class.java, bundle)
        }
        dialog.findViewById<Button>(R.id.btnServiceRule)?.onClick {
            val bundle = Bundle()
            bundle.putString("type", "service")
            launchActivityWithBundle(NBIPrivacyActivity::class.java, bundle)
        }
        dialog.show()
    }

    private fun onPrivacyAgreed(dialog: QMUIDialog, i: Int) {
        ke("同意协议")
        dialog.dismiss()
        // Consent is saved before the key fetch, so the next launch skips the dialog even if this
        // fetch fails.
        Cache.setPrivacy(true)
        updatePublicKey()
    }

    private fun updatePublicKey() {
        kd("更新公钥")
        // The failure lambda logs the entity and returns false after navigating; the success
        // lambda caches the key first, then navigates.
        viewModel.getPublicKey(
            Observer<String>({ entity ->
                ke("获取公钥失败:$entity")
                navigateToMain()
                false
            }, {}, { publicKey ->
                kd("获取公钥成功，更新公钥")
                Cache.setPublicKey(publicKey)
                navigateToMain()
            })
        )
    }

    private fun navigateToMain() {
        kd("跳转页面")
        // The flag is true when no user is logged in, telling the main activity to open login.
        val bundle = bundleOf("KEY_need_open_login" to !Cache.isUserLogged())
        launchActivityWithBundleAndFinish(NBIMainActivity::class.java, bundle)
    }

    private fun onPrivacyRejected(dialog: QMUIDialog, i: Int) {
        exitApp(dialog)
    }

    private fun exitApp(dialog: QMUIDialog) {
        ke("拒绝协议，准备退出")
        dialog.dismiss()
        // exitProcess ends the process, so nothing after this line runs.
        exitProcess(0)
    }
}
