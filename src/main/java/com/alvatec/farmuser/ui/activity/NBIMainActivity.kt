/*
 * Acts as the host screen: it picks the first fragment to show and reacts to app-wide signals.
 * initData chooses a gallery, farm-selection, home or login fragment and adds it into the
 * fl_container view. onCreate subscribes to three shared LiveData entries in LiveDataRegistry,
 * keyed by event class. EventBus events arrive through onEvent. Either a TokenInvalid value or a
 * ResumeEvent clears the cached user and restarts at NBILaunchActivity. Plan-limit signals from
 * the EventPro LiveData and from AddressEvent both end in showUpdateDialog, which offers an
 * upgrade through NBIProfessionFragment.
 */
package com.alvatec.farmuser.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.data.CAMERA_REQUEST_CODE
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.EventCameraSuccess
import com.alvatec.farmuser.data.EventPro
import com.alvatec.farmuser.data.EventPushData
import com.alvatec.farmuser.data.TokenInvalid
import com.alvatec.farmuser.data.viewmodel.main.MainViewModel
import com.alvatec.farmuser.event.AddressEvent
import com.alvatec.farmuser.event.FlagEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.event.ResumeEvent
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.base.NBIBaseActivity
import com.alvatec.farmuser.ui.fragment.NBIProfessionFragment
import com.alvatec.farmuser.ui.fragment.farm.NBISelectFarmFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.login.NBILoginFragment
import com.alvatec.farmuser.ui.fragment.video.NBIGalleryFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBIMainActivity : NBIBaseActivity(), MvpView {
    private val mainViewModel: MainViewModel by viewModel()
    /**
     * Starts true, so the login fragment is chosen unless an intent extra sets this to false.
     */
    private var needOpenLogin = true
    /**
     * Tab name handed to NBILoginFragment as its "showType" argument; defaults to the LOGIN tab.
     */
    private var showType: String = NBILoginFragment.TabType.LOGIN.name

    /**
     * Returns the container view id, not a layout resource; initData uses it as the target of its
     * fragment add transactions.
     */
    override fun getLayoutId(): Int = R.id.fl_container

    override fun initView() {
    }

    override fun readIntentExtras(bundle: Bundle?) {
        // A null bundle leaves both fields at their defaults. Missing keys fall back to the same
        // defaults, so such an intent still leads to the login fragment. The whole bundle is also
        // passed to updateSceneId.
        bundle?.let {
            needOpenLogin = it.getBoolean("KEY_need_open_login", true)
            showType = it.getString("showType", NBILoginFragment.TabType.LOGIN.name)
            it.getString("KEY_from_fragment_name", null)
            mainViewModel.updateSceneId(bundle)
        }
    }

    override fun initData() {
        var fragment: Fragment? = null
        var transaction: FragmentTransaction? = null
        // The gallery path depends only on the "FRAGMENT" extra and skips the user checks below.
        val isGallery = intent?.getStringExtra("FRAGMENT") == "FRAGMENT_GALLERY"
        if (isGallery) {
            fragment = NBIGalleryFragment().apply {
                // A missing DEVICE_ID extra reads as 0. A null intent stores null for both values.
                this.arguments = bundleOf("DEVICE_ID" to intent?.getIntExtra("DEVICE_ID", 0),
                    "DEVICE_NAME" to intent?.getStringExtra("DEVICE_NAME"))
            }
            // The fragment is tagged and put on the back stack under its class simple name, so it
            // can be found by that tag and popped.
            transaction = supportFragmentManager.beginTransaction().add(getLayoutId(), fragment, NBIGalleryFragment::class.java.simpleName)
                .addToBackStack(NBIGalleryFragment::class.java.simpleName)
        } else {
            val user = Cache.getUser()
            // Example: needOpenLogin false with a cached user whose personal_version is "x" and
            // whose farm_id is 0 gives NBISelectFarmFragment. A non-zero farm_id gives
            // HomeFragment. An empty personal_version or a missing user falls through to login.
            if (!needOpenLogin && user != null && user.personal_version.isNullOrEmpty().not()) {
                if (user.farm_id == 0) {
                    fragment = NBISelectFarmFragment(false)
                } else {
                    fragment = HomeFragment()
                }
            } else {
                val arg = Bundle().apply {
                    putString("showType", showType)
                }
                fragment = NBILoginFragment()
                fragment.arguments = arg
            }
            transaction = supportFragmentManager.beginTransaction().add(getLayoutId(), fragment, fragment.javaClass.simpleName)
                .addToBackStack(fragment.javaClass.simpleName)
        }

        // commitAllowingStateLoss lets the add run even after the activity state was saved, but
        // the added fragment may then be lost if that state is restored.
        transaction?.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // LiveData hands its latest value to each new observer. Resetting the entry to null after
        // handling keeps the same TokenInvalid from being delivered again. The let skips the null
        // that the reset itself delivers.
        val tokenInvalidObserver = Observer<TokenInvalid?> {
            it?.let {
                // 用户信息置空
                Cache.setUser(null)
                launchActivityAndFinish(NBILaunchActivity::class.java)
                // postValue applies the null asynchronously on the main thread. If no entry exists
                // yet, one is created already holding null.
                if (LiveDataRegistry.liveDataMap.containsKey(TokenInvalid::class.java)) {
                    (LiveDataRegistry.liveDataMap[TokenInvalid::class.java] as MutableLiveData<TokenInvalid?>?)?.postValue(null)
                } else {
                    val data = MutableLiveData<TokenInvalid?>()
                    data.value = null
                    LiveDataRegistry.liveDataMap[TokenInvalid::class.java] = data
                }
            }
        }
        // Reuse the registry entry if another component created it first; otherwise create and
        // register it. Either way, later posts to the TokenInvalid key reach this observer while
        // the activity is active.
        if (LiveDataRegistry.liveDataMap.containsKey(TokenInvalid::class.java)) {
            (LiveDataRegistry.liveDataMap[TokenInvalid::class.java] as MutableLiveData<TokenInvalid?>?)?.observe(this, tokenInvalidObserver)
        } else {
            val data = MutableLiveData<TokenInvalid?>()
            data.observe(this, tokenInvalidObserver)
            LiveDataRegistry.liveDataMap[TokenInvalid::class.java] = data
        }
        // Same consume-then-reset pattern, keyed by EventPro. The event's msg is used as the limit
        // type for the dialog.
        val eventProObserver = Observer<EventPro?> {
            it?.let {
                showLoading()
                hideKeyboard()
                showUpdateDialog(it.msg)
                if (LiveDataRegistry.liveDataMap.containsKey(EventPro::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventPro::class.java] as MutableLiveData<EventPro?>?)?.postValue(null)
                } else {
                    val data = MutableLiveData<EventPro?>()
                    data.value = null
                    LiveDataRegistry.liveDataMap[EventPro::class.java] = data
                }
            }
        }
        // Same get-or-create registration as for TokenInvalid, so producers and this activity
        // share one LiveData per event class.
        if (LiveDataRegistry.liveDataMap.containsKey(EventPro::class.java)) {
            (LiveDataRegistry.liveDataMap[EventPro::class.java] as MutableLiveData<EventPro?>?)?.observe(this, eventProObserver)
        } else {
            val data = MutableLiveData<EventPro?>()
            data.observe(this, eventProObserver)
            LiveDataRegistry.liveDataMap[EventPro::class.java] = data
        }
        // Push data carries a new scene id into the view model, then the entry is reset to null so
        // the push is not replayed.
        val pushDataObserver = Observer<EventPushData?> {
            it?.let {
                mainViewModel.updateSceneId(it.data)
                if (LiveDataRegistry.liveDataMap.containsKey(EventPushData::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventPushData::class.java] as MutableLiveData<EventPushData?>?)?.postValue(null)
                } else {
                    val data = MutableLiveData<EventPushData?>()
                    data.value = null
                    LiveDataRegistry.liveDataMap[EventPushData::class.java] = data
                }
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventPushData::class.java)) {
            (LiveDataRegistry.liveDataMap[EventPushData::class.java] as MutableLiveData<EventPushData?>?)?.observe(this, pushDataObserver)
        } else {
            val data = MutableLiveData<EventPushData?>()
            data.observe(this, pushDataObserver)
            LiveDataRegistry.liveDataMap[EventPushData::class.java] = data
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check makes unregister run only while this activity is actually subscribed on the
        // default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    override fun onEvent(event: NBIEvent) {
        when(event) {
            is FlagEvent -> {
                // Only a false flag triggers showLoading; a true flag is ignored.
                if (!event.flag) {
                    showLoading()
                }
            }
            is ResumeEvent -> {
                // Same outcome as the TokenInvalid observer (cached user cleared,
                // NBILaunchActivity started), plus a toast.
                showLoading()
                Cache.setUser(null)
                showToast(getString(R.string.common_tips_token_available))
                launchActivityAndFinish(NBILaunchActivity::class.java)
            }
            is AddressEvent -> {
                showLoading()
                // Runs on the UI thread because popBackStack and the dialog touch views. The top
                // fragment is popped before the dialog for event.address appears.
                runOnUiThread {
                    popBackStack()
                    showUpdateDialog(event.address)
                }
            }
        }
    }

    /**
     * If no EventCameraSuccess entry was registered, the cast yields null and the successful
     * result is dropped silently.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera has written the photo where openCamera asked; the screen that opened it uploads it.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            (LiveDataRegistry.liveDataMap[EventCameraSuccess::class.java] as MutableLiveData<EventCameraSuccess?>?)?.value = EventCameraSuccess()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only re-reads the extras into fields and the scene id. The fragment already shown is not
        // replaced, since initData is not called here.
        intent?.extras?.let {
            readIntentExtras(it)
        }
    }

    @SuppressLint("InflateParams")
    fun showUpdateDialog(type: String?) {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_notice_new_menu, null)
        val dialog = Dialog(this, R.style.QMUI_ContentMask)
        val window = dialog.window!!
        window.setWindowAnimations(R.style.QMUI_ContentMask)
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        val tvNotice1 = view.findViewById<TextView>(R.id.tvNotice1)
        val tvNotice2 = view.findViewById<TextView>(R.id.tvNotice2)
        val tvNotice3 = view.findViewById<TextView>(R.id.tvNotice3)
        // Add opens NBIProfessionFragment and closes the dialog; Cancel only closes it.
        var tvAdd = view.findViewById<TextView>(R.id.tvAdd)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        tvAdd.setOnClickListener {
            startFragment(NBIProfessionFragment())
            dialog.dismiss()
        }
        // Example: "user" gives personal_version_limit_user with a green "5" inserted as an HTML
        // font tag. Any other type, including null, leaves desc empty, so its text view shows
        // nothing.
        val desc = when(type) {
            "farm" -> getString(R.string.personal_version_limit_farm, "<font color='#3EB251'>1</font>")
            "user" -> getString(R.string.personal_version_limit_user, "<font color='#3EB251'>5</font>")
            "zone" -> getString(R.string.personal_version_limit_zone, "<font color='#3EB251'>5</font>")
            else -> ""
        }
        val notice1 = getString(R.string.personal_version_limit)
        val notice3 = getString(R.string.personal_version_online_version_limit_update)

        tvNotice1.gravity = Gravity.CENTER
        tvNotice2.gravity = Gravity.CENTER
        tvNotice3.gravity = Gravity.CENTER
        // Outside China the three notices shrink to 13sp.
        if (mainViewModel.notIsChina()) {
            tvNotice1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tvNotice2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tvNotice3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        }
        // In Japan the limit description comes first and the generic limit notice second;
        // elsewhere the order is reversed. The third line is the same in both cases.
        if (mainViewModel.isJapan()) {
            tvNotice1.text = Html.fromHtml(desc)
            tvNotice2.text = Html.fromHtml(notice1)
            tvNotice3.text = Html.fromHtml(notice3)
        } else {
            tvNotice1.text = Html.fromHtml(notice1)
            tvNotice2.text = Html.fromHtml(desc)
            tvNotice3.text = Html.fromHtml(notice3)
        }
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.addContentView(view, params)
        // The dialog can only be closed through its two buttons or the back key, not by tapping
        // outside it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back to this activity re-applies the language setting through the view model.
        mainViewModel.updateLanguage(this)
    }
}
