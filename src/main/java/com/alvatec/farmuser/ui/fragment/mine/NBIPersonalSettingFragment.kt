/*
 * Shows the signed-in user's profile and account settings as a grouped list, and routes taps on
 * all of its rows and buttons to one dispatcher. ButterKnife binds the top bar and the list in
 * onCreateView. initView then builds every row, which fills the lateinit view fields, and only
 * after that starts observing the view model's user LiveData, so onUserChanged never meets an
 * unset field. Server calls go through the view model with an Observer of fail, loading and
 * success callbacks, and several of the success callbacks call loadData to fetch the user again.
 * WeChat authorization results and refresh events arrive through LiveData objects kept in the
 * shared LiveDataRegistry map, keyed by class, and each one is reset to null after it is handled.
 */
package com.alvatec.farmuser.ui.fragment.mine

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import butterknife.BindView
import butterknife.ButterKnife
import com.blankj.utilcode.util.CleanUtils
import com.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.BooleanFlags
import com.alvatec.farmuser.R
import com.alvatec.farmuser.application.base.MvpView
import com.alvatec.farmuser.application.update.UpdatePresenter
import com.alvatec.farmuser.permission.PermissionPresenter
import com.alvatec.farmuser.permission.PermissionView
import com.alvatec.farmuser.submit.SubmitView
import com.alvatec.farmuser.data.EventRefreshUser
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.User
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.mine.PersonalSettingsViewModel
import com.alvatec.farmuser.camera.PhotoCapture
import com.alvatec.farmuser.toolkit.ImageLoader
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIPrivacyActivity
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.callback.CompletionCallback
import com.alvatec.farmuser.callback.LogoffDialogFragment
import com.alvatec.farmuser.wxapi.WXEntryActivity
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.yalantis.ucrop.model.AspectRatio
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The permission callbacks below form its PermissionView side: a grant starts a photo capture, and
 * either kind of refusal only shows a toast.
 */
class NBIPersonalSettingFragment : NBIBaseFragment(), MvpView, SubmitView, PermissionView {

    @BindView(R.id.topbar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.groupListView)
    lateinit var mGroupListView: QMUIGroupListView

    // 头像
    lateinit var mIvAvatar: QMUIRadiusImageView

    // 呢称
    lateinit var mTvNickName: TextView

    // 公司
    lateinit var mTvCompany: TextView

    // 手机号
    lateinit var mTvMobile: TextView

    // 邮箱
    lateinit var mTvEmail: TextView

    // 微信昵称
    lateinit var mTvWeChat: TextView

    // 绑定手机号
    lateinit var mTvBundMobile: TextView

    // 绑定邮箱
    lateinit var mTvBundEmail: TextView

    // 绑定微信
    lateinit var mTvBundWechat: TextView

    /**
     * Built in initView from this fragment, as both view and fragment, and from the host activity;
     * it stays null until initView runs.
     */
    private var helper: PermissionPresenter? = null

    /**
     * Koin-provided view model that holds the user LiveData and makes the profile, binding, logout
     * and avatar upload calls used below.
     */
    private val personalSettingsViewModel by viewModel<PersonalSettingsViewModel>()

    override fun onCreateView(): View {
        val view = LayoutInflater.from(appContext).inflate(R.layout.nbi_fragment_mine_personal, null)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onArgumentsReceived(bundle: Bundle?) {
    }

    override fun initView() {
        val builder = PermissionPresenter.PermissionBuilder()
        builder.setView(this)
        builder.setActivity(baseFragmentActivity)
        builder.setFragment(this)

        helper = builder.build()

        // Adds the back button to the top bar; a tap pops this fragment off the back stack.
        mTopBar
                .addLeftImageButton(R.mipmap.icon_back, R.id.topbar_iv_back)
                .setOnClickListener {
                    popBackStack()
                }

        mTopBar.setTitle(appContext.getString(R.string.nbi_personal_setting))

        // The rows have to exist before the user observer is added. onUserChanged writes into the
        // lateinit views that setupListItems assigns, and a user already held by the LiveData is
        // delivered as soon as observation starts.
        setupListItems()

        // 用户
        personalSettingsViewModel.user.observe(this, androidx.lifecycle.Observer { user ->
            onUserChanged(user)
        })

        // 微信授权结果，处理后清空
        val weChatObserver = androidx.lifecycle.Observer<WXEntryActivity.AuthResult?> { result ->
            if (result == null) {
                // Null is the reset state written after a result is handled, and also the value of
                // a freshly created entry, so it is skipped.
                return@Observer
            }

            // Sends the authorization code to the server. A success carrying true shows a toast
            // and reloads the user, so the WeChat row switches to its bound look. A success
            // carrying anything else shows the failure toast, and a failure only calls
            // showLoading.
            personalSettingsViewModel.bindWeChat(
                    code = result.code,
                    observer = Observer(
                            fail = {
                                showLoading()
                                false
                            },

                            loading = { showDefaultProgress() },

                            success = {
                                showLoading()
                                if (it == true) {
                                    toast(R.string.nbi_bind_wechat_success)
                                    loadData()
                                } else {
                                    toast(R.string.nbi_bind_wechat_failed)
                                }
                            }
                    )
            )

            // Clears the shared value after use. LiveData hands its current value to every
            // observer that becomes active, so without this reset the same code would be bound
            // again whenever an observer re-attaches. postValue applies the null later on the main
            // thread. The stored entry must be a MutableLiveData, or the cast throws.
            if (LiveDataRegistry.liveDataMap.containsKey(WXEntryActivity.AuthResult::class.java)) {
                (LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] as MutableLiveData<WXEntryActivity.AuthResult?>?)
                        ?.postValue(null)
            } else {
                // If the key has no entry at this point, a fresh entry already holding null is
                // stored, so a later post under this key has a target.
                val liveData = MutableLiveData<WXEntryActivity.AuthResult?>()
                liveData.value = null
                LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] = liveData
            }
        }

        // Attaches to the shared entry when one exists. Otherwise it creates an entry, observes it
        // and stores it under the AuthResult class, so a later post under that key reaches this
        // observer. With this fragment as the lifecycle owner, LiveData removes the observer once
        // the fragment is destroyed.
        if (LiveDataRegistry.liveDataMap.containsKey(WXEntryActivity.AuthResult::class.java)) {
            (LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] as LiveData<WXEntryActivity.AuthResult?>?)
                    ?.observe(this, weChatObserver)
        } else {
            val liveData = MutableLiveData<WXEntryActivity.AuthResult?>()
            liveData.observe(this, weChatObserver)
            LiveDataRegistry.liveDataMap[WXEntryActivity.AuthResult::class.java] = liveData
        }

        // 刷新用户资料，处理后清空
        val refreshUserObserver = androidx.lifecycle.Observer<EventRefreshUser?> { event ->
            if (event == null) {
                return@Observer
            }

            // Any non-null EventRefreshUser triggers a new fetch of the user, whatever the event
            // holds.
            loadData()

            // Same reset to null as for the WeChat result, so re-observing does not fetch again
            // for an event that was already handled.
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUser::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshUser::class.java] as MutableLiveData<EventRefreshUser?>?)
                        ?.postValue(null)
            } else {
                val liveData = MutableLiveData<EventRefreshUser?>()
                liveData.value = null
                LiveDataRegistry.liveDataMap[EventRefreshUser::class.java] = liveData
            }
        }

        // Registered the same way as the WeChat observer, under the EventRefreshUser class as key.
        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshUser::class.java)) {
            (LiveDataRegistry.liveDataMap[EventRefreshUser::class.java] as LiveData<EventRefreshUser?>?)
                    ?.observe(this, refreshUserObserver)
        } else {
            val liveData = MutableLiveData<EventRefreshUser?>()
            liveData.observe(this, refreshUserObserver)
            LiveDataRegistry.liveDataMap[EventRefreshUser::class.java] = liveData
        }
    }

    /**
     * Builds the sections in order: profile (avatar, nickname, company), bindings, settings, then
     * sign-out. Every row and bind button shares one listener that forwards to onItemClick, and
     * onItemClick tells them apart only by view id.
     */
    private fun setupListItems() {
        val buttonOnClickListener = View.OnClickListener {
            onItemClick(it)
        }

        // 头像
        val avatarItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_avatar))
                .also {
                    // This row id selects the avatar-picking branch of onItemClick.
                    it.id = R.id.nbi_layoutPersonalSettingItemIconTextView

                    it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)

                    it.addAccessoryCustomView(LinearLayout(appContext).apply {
                        layoutParams = createWrapContentParams()
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        // The avatar image has its own id and listener. A tap on the image opens
                        // the viewer, while a tap elsewhere on the row starts picking a new
                        // avatar.
                        mIvAvatar = createAvatarView()
                                .also {
                                    it.id = R.id.nbi_layoutPersonalSettingAvatarView
                                    it.setOnClickListener(buttonOnClickListener)
                                    // Default picture, shown until onUserChanged loads user.image.
                                    it.setImageDrawable(ContextCompat.getDrawable(appContext, R.mipmap.nbi_default_user))
                                }

                        // iconView
                        val iconView = createIconView().also {
                            it.setImageDrawable(QMUIResHelper.getAttrDrawable(appContext, R.attr.qmui_common_list_item_chevron))
                        }

                        this.addView(mIvAvatar)
                        this.addView(iconView)
                    })
                }

        // 昵称
        val nicknameItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_user_name))
                .also {
                    it.id = R.id.nbi_layoutPersonalSettingNicknameTextView

                    it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)

                    it.addAccessoryCustomView(LinearLayout(appContext).apply {
                        layoutParams = createWrapContentParams()
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        mTvNickName = TextView(appContext).also {
                            it.layoutParams = createWrapContentParams()
                            // The 8 dp end padding keeps the text away from the chevron icon.
                            it.setPadding(0, 0, QMUIDisplayHelper.dp2px(appContext, 8), 0)
                            it.id = R.id.nbi_nicknameTextView
                        }

                        // iconView
                        val iconView = createIconView().also {
                            it.setImageDrawable(QMUIResHelper.getAttrDrawable(appContext, R.attr.qmui_common_list_item_chevron))
                        }

                        this.addView(mTvNickName)
                        this.addView(iconView)
                    })
                }

        // 公司
        val companyItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_company_name))
                .also {
                    it.id = R.id.nbi_layoutPersonalSettingCompanyNameIconTextView

                    it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)

                    it.addAccessoryCustomView(LinearLayout(appContext).apply {
                        layoutParams = createWrapContentParams()
                        orientation = LinearLayout.HORIZONTAL
                        gravity = Gravity.CENTER_VERTICAL

                        mTvCompany = TextView(appContext).also {
                            it.layoutParams = createWrapContentParams()
                            it.setPadding(0, 0, QMUIDisplayHelper.dp2px(appContext, 8), 0)
                            it.id = R.id.nbi_companyTextView
                        }

                        // iconView
                        val iconView = createIconView().also {
                            it.setImageDrawable(QMUIResHelper.getAttrDrawable(appContext, R.attr.qmui_common_list_item_chevron))
                        }

                        this.addView(mTvCompany)
                        this.addView(iconView)
                    })
                }

        // 基本资料分组
        QMUIGroupListView.newSection(appContext).also { groupSection ->
            groupSection.setTitle("")
            // Passing the listener here as well makes each whole row clickable; the row's id then
            // decides the action.
            groupSection.addItemView(avatarItem, buttonOnClickListener)
            groupSection.addItemView(nicknameItem, buttonOnClickListener)
            groupSection.addItemView(companyItem, buttonOnClickListener)
        }.addTo(mGroupListView)

        // 手机号
        val mobileItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_bind_phone)).also {
            it.id = R.id.nbi_layoutPersonalSettingPhoneNumberTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
            it.setOrientation(LinearLayout.HORIZONTAL)

            // Inflated and assigned even when the flag is off, so updateMobile can always set its
            // text without touching an uninitialized lateinit field. The button is attached and
            // made clickable only when BooleanFlags.enabled is true.
            mTvBundMobile = LayoutInflater.from(appContext).inflate(R.layout.change_button_layout, null) as TextView
            mTvBundMobile.id = R.id.nbi_bindMobileView
            if (BooleanFlags.enabled) {
                // 绑定手机号功能
                mTvBundMobile.setOnClickListener(buttonOnClickListener)
                it.addAccessoryCustomView(mTvBundMobile)
            }

            // The row's built-in detail text shows the number, and updateMobile hides it when
            // there is none.
            mTvMobile = it.detailTextView
        }

        // 邮箱
        val emailItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_personal_setting_email)).also {
            it.id = R.id.nbi_layoutPersonalSettingEmailTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
            it.setOrientation(LinearLayout.HORIZONTAL)

            // Same pattern as the phone button: always assigned, attached only when the flag is
            // on.
            mTvBundEmail = LayoutInflater.from(appContext).inflate(R.layout.change_button_layout, null) as TextView
            mTvBundEmail.id = R.id.nbi_bindEmailView
            if (BooleanFlags.enabled) {
                // 绑定邮箱功能
                mTvBundEmail.setOnClickListener(buttonOnClickListener)
                it.addAccessoryCustomView(mTvBundEmail)
            }

            mTvEmail = it.detailTextView
        }

        // 微信
        val wechatItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_personal_setting_wechat)).also {
            it.id = R.id.nbi_layoutPersonalSettingWeChatTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM)
            it.setOrientation(LinearLayout.HORIZONTAL)

            // The WeChat row and its button are always built and assigned, so updateWeChat can
            // write to them even when the row is never added to a section.
            mTvBundWechat = LayoutInflater.from(appContext).inflate(R.layout.change_button_layout, null) as TextView
            mTvBundWechat.id = R.id.nbi_weChatView
            mTvBundWechat.setOnClickListener(buttonOnClickListener)
            it.addAccessoryCustomView(mTvBundWechat)

            // Hidden until updateWeChat finds a bound account and shows its nickname.
            it.detailTextView.visibility = View.GONE
            mTvWeChat = it.detailTextView
        }

        // section 绑定手机号和邮箱，开启微信功能时加上微信
        if (BooleanFlags.enabled) {
            QMUIGroupListView.newSection(appContext).also { groupSection ->
                groupSection.setTitle(appContext.getString(R.string.nbi_personal_setting_bind))
                groupSection.addItemView(mobileItem, buttonOnClickListener)
                groupSection.addItemView(emailItem, buttonOnClickListener)
                groupSection.addItemView(wechatItem, buttonOnClickListener)
            }.addTo(mGroupListView)

        } else {
            QMUIGroupListView.newSection(appContext).also { groupSection ->
                groupSection.setTitle(appContext.getString(R.string.nbi_personal_setting_bind))
                groupSection.addItemView(mobileItem, buttonOnClickListener)
                groupSection.addItemView(emailItem, buttonOnClickListener)
            }.addTo(mGroupListView)
        }

        // section 更改
        val passwordItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_modify_password)).also {
            it.id = R.id.nbi_layoutPersonalSettingModifyPasswordTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        }

        val versionItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_personal_setting_clear_cache)).also {
            // This row shows the app version from UpdatePresenter as its detail text, while its id
            // sends a tap to clearCache.
            it.setDetailText(UpdatePresenter.getAppVersion())
            it.id = R.id.nbi_layoutPersonalSettingClearCacheTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        }

        val privacyItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_private_title)).also {
            it.id = R.id.nbi_layoutPersonalSettingUserProtocolTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        }

        val serviceItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_service_title)).also {
            it.id = R.id.nbi_layoutPersonalSettingServiceProtocolTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        }

        val cancellationItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_record_cancellation)).also {
            it.id = R.id.nbi_layoutPersonalSettingCancellationTextView
            it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        }

        // 多语言功能
        val settingSection = if (BooleanFlags.enabled) {
            val languageItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_language_setting)).also {
                it.id = R.id.nbi_layoutPersonalSettingLanguageSettingTextView
                // personalSettingsViewModel.language is passed to getString, so it has to be a
                // string resource id.
                it.setDetailText(getString(personalSettingsViewModel.language))
                it.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
            }

            QMUIGroupListView.newSection(appContext).also { groupSection ->
                groupSection.setTitle("")
                groupSection.addItemView(passwordItem, buttonOnClickListener)
                groupSection.addItemView(languageItem, buttonOnClickListener)
            }

        } else {
            QMUIGroupListView.newSection(appContext).also { groupSection ->
                groupSection.setTitle("")
                groupSection.addItemView(passwordItem, buttonOnClickListener)
            }
        }

        settingSection.also { groupSection ->
            groupSection.addItemView(versionItem, buttonOnClickListener)
            groupSection.addItemView(privacyItem, buttonOnClickListener)
            groupSection.addItemView(serviceItem, buttonOnClickListener)
            groupSection.addItemView(cancellationItem, buttonOnClickListener)
        }.addTo(mGroupListView)

        // The cast requires the item's layout params to be LinearLayout ones. The 32 dp bottom
        // margin leaves space below the last row.
        val signOutItem = mGroupListView.createItemView(appContext.getString(R.string.nbi_sign_out)).apply {
            (layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    QMUIDisplayHelper.dp2px(appContext, 32)

            id = R.id.nbi_layoutPersonalSettingSignOutTextView

            // Tying the text view to all four parent edges with a match-constraint width stretches
            // it across the row, and centre gravity then centres the label.
            val matchParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }

            textView.layoutParams = matchParams
            textView.gravity = Gravity.CENTER
        }

        QMUIGroupListView.newSection(appContext).also { groupSection ->
            groupSection.setTitle("")
            groupSection.addItemView(signOutItem, buttonOnClickListener)
        }.addTo(mGroupListView)

    }

    /**
     * Branches that act directly return early; the others set fragment, which is started at the
     * end. An id that matches no branch leaves fragment null, so the tap does nothing.
     */
    private fun onItemClick(v: View) {
        var fragment: NBIBaseFragment? = null

        when (v.id) {
            R.id.nbi_layoutPersonalSettingItemIconTextView -> { // 修改头像
                // The builder calls run in the order shown, with an AspectRatio built from
                // AppUtils values and the GLIDE loader type. The disposable passed in has an empty
                // body, so the picked image is taken from the listener registered below instead.
                com.finalteam.rxgalleryfinal.RxGalleryFinal.l(appContext).also {
                    it.e()
                    it.j()
                    it.b(
                            0,
                            AspectRatio(
                                    AppUtils.aspectRatio,
                                    AppUtils.cropWidth,
                                    AppUtils.cropHeight
                            )
                    )
                    it.a()
                    it.f(ImageLoaderType.GLIDE)
                    it.k(object : com.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable<com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent>() {
                        override fun b(imageRadioResultEvent: com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent) {
                        }
                    })
                    it.i()
                }

                // The shown override b turns its argument into a string and passes it to
                // uploadAvatar as a file path. A successful upload then reloads the user, so the
                // new picture shows.
                com.finalteam.rxgalleryfinal.ui.RxGalleryListener.a()
                        .b(object : com.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener {
                            override fun a(): Boolean {
                                return true
                            }

                            override fun b(t: Any) {
                                uploadAvatar(t.toString())
                            }
                        })

                return
            }

            R.id.nbi_layoutPersonalSettingAvatarView -> { // 查看头像
                // Nothing happens if no user is loaded or the user has no image path; otherwise
                // that single path opens in the image viewer.
                val imagePath = (personalSettingsViewModel.user.value)?.image
                        ?: return

                if (imagePath.isEmpty()) {
                    return
                }

                ImageViewActivity.launch(requireContext(), arrayOf(imagePath))
                return
            }

            R.id.nbi_layoutPersonalSettingNicknameTextView // 修改呢称
                -> fragment = NBICommonEditFragment().apply {
                // The edit screen receives type 1 here and type 10 in the company branch. The
                // default content is null when no user is loaded yet.
                arguments = bundleOf(
                        "COMMON_EDIT_TYPE" to 1,
                        "COMMON_EDIT_DEFAULT_CONTENT" to (personalSettingsViewModel.user.value)?.nickname
                )
            }

            R.id.nbi_layoutPersonalSettingCompanyNameIconTextView // 修改公司
                -> fragment = NBICommonEditFragment().apply {
                arguments = bundleOf(
                        "COMMON_EDIT_TYPE" to 10,
                        "COMMON_EDIT_DEFAULT_CONTENT" to (personalSettingsViewModel.user.value)?.company
                )
            }

            R.id.nbi_bindMobileView // 绑定手机号
            -> fragment = NBIBindMobileFragment()
                    .apply {
                        // Mode 1 when no phone is on file and 2 otherwise; the email branch uses 3
                        // and 4 the same way. Example: a user with an empty phone taps the button,
                        // and the pushed fragment receives 1.
                        arguments = bundleOf(
                                "UPDATE_PHONE_OR_EMAIL" to if (personalSettingsViewModel.isEmptyPhone()) 1 else 2
                        )
                    }

            R.id.nbi_bindEmailView -> { // 绑定邮箱
                fragment = NBIBindMobileFragment().apply {
                    arguments = bundleOf(
                            "UPDATE_PHONE_OR_EMAIL" to if (personalSettingsViewModel.isEmptyEmail()) 3 else 4
                    )
                }
            }

            R.id.nbi_weChatView -> { // 绑定微信

                // 未绑是绑定
                if (getString(R.string.nbi_pesonal_setting_wechat_no) == mTvBundWechat.text.toString()) {
                    // The authorization result is not handled here; the AuthResult observer
                    // registered in initView picks it up.
                    WXEntryActivity.sendAuth(
                            personalSettingsViewModel.api,
                            "Sherlock"
                    )
                    return
                }

                // 解绑是弹窗
                QMUIDialog.MessageDialogBuilder(appContext)
                        .setMessage(getString(R.string.nbi_tip_unbind_wechat))
                        .addAction(
                                0,
                                R.string.nbi_common_no, 0
                        ) { d, _ -> d.dismiss() }
                        .addAction(
                                0,
                                R.string.nbi_common_yes_, 0
                        ) { d, _ -> onUnbindWechatConfirm(d) }
                        .show()
                return
            }

            R.id.nbi_layoutPersonalSettingModifyPasswordTextView // 修改密码
                -> fragment = NBIChangePasswordFragment()

            R.id.nbi_layoutPersonalSettingClearCacheTextView // 清除缓存
                -> {
                // The only caller of clearCache, and it always asks for the toast.
                clearCache(true)
                return
            }

            R.id.nbi_layoutPersonalSettingUserProtocolTextView -> {// 用户协议
                val bundle = Bundle()
                bundle.putString("type", "privacy")
                startActivityWithBundle(NBIPrivacyActivity::class.java, bundle)
                return
            }

            R.id.nbi_layoutPersonalSettingServiceProtocolTextView -> {// 服务协议
                val bundle = Bundle()
                bundle.putString("type", "service")
                startActivityWithBundle(NBIPrivacyActivity::class.java, bundle)
                return
            }

            R.id.nbi_layoutPersonalSettingSignOutTextView -> { // 登出
                showLogoutDialog()
                return
            }

            // 注销
            R.id.nbi_layoutPersonalSettingCancellationTextView -> {
                showLogoffDialog()
                return
            }

            R.id.nbi_layoutPersonalSettingLanguageSettingTextView -> { // 语言设置
                fragment = NBIChangeLanguageFragment()
            }


        }

        fragment?.let { startFragment(it) }

    }

    /**
     * Fetches the user and hands it to saveUser on success. No views are written here; the screen
     * changes only when the user observer calls onUserChanged.
     */
    override fun loadData() {
        personalSettingsViewModel.getUser(
                observer = Observer(
                        success = { user ->
                            personalSettingsViewModel.saveUser(user)
                        }
                )
        )
    }

    /**
     * Ignores null. Otherwise it pushes each profile field into its view, and each update method
     * chooses between the bound and unbound look.
     */
    private fun onUserChanged(user: User?) {
        user ?: return

        // 用户资料
        ImageLoader.getInstance().loadWithDefaults(mIvAvatar, user.image)
        updateNickname(user.nickname)
        mTvCompany.text = user.company
        updateMobile(user.phone)
        updateEmail(user.email)
        updateWeChat(user.isBindWeChat(), user.weixin_nickname)
    }

    private fun dismissLogoutDialog(d: QMUIDialog) {
        d.dismiss()
    }

    private fun onLogoutConfirm(d: QMUIDialog) {
        d.dismiss()

        logout()
    }

    private fun showLogoutDialog() {
        // Only the yes action logs out; the no action just dismisses the dialog.
        QMUIDialog.MessageDialogBuilder(appContext)
                .setTitle(R.string.nbi_tip)
                .setMessage(R.string.nbi_tip_logout)
                .addAction(R.string.nbi_common_no) { d, _ -> dismissLogoutDialog(d) }
                .addAction(R.string.nbi_common_yes_) { d, _ -> onLogoutConfirm(d) }
                .show()
    }

    private fun onUnbindWechatConfirm(d: QMUIDialog) {
        d.dismiss()

        unbindWechat()
    }

    /**
     * Gives the PhotoCapture singleton the host activity before starting the capture.
     */
    override fun onPermissionGranted(permission: String) {
        val photoCapture = PhotoCapture.getInstance()
        photoCapture.setActivityProvider(object : PhotoCapture.PermissionActivityProvider {
            override fun provideActivity(): Activity {
                return baseFragmentActivity
            }
        })
        photoCapture.capturePhoto()
    }

    override fun onPermissionRefused(permission: String, doNotAskAgain: Boolean) {
        // A refusal only shows a toast, whether or not doNotAskAgain is set.
        showToast(getString(R.string.common_need_agree_photo_permission))
    }

    override fun onPermanentlyDenied(permission: String) {
        showToast(getString(R.string.common_can_not_get_photo_permission))
    }

    /**
     * On success the host activity is replaced by the main activity, with a flag asking it to open
     * login. A failure calls showLoading and returns false to the Observer.
     */
    private fun logout() {
        personalSettingsViewModel.logout(
                observer = Observer(
                        fail = {
                            showLoading()
                            false
                        },

                        loading = {
                            showDefaultProgress()
                        },

                        success = {
                            showLoading()

                            startActivityAndFinishHost(NBIMainActivity::class.java, bundleOf(
                                    "KEY_need_open_login" to true
                            ))
                        }
                )
        )
    }

    private fun showLogoffDialog() {
        // Does nothing when the fragment is not attached to an activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()

        val dialogLogout = fragmentManager.findFragmentByTag(LogoffDialogFragment::class.java.simpleName)

        // A dialog already registered under the class-name tag is reused, so a second one is not
        // stacked on top.
        if (dialogLogout != null) {
            transaction.show(dialogLogout)
        } else {
            LogoffDialogFragment().let {
                // The nickname, when present, becomes the dialog message. Completing through the
                // listener pushes NBILogoffFragment.
                personalSettingsViewModel.user.value?.nickname?.let { nickname ->
                    it.message = nickname
                }
                it.listener = object : CompletionCallback {
                    override fun onComplete() {
                        startFragment(NBILogoffFragment())
                    }
                }

                // Showing through a transaction adds the dialog under the tag and commits that
                // transaction.
                it.show(transaction, LogoffDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun clearCache(isShow: Boolean) {
        // CleanUtils clears the app's internal and external cache directories.
        CleanUtils.cleanInternalCache()
        CleanUtils.cleanExternalCache()
        if (isShow) toast(R.string.nbi_clear_cache_success)
    }

    private fun unbindWechat() {
        // Reached only from the yes action of the unbind dialog. On success the user is reloaded,
        // so the row goes back to unbound.
        personalSettingsViewModel.untiedWechat(
                observer = Observer(
                        fail = {
                            showLoading()
                            false
                        },

                        loading = {
                            showDefaultProgress()
                        },

                        success = {
                            showLoading()
                            loadData()
                        }
                )
        )
    }

    /**
     * file is the path string from the gallery listener. A failure is silent, and a success
     * reloads the user.
     */
    private fun uploadAvatar(file: String) {
        personalSettingsViewModel.uploadAvatar(
                path = file,
                observer = Observer(
                        fail = {
                            false
                        },

                        loading = {
                        },

                        success = {
                            loadData()
                        }
                )
        )
    }

    /**
     * Replaces the wrap-content params with a 30 dp square and an 8 dp end margin. The corner
     * radius equals the side length, and no border is drawn.
     */
    private fun createAvatarView(): QMUIRadiusImageView {
        return QMUIRadiusImageView(appContext).apply {
            layoutParams = createWrapContentParams()
            scaleType = ImageView.ScaleType.CENTER_CROP
        }.let {
            val layoutParams = LinearLayout.LayoutParams(
                    QMUIDisplayHelper.dp2px(appContext, 30),
                    QMUIDisplayHelper.dp2px(appContext, 30)
            )

            layoutParams.setMargins(
                    0,
                    0,
                    QMUIDisplayHelper.dp2px(appContext, 8),
                    0
            )

            it.layoutParams = layoutParams
            it.setBorderWidth(0)
            it.setCornerRadius(QMUIDisplayHelper.dp2px(appContext, 30))
            it
        }
    }

    /**
     * Chevron holder that sizes itself to its drawable and centres it unscaled.
     */
    private fun createIconView() = ImageView(appContext).also {
        it.layoutParams = createWrapContentParams()
        it.scaleType = ImageView.ScaleType.CENTER
    }

    private fun createWrapContentParams()
            = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * When bound, the button shows the "yes" label and the nickname is visible. When unbound, it
     * shows the "no" label that onItemClick compares against, and the nickname is cleared and
     * hidden.
     */
    private fun updateWeChat(boundWeChat: Boolean, nickname: String?) {
        if (boundWeChat) {
            mTvBundWechat.text = getString(R.string.nbi_pesonal_setting_wechat_yes)
            mTvWeChat.text = nickname
            mTvWeChat.visibility = View.VISIBLE
        } else {
            mTvBundWechat.text = getString(R.string.nbi_pesonal_setting_wechat_no)
            mTvWeChat.text = null
            mTvWeChat.visibility = View.GONE
        }
    }

    private fun updateEmail(email: String?) {
        // Null or empty counts as no email: the button takes the same "no" string used for WeChat
        // and the detail is hidden. Otherwise the button reads modify and the email is shown.
        if (email == null || email.isEmpty()) {
            mTvBundEmail.text = getString(R.string.nbi_pesonal_setting_wechat_no)
            mTvEmail.visibility = View.GONE
        } else {
            mTvBundEmail.text = getString(R.string.nbi_pesonal_setting_modify)
            mTvEmail.visibility = View.VISIBLE
            mTvEmail.text = email
        }
    }

    /**
     * Same rule as for email: a null or empty number hides the detail and shows the "no" label.
     */
    private fun updateMobile(mobile: String?) {
        if (mobile == null || mobile.isEmpty()) {
            mTvBundMobile.text = getString(R.string.nbi_pesonal_setting_wechat_no)
            mTvMobile.visibility = View.GONE
        } else {
            mTvBundMobile.text = getString(R.string.nbi_pesonal_setting_modify)
            mTvMobile.visibility = View.VISIBLE
            mTvMobile.text = mobile
        }
    }

    private fun updateNickname(nickName: String?) {
        // 过长的昵称从中间分成两行
        if (!nickName.isNullOrEmpty() && nickName.length > 16) {
            val half = nickName.length / 2
            mTvNickName.text = "${nickName.subSequence(0, half)}\n${nickName.subSequence(half, nickName.length)}"
        } else {
            mTvNickName.text = nickName
        }
    }
}
