/*
 * Base fragment that runs one-time setup on its first view creation and hands loading and progress
 * UI to a host NBIBaseActivity. The first onViewCreated caches the arguments and calls
 * onArgumentsReceived, initView and onViewReady, then schedules loadData on the main thread 300 ms
 * later. Later view recreations skip all of this. EventBus registration happens in onViewCreated
 * and is removed only in onDestroy, so events still arrive while the view is gone but the fragment
 * survives. Back handling is shared: popBackStack and the host's onBackPressed both check
 * shouldInterceptBack and call onBackPressedHandled instead of popping.
 */
package com.alvatec.farmuser.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.event.FlagEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.toolkit.NullLiveData
import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class NBIBaseFragment : QMUIFragment(), MvpView{

    companion object

    /**
     * Survives view destruction, so a fragment returning from the back stack does not repeat setup
     * or reload data.
     */
    private var hasLoadedView = false
    /**
     * Copy of the arguments bundle, taken during the first view creation.
     */
    private var arguments: Bundle? = null
    /**
     * Cleared at the start of every onViewCreated and set only in the first one, after initView;
     * isViewReady reads it.
     */
    private var viewReady = false

    /**
     * Resolved on first access; that first read must happen while the fragment is attached, or
     * requireContext throws.
     */
    protected val appContext: Context by lazy { requireContext() }

    override fun p0(): Int {
        // Returns 100 dp converted to pixels for the current display.
        return QMUIDisplayHelper.dp2px(appContext, 100)
    }

    /**
     * Called once, before initView, with the arguments bundle, which may be null.
     */
    protected open fun onArgumentsReceived(arguments: Bundle?) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewReady = false
        // The isRegistered check prevents a second registration when the view is recreated, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this@NBIBaseFragment)) {
            EventBus.getDefault().register(this@NBIBaseFragment)
        }
        if (!hasLoadedView) {
            hasLoadedView = true
            arguments = getArguments()
            onArgumentsReceived(arguments)
            initView()
            viewReady = true
            onViewReady()
            // 界面就绪 300ms 后在主线程加载数据
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                loadData()
            }
        }
    }

    protected abstract fun initView()

    protected abstract fun loadData()

    open fun onViewReady() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        javaClass.simpleName
    }

    override fun onDestroy() {
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this@NBIBaseFragment)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * 处理事件总线发来的事件
     * @param event
     */
    @Subscribe
    open fun onEvent(event: NBIEvent) {
        // Same rule as the host: a FlagEvent with flag false closes the loading UI, and other
        // events are ignored here.
        if (event is FlagEvent) {
            if (!event.flag) {
                showLoading()
            }
        }
    }

    override fun showToast(text: String) {
        // A message equal to this literal suppresses the toast.
        if (text == "不弹框") {
            return
        }
        ToastUtils.showShort(text)
    }

    override fun showProgress(msg: String?, isCancel: Boolean) {
        // Only the first call in this fragment's lifetime reaches the host, and every later call
        // does nothing; showLoading(msg, isCancel) forwards on each call.
        if (firstLoadingCall) {
            firstLoadingCall = false
            if (baseFragmentActivity != null && baseFragmentActivity is NBIBaseActivity) {
                (baseFragmentActivity as NBIBaseActivity).showProgress(msg, isCancel)
            }
        }
    }

    /**
     * Set to false by the first showProgress call and never reset.
     */
    private var firstLoadingCall = true

    override fun showLoading() {
        // Closes the host's progress dialog, then stops the subclass's refresh spinner if it is
        // running.
        if (baseFragmentActivity == null) {
            return
        }
        (baseFragmentActivity as NBIBaseActivity).showLoading()
        val refreshLayout: SwipeRefreshLayout? = getRefreshLayout()
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing) {
                refreshLayout.setRefreshing(false)
            }
        }
    }

    /**
     * Goes through popBackStack, so an intercepting fragment handles dismissal itself.
     */
    override fun dismissDialog() {
        popBackStack()
    }

    override fun popBackStack() {
        // An intercepting fragment takes over the pop. Otherwise the keyboard is hidden before
        // popping so it does not stay over the previous screen.
        if (shouldInterceptBack()) {
            onBackPressedHandled()
            return
        }
        hideKeyboard()
        super.popBackStack()
    }

    override fun startFragment(fragment: QMUIFragment): Int {
        // Hides the keyboard before the transition so it does not stay open over the new fragment.
        hideKeyboard()
        return super.startFragment(fragment)
    }

    /**
     * Subclasses with pull-to-refresh return their layout here so showLoading can stop its
     * spinner.
     */
    open fun getRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    /**
     * Returning true makes popBackStack and the host's back press call onBackPressedHandled
     * instead of popping.
     */
    open fun shouldInterceptBack(): Boolean {
        return false
    }

    open fun onBackPressedHandled() {

    }

    fun isViewReady(): Boolean {
        return viewReady
    }

    fun showDefaultProgress() {
        val activity = baseFragmentActivity
        if (activity is NBIBaseActivity) {
            // Shows the dialog with an empty message that cannot be cancelled; does nothing if the
            // host is another activity type.
            activity.showProgress(null, false)
        }
    }

    fun showProgressRes(@StringRes resId: Int, isCancel: Boolean) {
        val activity = baseFragmentActivity
        if (activity is NBIBaseActivity) {
            activity.showProgress(getString(resId), isCancel)
        }
    }

    /**
     * Valid only while attached to an NBIBaseActivity; otherwise the cast throws.
     */
    val baseActivity: NBIBaseActivity
        get() = activity as NBIBaseActivity

    open fun startActivityWithBundle(targetActivity: Class<*>, bundle: Bundle?) {
        hideKeyboard()
        // A null bundle starts the target without extras.
        val intent = Intent(baseFragmentActivity, targetActivity)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    open fun startActivityAndFinishHost(targetActivity: Class<*>, bundle: Bundle?) {
        hideKeyboard()
        // If the start throws, the exception is printed and the host is not finished, because
        // finish comes after startActivity.
        try {
            val intent = Intent(baseFragmentActivity, targetActivity)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            this@NBIBaseFragment.startActivity(intent)
            baseFragmentActivity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun startFragmentForResult(targetFragment: NBIBaseFragment) {
        startFragment(targetFragment)
    }

    fun requestPermissionWithRes(@StringRes strId: Int, vararg permission: String): LiveData<Boolean> {
        // Resolves the string resource, then follows requestPermission.
        val tipString = getString(strId)
        return requestPermission(tipString, *permission)
    }

    fun requestPermission(tips: String, vararg permission: String): LiveData<Boolean> {
        val baseActivity = activity
        if (baseActivity is NBIBaseActivity) {
            return baseActivity.requestPermission(tips, *permission)
        }
        // Hosts that are not an NBIBaseActivity get NullLiveData.create() instead of a permission
        // request.
        return NullLiveData.create()
    }

    fun showLoading(msg: String?, isCancel: Boolean) {
        // Unlike showProgress, this forwards on every call.
        if (baseFragmentActivity != null && baseFragmentActivity is NBIBaseActivity) {
            (baseFragmentActivity as NBIBaseActivity).showProgress(msg, isCancel)
        }
    }

    open fun hideKeyboard() {
        // Hides the soft keyboard through the host activity.
        KeyboardUtils.hideSoftInput(baseFragmentActivity)
    }

    override fun hideLoading() {
        // Closes the loading UI through showLoading.
        showLoading()
    }

    override fun showMessage(message: String?, isFinish: Boolean) {
        // A null message is shown as an empty string; with isFinish the fragment is popped through
        // popBackStack, so interception still applies.
        showToast(message ?: "")
        if (isFinish) {
            popBackStack()
        }
    }

}
