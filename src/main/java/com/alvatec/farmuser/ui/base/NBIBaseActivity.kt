/*
 * Base activity that gives each screen a fixed startup sequence, an event bus subscription and a
 * shared progress dialog. onCreate reads intent extras, registers with EventBus, then calls
 * initData, initView and onPostInit in that order, and onDestroy unregisters and dismisses the
 * dialog. showProgress creates the progress dialog when it is first needed. showLoading closes it,
 * and hideLoading, dismissDialog and a FlagEvent with a false flag all lead there. Back presses
 * are first offered to the current NBIBaseFragment, and permission requests go through one
 * PermissionRequester created on first use.
 */
package com.alvatec.farmuser.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ObjectUtils
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.event.BooleanEvent
import com.alvatec.farmuser.event.FlagEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.toolkit.PermissionRequester
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.qmuiteam.qmui.arch.QMUIFragment

import org.greenrobot.eventbus.EventBus

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class NBIBaseActivity : QMUIFragmentActivity(), MvpView {

    /**
     * Created on the first showProgress call and reused after that; until then it is null, and
     * showLoading does nothing.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * When set, closing the dialog also stops this layout's refresh spinner.
     */
    private var refreshLayout: SwipeRefreshLayout? = null

    companion object {
        /**
         * Assumes progressDialog exists; it is reached only from showProgress, after the dialog
         * has been created.
         */
        private fun showProgressDialog(activity: NBIBaseActivity) {
            activity.progressDialog!!.show()
        }

        /**
         * Assumes progressDialog is non-null; showLoading returns early on null before posting
         * this.
         */
        private fun dismissProgressDialog(activity: NBIBaseActivity) {
            activity.progressDialog!!.cancel()
            activity.progressDialog!!.hide()
            activity.refreshLayout?.let {
                if (it.isRefreshing) {
                    it.isRefreshing = false
                }
            }
        }

    }

    override fun showToast(text: String) {
        // A message equal to this literal is dropped, so callers can pass it to suppress the
        // toast.
        if (text == "不弹框") {
            return
        }
        ToastUtils.showShort(text)
    }

    protected abstract fun initData()

    protected abstract fun initView()

    fun onPostInit() {

    }


    /**
     * A null bundle starts the target with no extras.
     */
    open fun launchActivityWithBundle(targetActivity: Class<out Any?>, bundle: Bundle?) {
        val intent = Intent(this@NBIBaseActivity, targetActivity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        this@NBIBaseActivity.startActivity(intent)
    }

    /**
     * Finishes this activity right after starting the target, so it leaves the back stack.
     */
    open fun launchActivityAndFinish(targetActivity: Class<out Any?>) {
        val intent = Intent(this@NBIBaseActivity, targetActivity)
        this@NBIBaseActivity.startActivity(intent)
        this@NBIBaseActivity.finish()
    }

    open fun launchActivityWithBundleAndFinish(targetActivity: Class<out Any?>, bundle: Bundle?) {
        val intent = Intent(this@NBIBaseActivity, targetActivity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        this@NBIBaseActivity.startActivity(intent)
        this@NBIBaseActivity.finish()
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(this@NBIBaseActivity)
    }

    protected abstract fun readIntentExtras(bundle: Bundle?)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // readIntentExtras runs only when the intent carries extras, and before initData, so
        // subclasses must handle it never being called.
        intent.extras?.apply(::readIntentExtras)
        // The check keeps register from running twice on the same instance.
        if (!EventBus.getDefault().isRegistered(this@NBIBaseActivity)) {
            EventBus.getDefault().register(this@NBIBaseActivity)
        }
        // Fixed order: data is prepared before views are built, and onPostInit runs last.
        initData()
        initView()
        onPostInit()
    }

    /**
     * Created only when requestPermission is first called.
     */
    private val permission by lazy { PermissionRequester(this@NBIBaseActivity) }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets Calligraphy apply its font handling to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate; dismissing the dialog keeps its window from
        // outliving the activity.
        EventBus.getDefault().unregister(this@NBIBaseActivity)
        progressDialog?.dismiss()
        super.onDestroy()
    }

    fun popFragment(clazz: Class<out QMUIFragment>) {
        // With flags 0, entries above the one named by the class's simple name are popped and that
        // entry stays; nothing matches unless the fragment was added under that name.
        supportFragmentManager.popBackStack(clazz.simpleName, 0)
    }

    /**
     * 处理事件总线发来的事件
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe
    open fun onEvent(event: NBIEvent) {
        // A FlagEvent with flag false closes the progress dialog; a true flag and a BooleanEvent
        // cause no action here.
        if (event is FlagEvent) {
            if (!event.flag) {
                showLoading()
            }
        } else if (event is BooleanEvent) {
        }
    }


    override fun onBackPressed() {
        // If the current fragment is an NBIBaseFragment that intercepts back, it handles the press
        // and the default back behaviour is skipped.
        val curFrag: Fragment? = W()
        curFrag?.let {
            if (it is NBIBaseFragment && it.shouldInterceptBack()) {
                it.onBackPressedHandled()
                return
            }
        }
        super.onBackPressed()
    }

    override fun showLoading() {
        // Closes the dialog and the refresh spinner; with no dialog yet it returns without
        // touching the refresh layout.
        progressDialog ?: return
        runOnUiThread { dismissProgressDialog(this@NBIBaseActivity) }
    }

    override fun showProgress(msg: String?, isCancel: Boolean) {
        runOnUiThread {
            // Example: a second call while the dialog is showing first closes it, then shows it
            // again with the new message and cancelable flag; on the UI thread the inner
            // runOnUiThread runs the close at once.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this@NBIBaseActivity)
            }
            if (progressDialog!!.isShowing) {
                showLoading()
            }
            // Null or empty messages become an empty string.
            val strMsg = if (ObjectUtils.isEmpty(msg)) "" else msg
            progressDialog!!.setMessage(strMsg)
            progressDialog!!.setCancelable(isCancel)
            showProgressDialog(this@NBIBaseActivity)
        }
    }

    /**
     * Routes to showLoading, which closes the dialog.
     */
    override fun hideLoading() {
        showLoading()
    }

    /**
     * Also routes to showLoading.
     */
    override fun dismissDialog() {
        showLoading()
    }

    override fun showMessage(message: String?, isFinish: Boolean) {
        // A null message is shown as an empty string; when isFinish is true the activity finishes
        // after the toast is queued.
        showToast(message ?: "")
        if (isFinish) {
            finish()
        }
    }

    fun requestPermission(tips: String, vararg permission: String): LiveData<Boolean> {
        // Delegates to the requester created on first use; the returned LiveData carries its
        // result.
        return this.permission.requestPermissions(tips, *permission)
    }

}
