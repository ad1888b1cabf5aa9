/*
 * A QR-scanning screen. onCreate inflates the layout, binds views and calls setupScanner.
 * setupScanner builds a PermissionPresenter that uses this activity as both host and view, stores
 * the caller tag on the ScanViewModel, sets the title bar and requests the camera permission. The
 * scan delegate is installed only in onPermissionGranted. Each decoded result goes to
 * viewModel.distribution with three callbacks, and lifecycle methods drive the ZXingView in
 * between.
 */
package com.alvatec.farmuser.ui.activity

import android.Manifest
import android.os.Bundle
import butterknife.BindView
import butterknife.ButterKnife
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.alvatec.farmuser.R
import com.alvatec.farmuser.permission.PermissionPresenter
import com.alvatec.farmuser.permission.PermissionView
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.scan.ScanViewModel
import com.alvatec.farmuser.ui.base.NBIBaseActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NBIScanActivity : NBIBaseActivity(), PermissionView {
    @BindView(R.id.topbar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.zxingview)
    lateinit var mZXingView: ZXingView
    /**
     * No locking is used; the view model is first read in setupScanner, during onCreate.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ScanViewModel>()
    }
    /**
     * Stays null until setupScanner builds it.
     */
    private var permissionHelper: PermissionPresenter? = null
    private val viewModel by viewModelLazy

    override fun readIntentExtras(bundle: Bundle?) {
        bundle?.getInt("KEY_common_pager_title", R.string.scan_title)
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * Both the system back key and the top bar button end here.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        setContentView(R.layout.nbi_activity_scan)
        // Must follow setContentView, and must come before setupScanner, which reads mTopBar
        // straight away.
        ButterKnife.bind(this)
        setupScanner()
    }


    override fun onDestroy() {
        // Called while the activity is still alive, before super.onDestroy.
        mZXingView.j()
        super.onDestroy()
    }

    override fun onStart() {
        // These are the same two calls onPermissionGranted makes after installing the delegate;
        // here they run on every start.
        super.onStart()
        mZXingView.run {
            t()
            x()
        }
    }

    override fun onStop() {
        mZXingView.run {
            y()
        }
        super.onStop()
    }

    private fun setupScanner() {
        permissionHelper = PermissionPresenter.PermissionBuilder().apply {
            setFragment(null)
            setActivity(this@NBIScanActivity)
            setView(this@NBIScanActivity)
        }.build()
        permissionHelper!!.attachView(this)
        // A missing bundle and a missing key both give "", so from is never null.
        viewModel.from = intent.extras?.getString("FRAGMENT_FROM", "") ?: ""
        mTopBar.setTitle(viewModel.getTitle())
        mTopBar.addLeftImageButton(R.drawable.ic_top_bar_action, R.id.top_bar_action)
            .setOnClickListener {
                onBackPressed()
            }
        // Scanning is wired only once this is granted: onPermissionGranted installs the delegate, and
        // a refusal closes the screen.
        permissionHelper?.requestPermission(Manifest.permission.CAMERA)
    }

    override fun onPermissionGranted(permission: String) {
        mZXingView.run {
            setDelegate(object : QRCodeView.Delegate {
                override fun onScanQRCodeOpenCameraError() {
                    kd(getString(R.string.scan_camera_error))
                }

                override fun onScanQRCodeSuccess(result: String) {
                    // Of the three callbacks, the first re-arms the scanner, the second ignores
                    // its event and the third closes the screen.
                    viewModel.distribution(result, Observer<Any?> (
                            {
                                // 稍后重新开始识别
                                mZXingView.run {
                                    postDelayed({
                                        mZXingView.w()
                                    }, 500)
                                }
                                // The first callback returns true after it has only posted the
                                // delayed call.
                                true
                            },
                            {
                            },
                            {
                                finish()
                            }))
                }

                override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
                    kd("摄像头环境亮度发生变化：" + isDark)
                }
            })
            t()
            x()
        }
    }

    /**
     * Any refusal closes the screen, whether or not never-ask-again was ticked.
     */
    override fun onPermissionRefused(permission: String, neverAskAgain: Boolean) {
        finish()
    }

    override fun onPermanentlyDenied(permission: String) {
        // The positive button asks again, which lands back in onPermissionGranted or
        // onPermissionRefused; the negative button closes the screen.
        permissionHelper?.showRationaleDialog(
                permission,
                getString(R.string.permission_title),
                getString(R.string.permission_rationale_camera),
                null,
                null,
                { dialog, _ ->
                    dialog.dismiss()
                    permissionHelper?.requestPermission(permission)
                },
                { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
        )
    }

}
