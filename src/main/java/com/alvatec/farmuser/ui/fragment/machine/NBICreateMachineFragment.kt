/*
 * Collects a machine's name, model, yearly fee, type and image, and submits them to create or edit
 * a machine. Each field lives as LiveData in CreateMachineViewModel, and observers redraw the
 * matching list row or image whenever a value changes. Values come in three ways: CodeEvents from
 * a text-input page, LiveDataRegistry entries keyed by MachineType and MachineDetail, and image
 * picks from the gallery or the camera. On submit, the view model runs the supplied callbacks; the
 * last one closes the page and posts a refresh event, chosen by viewModel.inEdit(), through the
 * same registry. The camera is only started after the permission presenter reports the CAMERA
 * permission as granted.
 */
package com.alvatec.farmuser.ui.fragment.machine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import com.alvatec.farmuser.AppUtils
import com.alvatec.farmuser.R
import com.alvatec.farmuser.camera.PhotoCapture
import com.alvatec.farmuser.data.EventRefreshMachine
import com.alvatec.farmuser.data.EventRefreshMachineDetail
import com.alvatec.farmuser.data.MachineDetail
import com.alvatec.farmuser.data.MachineType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.viewmodel.machine.CreateMachineViewModel
import com.alvatec.farmuser.event.CodeEvent
import com.alvatec.farmuser.event.NBIEvent
import com.alvatec.farmuser.goods.GoodsPresenter
import com.alvatec.farmuser.goods.GoodsView
import com.alvatec.farmuser.permission.PermissionPresenter
import com.alvatec.farmuser.permission.PermissionView
import com.alvatec.farmuser.toolkit.ImageLoader
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.alvatec.farmuser.ui.fragment.mission.NBICreateFarmingTypeFragment
import com.alvatec.farmuser.ui.fragment.repository.NBISelectGoodsTypeFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.yalantis.ucrop.model.AspectRatio
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as both GoodsView and PermissionView, so the presenters built in initView can call back
 * into it; permission results arrive through onPermissionGranted and onPermanentlyDenied.
 */
class NBICreateMachineFragment : NBIBaseFragment(), GoodsView, PermissionView {
    @BindView(R.id.btnUpload)
    lateinit var mBtnUpload: RelativeLayout

    @BindView(R.id.imgAvatar)
    lateinit var mImgAvatar: AppCompatImageView

    @BindView(R.id.imgDelete2)
    lateinit var mImgDelete: QMUIAlphaImageButton

    @BindView(R.id.itemMachineCoast)
    lateinit var mItemMachineCoast: QMUICommonListItemView

    @BindView(R.id.itemMachineModel)
    lateinit var mItemMachineModel: QMUICommonListItemView

    @BindView(R.id.itemMachineName)
    lateinit var mItemMachineName: QMUICommonListItemView

    @BindView(R.id.itemMachineType)
    lateinit var mItemMachineType: QMUICommonListItemView

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    /**
     * Created and attached in initView; it is null until then.
     */
    private var permissionHelper: GoodsPresenter? = null
    /**
     * Built in initView, so any camera request made before initView runs is skipped by the safe
     * call in takePhotoByCamera.
     */
    private var permissionRequest: PermissionPresenter? = null
    /**
     * Built lazily by showImageSourceDialog and reused for every later upload tap.
     */
    private var imageDialog: QMUIDialog? = null
    /**
     * Both colours stay 0 until initView resolves them, and the update methods read them to tell a
     * hint from real input.
     */
    private var hintColor = 0
    private var textColor = 0

    /**
     * Injected through Koin and scoped to this fragment, so field values outlive view re-creation
     * within the same fragment instance.
     */
    private val viewModel: CreateMachineViewModel by viewModel()

    /**
     * Only builds the dialog; showing it is left to onClick, which reads imageDialog right after
     * this call.
     */
    private fun showImageSourceDialog() {
        // The null check makes the dialog a one-time build, so repeated taps reuse the same menu
        // instead of stacking new ones.
        if (imageDialog == null) {
            val builder = QMUIDialog.MenuDialogBuilder(appContext)
            builder.addItem(getString(R.string.nbi_camera)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                takePhotoByCamera()
            }
            builder.addItem(getString(R.string.nbi_gallery)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                takePhotoByGallery()
            }
            // Each menu item dismisses the dialog before starting its action, so the menu is gone
            // when the camera or gallery screen opens.
            imageDialog = builder.create()
        }
    }

    /**
     * Does not open the camera itself: the presenter answers through onPermissionGranted, which
     * starts the capture, or onPermanentlyDenied, which shows a hint.
     */
    private fun takePhotoByCamera() {
        permissionRequest?.requestPermission(Manifest.permission.CAMERA)
    }

    /**
     * Sets up the gallery through a chain of calls that must come before the final launch call. A
     * listener is registered afterward so the picked image's string form lands in viewModel.image.
     */
    private fun takePhotoByGallery() {
        val gallery = com.finalteam.rxgalleryfinal.RxGalleryFinal.l(appContext)
        gallery.e()
        gallery.j()
        gallery.d()
        // The crop ratio, width and height come from AppUtils, so every picked image uses the same
        // crop shape.
        gallery.b(0, AspectRatio(AppUtils.aspectRatio, AppUtils.cropWidth, AppUtils.cropHeight))
        gallery.a()
        gallery.f(ImageLoaderType.GLIDE)
        gallery.k(object : com.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable<com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent>() {
            override fun b(imageRadioResultEvent: com.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent) {
                // nothing to do
            }
        })
        // The picked image does not come through the result callback above, which is left empty,
        // but through the listener registered next.
        gallery.i()
        com.finalteam.rxgalleryfinal.ui.RxGalleryListener.a().b(object : com.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener {
            override fun a(): Boolean {
                return true
            }

            override fun b(rxType: Any) {
                // Setting the LiveData value triggers updateImageView through observeInputs, which
                // hides the upload button and loads the picture.
                viewModel.image.value = rxType.toString()
            }
        })
    }

    /**
     * Registers one observer per form field with this fragment as lifecycle owner, so updates stop
     * when the fragment stops and the latest value is delivered again when it restarts.
     */
    private fun observeInputs() {
        // The fragment is passed explicitly to each update method, which reads its views and
        // colours only through that parameter.
        val that = this
        viewModel.name.observe(that, androidx.lifecycle.Observer { s: String? -> updateNameView(that, s) })
        viewModel.machineType.observe(that, androidx.lifecycle.Observer { machineType: MachineType? -> updateTypeView(that, machineType) })
        viewModel.model.observe(that, androidx.lifecycle.Observer { s: String? -> updateModelView(that, s) })
        viewModel.fee.observe(that, androidx.lifecycle.Observer { s: String? -> updateFeeView(that, s) })
        viewModel.image.observe(that, androidx.lifecycle.Observer { s: String? -> updateImageView(that, s) })
    }

    /**
     * The image state is binary: an empty or null path shows the upload button only, and any other
     * path shows the picture with its delete button.
     */
    private fun updateImageView(that: NBICreateMachineFragment, s: String?) {
        if (s.isNullOrEmpty()) {
            that.mImgAvatar.visibility = View.GONE
            that.mImgDelete.visibility = View.GONE
            that.mBtnUpload.visibility = View.VISIBLE
        } else {
            that.mImgAvatar.visibility = View.VISIBLE
            that.mImgDelete.visibility = View.VISIBLE
            that.mBtnUpload.visibility = View.GONE
            // The same path string is used for gallery picks and for an image taken from an edited
            // machine's detail.
            ImageLoader.getInstance().loadWithDefaults(that.mImgAvatar, s)
        }
    }

    /**
     * An empty fee restores the hint text and hint colour; otherwise the unit string is appended
     * to the raw value.
     */
    private fun updateFeeView(that: NBICreateMachineFragment, s: String?) {
        if (s.isNullOrEmpty()) {
            that.mItemMachineCoast.detailTextView.setText(R.string.nbi_hint_machine_coast)
            that.mItemMachineCoast.detailTextView.setTextColor(that.hintColor)
        } else {
            // For example, a fee of "1200" is shown as "1200" followed by the nbi_rmb_with_year
            // string.
            val detail = s + that.getString(R.string.nbi_rmb_with_year)
            that.mItemMachineCoast.detailTextView.text = detail
            that.mItemMachineCoast.detailTextView.setTextColor(that.textColor)
        }
    }

    /**
     * Same hint-or-value rule as the fee row, but the model text is shown unchanged.
     */
    private fun updateModelView(that: NBICreateMachineFragment, s: String?) {
        if (s.isNullOrEmpty()) {
            that.mItemMachineModel.detailTextView.setText(R.string.nbi_hint_machine_model)
            that.mItemMachineModel.detailTextView.setTextColor(that.hintColor)
        } else {
            that.mItemMachineModel.detailTextView.text = s
            that.mItemMachineModel.detailTextView.setTextColor(that.textColor)
        }
    }

    /**
     * A null type shows the hint; otherwise the row shows MachineType.name, so any type chosen on
     * the selection page is displayed by its name.
     */
    private fun updateTypeView(that: NBICreateMachineFragment, machineType: MachineType?) {
        if (machineType == null) {
            that.mItemMachineType.detailTextView.setText(R.string.nbi_hint_machine_type)
            that.mItemMachineType.detailTextView.setTextColor(that.hintColor)
        } else {
            that.mItemMachineType.detailTextView.text = machineType.name
            that.mItemMachineType.detailTextView.setTextColor(that.textColor)
        }
    }

    /**
     * Follows the same hint-or-value rule as the other rows.
     */
    private fun updateNameView(that: NBICreateMachineFragment, s: String?) {
        if (s.isNullOrEmpty()) {
            that.mItemMachineName.detailTextView.setText(R.string.nbi_hint_machine_name)
            // The colour is resolved from R.color.nbi_text_gray each time, which is the same
            // resource initView stores in hintColor.
            that.mItemMachineName.detailTextView.setTextColor(ContextCompat.getColor(that.appContext, R.color.nbi_text_gray))
        } else {
            that.mItemMachineName.detailTextView.text = s
            that.mItemMachineName.detailTextView.setTextColor(that.textColor)
        }
    }

    /**
     * Runs only from the confirm action of the delete dialog built in onClick.
     */
    private fun onClearImageConfirmed(
        that: NBICreateMachineFragment,
        dialog: QMUIDialog,
        i: Int,
    ) {
        dialog.dismiss()
        that.mImgAvatar.visibility = View.GONE
        that.mImgDelete.visibility = View.GONE
        that.mBtnUpload.visibility = View.VISIBLE
        // Hides the views directly and also clears the LiveData value, whose observer then applies
        // the same empty-image state.
        that.viewModel.image.value = null
    }

    private fun onClearImageCancelled(
        dialog: QMUIDialog,
        i: Int,
    ) {
        dialog.dismiss()
    }

    /**
     * The three callbacks are passed in order; viewModel.submit decides when each one runs.
     */
    private fun submitForm() {
        viewModel.submit(
            Observer(
                { additional: Int ->
                    showLoading()
                    // The first callback receives an Int and always returns false after showing
                    // the loading state.
                    false
                },
                { showDefaultProgress() },
                { o: Any? ->
                    showLoading()
                    // The page is popped before the refresh event is posted, so the refresh
                    // reaches the page underneath.
                    popBackStack()
                    // Edit mode refreshes the machine detail page, while create mode refreshes the
                    // machine list, and each uses its own registry key.
                    if (viewModel.inEdit()) {
                        val event = EventRefreshMachineDetail()
                        // An existing entry gets the event through postValue, which delivers on
                        // the main thread later. A missing entry is created with the value already
                        // set, so an observer that registers afterward still receives it.
                        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMachineDetail::class.java)) {
                            val data = LiveDataRegistry.liveDataMap[EventRefreshMachineDetail::class.java] as MutableLiveData<Any?>?
                            data?.postValue(event)
                        } else {
                            // Registers the entry so the detail page can pick up the event when it
                            // starts observing this key.
                            val data = MutableLiveData<Any?>()
                            data.value = event
                            LiveDataRegistry.liveDataMap[EventRefreshMachineDetail::class.java] = data
                        }
                    } else {
                        val event = EventRefreshMachine()
                        if (LiveDataRegistry.liveDataMap.containsKey(EventRefreshMachine::class.java)) {
                            val data = LiveDataRegistry.liveDataMap[EventRefreshMachine::class.java] as MutableLiveData<Any?>?
                            data?.postValue(event)
                        } else {
                            val data = MutableLiveData<Any?>()
                            data.value = event
                            LiveDataRegistry.liveDataMap[EventRefreshMachine::class.java] = data
                        }
                    }
                },
            ),
        )
    }

    /**
     * The lint warning for a null parent is suppressed because the view is inflated without a
     * root.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        // Inflating with a null root means the layout parameters on the layout's root element are
        // not applied by this call.
        val view = LayoutInflater.from(appContext).inflate(R.layout.nbi_fragment_create_machine, null)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onPermissionRefused(permission: String, z: Boolean) {}

    /**
     * Runs once the views are bound. Presenters and colours are set up first, then rows get hint
     * text, then field observers, and finally the registry observers that take in an edited
     * machine or a chosen type.
     */
    override fun initView() {
        val presenter = GoodsPresenter(appContext)
        permissionHelper = presenter
        presenter.attachView(this)
        val builder = PermissionPresenter.PermissionBuilder()
        builder.setFragment(this)
        builder.setActivity(baseFragmentActivity)
        builder.setView(this)
        permissionRequest = builder.build()
        // The non-null assertion is valid because the builder's result was assigned on the line
        // before.
        permissionRequest!!.attachView(this)
        // Resolved here, before any field observer can run, because the update methods use these
        // colours.
        hintColor = ContextCompat.getColor(appContext, R.color.nbi_text_gray)
        textColor = ContextCompat.getColor(appContext, R.color.nbi_text_dark_gray)
        mTopBar.setTitle(R.string.nbi_create_machine)
        // The left top-bar button leaves the form without submitting, so nothing entered so far is
        // kept.
        mTopBar.addLeftTextButton(R.string.nbi_cancel, R.id.nbi_id_top_bar_left_button).setOnClickListener { view: View? ->
            popBackStack()
        }
        mItemMachineName.text = getString(R.string.nbi_machine_name)
        mItemMachineName.setDetailText(getString(R.string.nbi_hint_machine_name))
        mItemMachineName.detailTextView.setTextColor(hintColor)
        mItemMachineName.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        mItemMachineName.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mItemMachineModel.text = getString(R.string.nbi_machine_model)
        mItemMachineModel.setDetailText(getString(R.string.nbi_hint_machine_model))
        mItemMachineModel.detailTextView.setTextColor(hintColor)
        mItemMachineModel.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        mItemMachineModel.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mItemMachineCoast.text = getString(R.string.nbi_machine_coast)
        mItemMachineCoast.setDetailText(getString(R.string.nbi_hint_machine_coast))
        mItemMachineCoast.detailTextView.setTextColor(hintColor)
        mItemMachineCoast.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        mItemMachineCoast.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mItemMachineType.text = getString(R.string.machine_type)
        mItemMachineType.setDetailText(getString(R.string.nbi_hint_machine_type))
        mItemMachineType.detailTextView.setTextColor(hintColor)
        mItemMachineType.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON)
        mItemMachineType.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Registered after the rows are initialised, so any value already in the view model
        // overwrites the hint text set above.
        observeInputs()
        // a posted detail switches the page into edit mode, then the entry is cleared
        val detailObserver = androidx.lifecycle.Observer<Any?> { o: Any? ->
            if (o == null) {
                return@Observer
            }
            // A non-null value of any other type would throw a ClassCastException here.
            val detail = o as MachineDetail
            mTopBar.setTitle(R.string.nbi_edit_machine)
            viewModel.detail = detail
            // After applying the detail, the entry is reset to null so a later observer does not
            // load the same machine again; the null check above then ignores that reset.
            if (LiveDataRegistry.liveDataMap.containsKey(MachineDetail::class.java)) {
                val data = LiveDataRegistry.liveDataMap[MachineDetail::class.java] as MutableLiveData<Any?>?
                data?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[MachineDetail::class.java] = data
            }
        }
        // Observing an existing entry delivers the detail that the caller left there before
        // opening this page. A new entry is created empty so a later post still reaches this
        // observer.
        if (LiveDataRegistry.liveDataMap.containsKey(MachineDetail::class.java)) {
            val data = LiveDataRegistry.liveDataMap[MachineDetail::class.java] as MutableLiveData<Any?>?
            data?.observe(this, detailObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, detailObserver)
            LiveDataRegistry.liveDataMap[MachineDetail::class.java] = data
        }
        // Same consume-then-clear pattern as the detail observer, fed by the type selection page.
        val typeObserver = androidx.lifecycle.Observer<Any?> { o: Any? ->
            if (o == null) {
                return@Observer
            }
            // Setting the type triggers updateTypeView, and a non-MachineType value would throw a
            // ClassCastException here.
            viewModel.machineType.value = o as MachineType
            if (LiveDataRegistry.liveDataMap.containsKey(MachineType::class.java)) {
                val data = LiveDataRegistry.liveDataMap[MachineType::class.java] as MutableLiveData<Any?>?
                data?.postValue(null)
            } else {
                val data = MutableLiveData<Any?>()
                data.value = null
                LiveDataRegistry.liveDataMap[MachineType::class.java] = data
            }
        }
        // The same entry is reused if it exists, so a type posted before this page observed is
        // still delivered.
        if (LiveDataRegistry.liveDataMap.containsKey(MachineType::class.java)) {
            val data = LiveDataRegistry.liveDataMap[MachineType::class.java] as MutableLiveData<Any?>?
            data?.observe(this, typeObserver)
        } else {
            val data = MutableLiveData<Any?>()
            data.observe(this, typeObserver)
            LiveDataRegistry.liveDataMap[MachineType::class.java] = data
        }
    }

    /**
     * Only a permanent CAMERA denial shows a hint, and the text of the tips string is shown as a
     * toast.
     */
    override fun onPermanentlyDenied(permission: String) {
        if (Manifest.permission.CAMERA == permission) {
            val message = getString(R.string.request_camera_permission_tips)
            showToast(message)
        }
    }

    override fun onArgumentsReceived(bundle: Bundle?) {}

    @OnClick(
        R.id.nbi_id_create_machine_name,
        R.id.nbi_id_create_model,
        R.id.nbi_id_create_machine_coast,
        R.id.nbi_id_machine_type,
        R.id.nbi_id_create_machine_img,
        R.id.nbi_id_iv_create_machine_delete,
        R.id.nbi_id_iv_create_receiving_image,
        R.id.nbi_id_btn_create_machine,
    )
    /**
     * Text rows open the same input page, with a title resource and the current value under a
     * shared key; the answer comes back through onEvent. Only the branches that assign dialog fall
     * through to show it.
     */
    internal fun onClick(view: View) {
        // Kotlin's definite assignment holds because every branch either assigns dialog or returns
        // before the show call.
        val dialog: Dialog
        when (view.id) {
            R.id.itemMachineName -> {
                val nameFragment = NBICreateFarmingTypeFragment()
                val bundle = Bundle()
                // The title resource tells the input page what to ask for, and the matching
                // CodeEvent code is handled in onEvent.
                bundle.putInt("KEY_from_fragment_name", R.string.title_input_pig_ear_id)
                // The current value is only passed on when it is non-empty, so the input page
                // opens blank for a new entry.
                val input = viewModel.name.value
                if (!input.isNullOrEmpty()) {
                    bundle.putString("KEY_repository_goods_name", input)
                }
                nameFragment.arguments = bundle
                startFragment(nameFragment)
                return
            }

            R.id.itemMachineModel -> {
                val modelFragment = NBICreateFarmingTypeFragment()
                val modelBundle = Bundle()
                modelBundle.putInt("KEY_from_fragment_name", R.string.title_input_company_name)
                val model = viewModel.model.value
                if (!model.isNullOrEmpty()) {
                    modelBundle.putString("KEY_repository_goods_name", model)
                }
                modelFragment.arguments = modelBundle
                startFragment(modelFragment)
                return
            }

            R.id.itemMachineCoast -> {
                val priceFragment = NBICreateFarmingTypeFragment()
                val priceBundle = Bundle()
                priceBundle.putInt("KEY_from_fragment_name", R.string.title_input_machine_price)
                val price = viewModel.fee.value
                if (!price.isNullOrEmpty()) {
                    priceBundle.putString("KEY_repository_goods_name", price)
                }
                priceFragment.arguments = priceBundle
                startFragment(priceFragment)
                return
            }

            // The selection page gets the current type id, or 0 when none is chosen, and a source
            // tag. Its choice comes back through the MachineType registry entry observed in
            // initView.
            R.id.itemMachineType -> {
                val selectTypeFragment = NBISelectGoodsTypeFragment()
                val value = viewModel.machineType.value
                selectTypeFragment.arguments = bundleOf(
                    "GOODS_TYPE_ID" to (value?.id ?: 0),
                    "FRAGMENT_FROM" to "FRAGMENT_CREATE_MACHINE"
                )
                startFragment(selectTypeFragment)
                return
            }

            // This branch submits the whole form; validation, if any, happens inside
            // viewModel.submit.
            R.id.btn_take_photo -> {
                submitForm()
                return
            }

            R.id.btnUpload -> {
                showImageSourceDialog()
                // The non-null assertion holds because showImageSourceDialog always assigns
                // imageDialog when it is null.
                dialog = imageDialog!!
            }

            // Opens a full-screen viewer only when an image is set.
            R.id.imgAvatar -> {
                val image = viewModel.image.value
                if (image.isNullOrEmpty()) {
                    return
                }
                val currentDetail = viewModel.detail
                // images picked locally are shown from the file system
                val paths = if (image == currentDetail?.image) {
                    arrayOf(image)
                } else {
                    arrayOf("file://$image")
                }
                ImageViewActivity.launch(requireContext(), paths)
                return
            }

            // Asks before removing the image; cancel only dismisses, and confirm clears both the
            // views and viewModel.image.
            R.id.imgDelete2 -> {
                val clearBuilder = QMUIDialog.MessageDialogBuilder(appContext)
                clearBuilder.setMessage(R.string.nbi_empty_image_title)
                clearBuilder.addAction(R.string.nbi_cancel) { dialog, which ->
                    onClearImageCancelled(dialog, which)
                }
                clearBuilder.addAction(R.string.nbi_confirm_tight) { dialog, which ->
                    onClearImageConfirmed(
                        this,
                        dialog,
                        which
                    )
                }
                dialog = clearBuilder.create()
            }

            else -> return
        }
        // Reached only from the upload and delete branches; all other branches return earlier.
        dialog.show()
    }

    override fun onEvent(event: NBIEvent) {
        // The base fragment handles the event first, then this override reads only CodeEvents.
        super.onEvent(event)
        if (event is CodeEvent) {
            // Each code reads a different CodeEvent field: subtitle for the name, title for the
            // model, message for the fee. Other codes are ignored.
            when (event.code) {
                // The view model's LiveData observers redraw the matching row, so no view is
                // touched here directly.
                1100 -> viewModel.name.value = event.subtitle
                2100 -> viewModel.model.value = event.title
                3100 -> viewModel.fee.value = event.message
            }
        }
    }

    /**
     * Always answers false.
     */
    fun isTopBarAllowed(): Boolean {
        return false
    }

    /**
     * Only CAMERA grants are acted on; any other permission is ignored.
     */
    override fun onPermissionGranted(permission: String) {
        if (Manifest.permission.CAMERA == permission) {
            // PhotoCapture is a shared instance, so the activity provider set here replaces any
            // provider set earlier.
            val capture = PhotoCapture.getInstance()
            capture.setActivityProvider(object : PhotoCapture.PermissionActivityProvider {
                override fun provideActivity(): Activity {
                    return baseFragmentActivity
                }
            })
            // Starts the capture after the provider is set, so the capture can reach the hosting
            // activity.
            capture.capturePhoto()
        }
    }

    override fun loadData() {}
}
