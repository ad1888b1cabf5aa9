/*
 * Drives a screen that creates a goods record or, when a nonzero GOODS_ID argument arrives, loads
 * and edits an existing one. initView reads the arguments, builds tap handlers that open pickers,
 * editors and photo dialogs, and passes them with the view model to CreateGoodsAdapter, whose rows
 * come from viewModel.data. Values from other screens arrive on per-class MutableLiveData channels
 * in LiveDataRegistry.liveDataMap, and each observer here applies a value to the view model and
 * then posts null so the value is not applied again. In edit mode, loadData fetches the goods
 * info, and applyGoodsInfo then loads all goods types before setGoodsDetailInfo receives both.
 * Submitting publishes update and refresh events on the same kind of channels and then pops the
 * fragment.
 */
package com.alvatec.farmuser.ui.fragment.repository

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.finalteam.rxgalleryfinal.RxGalleryFinal
import com.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import com.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent
import com.finalteam.rxgalleryfinal.ui.RxGalleryListener
import com.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.camera.PhotoCapture
import com.alvatec.farmuser.databinding.FragmentCreateGoodsBinding
import com.alvatec.farmuser.data.EditGoodsInfo
import com.alvatec.farmuser.data.EventGoodsQRCode
import com.alvatec.farmuser.data.EventInitGoodsUnit
import com.alvatec.farmuser.data.EventRefreshGoods
import com.alvatec.farmuser.data.EventResultGoodsUnit
import com.alvatec.farmuser.data.EventTypeAttribute
import com.alvatec.farmuser.data.EventUpdateGoods
import com.alvatec.farmuser.data.GoodsType
import com.alvatec.farmuser.data.ItemCreateGoodsType1
import com.alvatec.farmuser.data.ItemCreateGoodsType2
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.toast
import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.adapter.CreateGoodsAdapter
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.common.NBICommonEditFragment
import com.alvatec.farmuser.ui.fragment.mission.SelectStaffFragment
import com.alvatec.farmuser.ui.fragment.mission.SelectTypeValueFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.yalantis.ucrop.model.AspectRatio
import org.koin.androidx.viewmodel.ext.android.viewModel

class NBICreateGoodsFragment : NBIBaseFragment() {

    /**
     * Assigned once in initView. The text and click callbacks read this field instead of the apply
     * receiver.
     */
    lateinit var adapter: CreateGoodsAdapter
    private val viewModel: CreateGoodsViewModel by viewModel()
    private val bindingHolder = autoCleared<FragmentCreateGoodsBinding>()
    /**
     * Every read and write of the binding goes through bindingHolder.
     */
    var binding2: FragmentCreateGoodsBinding by bindingHolder
    /**
     * Stays null until the first showActionDialog call, and that dialog is reused after that.
     */
    private var actionDialog: QMUIDialog? = null

    /**
     * Only builds the menu and does not show it. uploadTap calls show right after this, so later
     * taps reuse the same dialog without building it again.
     */
    private fun showActionDialog() {
        if (actionDialog == null) {
            actionDialog = QMUIDialog.MenuDialogBuilder(appContext).run {
                // The camera item starts the permission flow before dismissing. The capture itself
                // waits for the permission result in requestPermissions.
                addItem(getString(R.string.pai)) { di, _ ->
                    requestPermissions()
                    di.dismiss()
                }
                // The gallery item closes the menu before it configures and opens the picker.
                addItem(getString(R.string.choose)) { di, _ ->
                    di.dismiss()
                    val gallery = RxGalleryFinal.l(appContext)
                    gallery.e()
                    gallery.j()
                    gallery.d()
                    // The crop aspect ratio is built from AppUtils.aspectRatio, AppUtils.cropWidth
                    // and AppUtils.cropHeight.
                    gallery.b(
                        0,
                        AspectRatio(AppUtils.aspectRatio, AppUtils.cropWidth, AppUtils.cropHeight)
                    )
                    gallery.a()
                    gallery.f(ImageLoaderType.GLIDE)
                    gallery.k(object : RxBusResultDisposable<ImageRadioResultEvent>() {
                        protected override fun b(imageRadioResultEvent: ImageRadioResultEvent) {

                        }
                    })
                    gallery.i()

                    RxGalleryListener.a().b(object : IRadioImageCheckedListener {
                        // Forwards the received value's string form to setGoodsPicture. This is
                        // the same entry point that deleteAvatarTap calls with null to clear the
                        // picture.
                        override fun b(t: Any) {
                            viewModel.setGoodsPicture(t.toString())
                        }

                        override fun a(): Boolean {
                            return true
                        }
                    })
                }
                create()
            }
        }
    }

    /**
     * Asks for storage and camera permissions together and watches the combined result. Only a
     * result equal to true opens the camera. Any other value shows the R.string.camera toast.
     */
    private fun requestPermissions() {
        requestPermissionWithRes(
            R.string.camera,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).observe(this) {
            if (it == true) {
                PhotoCapture.getInstance().run {
                    // Sets the activity provider on the shared PhotoCapture instance before each
                    // capture, so it always gets the activity hosting this fragment.
                    setActivityProvider(object :
                        PhotoCapture.PermissionActivityProvider {
                        override fun provideActivity(): Activity {
                            return baseFragmentActivity
                        }

                    })
                    capturePhoto()
                }
            } else {
                toast(R.string.camera)
            }
        }
    }

    /**
     * Loads all goods types first, then passes the fetched info together with the value handed to
     * the last callback into setGoodsDetailInfo. Goods details are therefore applied only once the
     * type list is available.
     */
    private fun applyGoodsInfo(info: EditGoodsInfo) {
        viewModel.getAllGoodsType(Observer(
            {
                showLoading()
                false
            }, {}, {
                showLoading()
                viewModel.setGoodsDetailInfo(info, it)
            }))
    }

    /**
     * Sends the form through viewModel.submit. On success it publishes EventUpdateGoods only when
     * canEditUnit() is false, always publishes EventRefreshGoods, and then leaves the screen.
     */
    private fun submit4() {
        viewModel.submit(Observer({
            showLoading()
            false
        }, {
            hideKeyboard()
            showProgress(null, false)
        }, {
            showLoading()
            if (viewModel.canEditUnit() == false) {
                val updateEvent = EventUpdateGoods(viewModel.goodsTypeName.value)
                // Post to the shared event channel, or create the channel holding the event
                if (LiveDataRegistry.liveDataMap.containsKey(EventUpdateGoods::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventUpdateGoods::class.java] as MutableLiveData<EventUpdateGoods>?)
                        ?.postValue(updateEvent)
                } else {
                    // setValue is used rather than postValue, so the new channel already holds the
                    // event when it is stored. Any screen that observes this key later receives
                    // the event at once.
                    val data = MutableLiveData<EventUpdateGoods>()
                    data.value = updateEvent
                    LiveDataRegistry.liveDataMap[EventUpdateGoods::class.java] = data
                }
            }
            // Published on every successful submit, whether or not the update event above was
            // sent.
            val refreshEvent = EventRefreshGoods()
            if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshGoods::class.java)) {
                (LiveDataRegistry.liveDataMap[EventRefreshGoods::class.java] as MutableLiveData<EventRefreshGoods>?)
                    ?.postValue(refreshEvent)
            } else {
                val data = MutableLiveData<EventRefreshGoods>()
                data.value = refreshEvent
                LiveDataRegistry.liveDataMap[EventRefreshGoods::class.java] = data
            }
            // Runs after both events have been posted or stored, so they are already in the
            // registry when this screen is removed.
            popBackStack()
        }))
    }

    /**
     * The layout is inflated with a null parent, which this annotation allows. The binding is kept
     * in binding2.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding2 = DataBindingUtil.inflate<FragmentCreateGoodsBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_create_goods,
            null,
            false
        )
        return binding2.root
    }

    override fun initView() {
        // A missing bundle or a missing key both give 0, and loadData treats 0 as create mode.
        viewModel.goodsId = arguments?.getInt("GOODS_ID", 0) ?: 0
        viewModel.defaultGoodsTypeName = arguments?.getString("GOODS_TYPE_NAME", "") ?: ""

        // Opens the common editor in mode 2, seeded with the current QR code value, which may be
        // null.
        val goodsCodeTap = Tap {
            hideKeyboard()
            startFragment(NBICommonEditFragment().apply {
                arguments = bundleOf(
                    "COMMON_EDIT_TYPE" to 2,
                    "COMMON_EDIT_DEFAULT_CODE" to viewModel.qrcode.value
                )
            })
        }
        val goodsUnitTap = Tap {
            // Does nothing while canEditUnit() is false, so the unit row can only be tapped when
            // editing is allowed.
            if (viewModel.canEditUnit()) {
                hideKeyboard()
                // The current unit is put on the EventInitGoodsUnit channel before
                // NBISetUnitFragment starts, so the value is already waiting when that screen
                // opens.
                val unitEvent = EventInitGoodsUnit(viewModel.goodsUnit.value)
                if (LiveDataRegistry.liveDataMap.containsKey(EventInitGoodsUnit::class.java)) {
                    (LiveDataRegistry.liveDataMap[EventInitGoodsUnit::class.java] as MutableLiveData<EventInitGoodsUnit>?)
                        ?.postValue(unitEvent)
                } else {
                    val data = MutableLiveData<EventInitGoodsUnit>()
                    data.value = unitEvent
                    LiveDataRegistry.liveDataMap[EventInitGoodsUnit::class.java] = data
                }
                startFragment(NBISetUnitFragment())
            }
        }
        val goodsTypeTap = Tap {
            hideKeyboard()
            startFragment(NBISelectGoodsTypeFragment().apply {
                // GOODS_TYPE_ID is sent only when a type with a non-null id is already selected.
                // FRAGMENT_FROM is sent in both cases.
                arguments = if (viewModel.goodsType.value?.id != null) bundleOf(
                    "GOODS_TYPE_ID" to viewModel.goodsType.value?.id, "FRAGMENT_FROM" to "FRAGMENT_CREATE_GOODS"
                ) else bundleOf("FRAGMENT_FROM" to "FRAGMENT_CREATE_GOODS")
            })
        }
        val avatarTap = Tap {
            val img =
                if (viewModel.needUploadPicture) arrayOf("file://" + viewModel.path.value) else arrayOf(
                    viewModel.path.value.toString()
                )
            ImageViewActivity.launch(requireContext(), img)
        }
        val deleteAvatarTap = Tap {
            QMUIDialog.MessageDialogBuilder(appContext).run {
                setMessage(R.string.delete_goods_avatar)
                addAction(R.string.cancel) { c, _ ->
                    c.dismiss()
                }
                // Only the confirm action clears the picture, by passing null to setGoodsPicture.
                // Cancel just closes the dialog.
                addAction(R.string.zhen) { c, _ ->
                    c.dismiss()
                    viewModel.setGoodsPicture(null)
                }
                create()
            }.show()
        }
        val uploadTap = Tap {
            showActionDialog()
            actionDialog?.show()
        }

        val keeperTap = Tap {
            // Null when no keeper is set, and it is passed that way as KEY_MISSION_LEADER_ID.
            val staffId = viewModel.keeper.value?.user_id
            SelectStaffFragment().run {
                arguments = bundleOf(
                    "KEY_MISSION_LEADER_ID" to staffId,
                    "KEY_MISSION_UPDATE_LEADER" to true,
                    "KEY_STAFF_TITLE" to viewModel.selectedKeeperTitle
                )
                show(childFragmentManager, "SelectStaffFragment")
            }
        }

        adapter = CreateGoodsAdapter(
            this,
            goodsCodeTap,
            goodsUnitTap,
            goodsTypeTap,
            keeperTap,
            avatarTap,
            deleteAvatarTap,
            uploadTap,
            viewModel
        ).apply {
            // Text changes are stored only on ItemCreateGoodsType2 rows, in their attr.value.
            // Other row types ignore typed text.
            textListener = { s, i ->
                val item = adapter.getItem(i)
                if (item is ItemCreateGoodsType2) {
                    item.attr.value = s
                }
            }
            // Only ItemCreateGoodsType1 rows open the value picker. Clicks on other rows do
            // nothing here.
            setOnItemClickCallback { view, i ->
                val item = adapter.getItem(i)
                if (item is ItemCreateGoodsType1) {
                    // Single selection is requested when limit_type is 1. For example, limit_type
                    // 2 sends false for KEY_MISSION_TYPE_VALUE_SINGLE.
                    SelectTypeValueFragment().apply {
                        arguments = bundleOf(
                            "KEY_MISSION_TYPE_VALUE_PARENT_ID" to item.attr.id,
                            "KEY_MISSION_TYPE_VALUE_TITLE" to item.attr.name,
                            "KEY_MISSION_TYPE_VALUE_SINGLE" to (item.attr.limit_type == 1),
                            "KEY_MISSION_TYPE_VALUE_LIST" to item.attr.list
                        )
                    }.show(childFragmentManager, "SelectTypeValueFragment")
                }
            }
        }
        // The whole row list is replaced each time viewModel.data changes, tied to this fragment's
        // lifecycle.
        viewModel.data.observe(this) {
            adapter.setList(it)
        }
        binding2.topBar.setTitle(R.string.create_goods)
        // Leaves without saving. Nothing is submitted or published.
        binding2.topBar.addLeftTextButton(R.string.cancel, R.id.back).setOnClickListener { popBackStack() }
        binding2.listView.layoutManager = LinearLayoutManager(context)
        binding2.listView.adapter = adapter
        // The binding's action runs submit4, which is the only path that sends the form.
        binding2.tapAction = Tap {
            submit4()
        }
        viewModel.update()

        // Each observer consumes its event, then clears the shared channel
        val goodsTypeObserver = androidx.lifecycle.Observer<GoodsType?> {
            // Null is the cleared state that every observer here posts after handling a value, so
            // it is skipped.
            if (it == null) {
                return@Observer
            }
            viewModel.setGoodsType(it)
            // Posts null back on the same key so the selected type is not applied again. The else
            // branch stores a new channel that already holds null.
            if (LiveDataRegistry.liveDataMap.containsKey(GoodsType::class.java)) {
                (LiveDataRegistry.liveDataMap[GoodsType::class.java] as MutableLiveData<GoodsType?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<GoodsType?>()
                data.value = null
                LiveDataRegistry.liveDataMap[GoodsType::class.java] = data
            }
        }
        // Observing a channel that already exists delivers its current value once this fragment is
        // started. A type posted before this screen opened is still applied, while a null is
        // ignored.
        if (LiveDataRegistry.liveDataMap.containsKey(GoodsType::class.java)) {
            (LiveDataRegistry.liveDataMap[GoodsType::class.java] as MutableLiveData<GoodsType?>?)
                ?.observe(this, goodsTypeObserver)
        } else {
            val data = MutableLiveData<GoodsType?>()
            data.observe(this, goodsTypeObserver)
            LiveDataRegistry.liveDataMap[GoodsType::class.java] = data
        }

        val staffObserver = androidx.lifecycle.Observer<Staff?> {
            if (it == null) {
                return@Observer
            }
            // The chosen staff member becomes the keeper. The channel is then cleared in the same
            // way as the goods type channel.
            viewModel.updateKeeper(it)
            if (LiveDataRegistry.liveDataMap.containsKey(Staff::class.java)) {
                (LiveDataRegistry.liveDataMap[Staff::class.java] as MutableLiveData<Staff?>?)?.postValue(null)
            } else {
                val data = MutableLiveData<Staff?>()
                data.value = null
                LiveDataRegistry.liveDataMap[Staff::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(Staff::class.java)) {
            (LiveDataRegistry.liveDataMap[Staff::class.java] as MutableLiveData<Staff?>?)
                ?.observe(this, staffObserver)
        } else {
            val data = MutableLiveData<Staff?>()
            data.observe(this, staffObserver)
            LiveDataRegistry.liveDataMap[Staff::class.java] = data
        }

        val unitObserver = androidx.lifecycle.Observer<EventResultGoodsUnit?> {
            if (it == null) {
                return@Observer
            }
            // Only the unit field of the event is applied to the view model.
            viewModel.setGoodsUnit(it.unit)
            if (LiveDataRegistry.liveDataMap.containsKey(EventResultGoodsUnit::class.java)) {
                (LiveDataRegistry.liveDataMap[EventResultGoodsUnit::class.java] as MutableLiveData<EventResultGoodsUnit?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventResultGoodsUnit?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventResultGoodsUnit::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventResultGoodsUnit::class.java)) {
            (LiveDataRegistry.liveDataMap[EventResultGoodsUnit::class.java] as MutableLiveData<EventResultGoodsUnit?>?)
                ?.observe(this, unitObserver)
        } else {
            val data = MutableLiveData<EventResultGoodsUnit?>()
            data.observe(this, unitObserver)
            LiveDataRegistry.liveDataMap[EventResultGoodsUnit::class.java] = data
        }

        val qrCodeObserver = androidx.lifecycle.Observer<EventGoodsQRCode?> {
            if (it == null) {
                return@Observer
            }
            // Writes the code straight into the qrcode LiveData, so the next goodsCodeTap seeds
            // the editor with it.
            viewModel.qrcode.value = it.code
            if (LiveDataRegistry.liveDataMap.containsKey(EventGoodsQRCode::class.java)) {
                (LiveDataRegistry.liveDataMap[EventGoodsQRCode::class.java] as MutableLiveData<EventGoodsQRCode?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventGoodsQRCode?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventGoodsQRCode::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventGoodsQRCode::class.java)) {
            (LiveDataRegistry.liveDataMap[EventGoodsQRCode::class.java] as MutableLiveData<EventGoodsQRCode?>?)
                ?.observe(this, qrCodeObserver)
        } else {
            val data = MutableLiveData<EventGoodsQRCode?>()
            data.observe(this, qrCodeObserver)
            LiveDataRegistry.liveDataMap[EventGoodsQRCode::class.java] = data
        }

        val attributeObserver = androidx.lifecycle.Observer<EventTypeAttribute?> {
            if (it == null) {
                return@Observer
            }
            // A negative index skips the change notification. Otherwise the row is reported one
            // past the returned index, e.g. a returned 3 notifies position 4.
            val index = viewModel.setGoodsTypeAttr(it)
            if (index >= 0) {
                // The row for the changed attribute is refreshed on its own, rather than replacing
                // the whole list.
                adapter.doNotifyItemChanged(index + 1)
            }
            if (LiveDataRegistry.liveDataMap.containsKey(EventTypeAttribute::class.java)) {
                (LiveDataRegistry.liveDataMap[EventTypeAttribute::class.java] as MutableLiveData<EventTypeAttribute?>?)
                    ?.postValue(null)
            } else {
                val data = MutableLiveData<EventTypeAttribute?>()
                data.value = null
                LiveDataRegistry.liveDataMap[EventTypeAttribute::class.java] = data
            }
        }
        if (LiveDataRegistry.liveDataMap.containsKey(EventTypeAttribute::class.java)) {
            (LiveDataRegistry.liveDataMap[EventTypeAttribute::class.java] as MutableLiveData<EventTypeAttribute?>?)
                ?.observe(this, attributeObserver)
        } else {
            val data = MutableLiveData<EventTypeAttribute?>()
            data.observe(this, attributeObserver)
            LiveDataRegistry.liveDataMap[EventTypeAttribute::class.java] = data
        }

    }

    override fun onArgumentsReceived(bundle: Bundle?) {

    }

    /**
     * Always returns false, and it is not marked as an override here.
     */
    fun shouldLoadLazily(): Boolean {
        return false
    }

    override fun loadData() {
        // A goodsId of 0 means create mode, so no data is loaded and the create_goods title stays.
        if (viewModel.goodsId == 0) {
            return
        }
        // The title switches to edit mode before the fetch, so it changes even if the request
        // later fails.
        binding2.topBar.setTitle(R.string.edit_goods)
        viewModel.getGoodsInfo(
            Observer(
                {
                    showLoading()
                    hideKeyboard()
                    false
                }, {
                    showProgress(null, false)
                }, {
                    // Assumes success always delivers a non-null value. A null throws here before
                    // applyGoodsInfo runs.
                    applyGoodsInfo(it!!)
                }
            )
        )
    }
}
