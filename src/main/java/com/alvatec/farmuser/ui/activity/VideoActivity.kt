/*
 * Runs a device's camera video screen: it shows a cover image, plays a live stream on demand,
 * sends direction, focus and flip commands through VideoViewModel, and keeps a timestamped log
 * list of command results and player states. The device arrives through the shared
 * LiveDataRegistry slot keyed by Device; initData copies it into the view model and then clears
 * that slot. binding is lateinit and set only in initView, so the device observer, the tap
 * handlers and the lifecycle overrides all need initView to have run before they touch it.
 * Orientation changes go through toggleOrientation and onConfigurationChanged, which resize the
 * player, and onDestroy posts an EventCloseVideo into the registry.
 */
package com.alvatec.farmuser.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Device
import com.alvatec.farmuser.data.EventCloseVideo
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.data.viewmodel.video.VideoViewModel
import com.alvatec.farmuser.databinding.ActivityVideoBinding
import com.alvatec.farmuser.toolkit.ImageLoader
import com.alvatec.farmuser.toolkit.LiveDataRegistry
import com.alvatec.farmuser.ui.adapter.StringAdapter
import com.alvatec.farmuser.ui.base.NBIBaseActivity
import com.garvadex.video.settings.PlayerSettings
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoActivity : NBIBaseActivity() {

    // VideoViewModel是活动专用的视图模型，生命周期跟活动绑定
    private val viewModel: VideoViewModel by viewModel()

    // 绑定
    private lateinit var binding: ActivityVideoBinding

    // 视频高度
    private var videoHeight = 0

    // 控制记录时间日期格式
    private lateinit var format: SimpleDateFormat

    // 追加在日志列表尾部
    private fun appendLog(log: String) {
        // 通知显示日志列表
        viewModel.showVideoLog()

        // 追记日志
        logAdapter.addData(log)

        // 滚动到尾部
        binding.listView.scrollToPosition(logAdapter.itemCount - 1)
    }

    // 日志列表适配器
    private val logAdapter = StringAdapter()

    override fun getLayoutId(): Int {
        return R.id.video_container
    }

    /**
     * Registers two observers tied to this activity's lifecycle: one on the shared Device slot and
     * one on the view model's timer, which sends a play heartbeat each time the timer emits true.
     */
    protected override fun initData() {
        // 监听设备
        val deviceObserver = androidx.lifecycle.Observer<Device?> { item ->
            if (item == null)
                // After a device is handled, the slot is set back to null, and that null is
                // delivered to this same observer, so returning here ignores it.
                return@Observer

            // The device is kept in the view model, where the gallery tap later reads its id and
            // name.
            viewModel.device.value = item

            // 加载封面图片
            val url = intent?.getStringExtra("IMAGE_URL")

            kd("图片路径:" + url.toString())

            // A missing or empty IMAGE_URL extra makes the view model look up the last camera
            // shot, and its callback shows that image instead.
            if (url.isNullOrEmpty()) {
                viewModel.getLastCameraShot(Observer {
                    showCoverImage(it)
                })
            } else {
                showCoverImage(url)
            }

            // 清空已处理的设备
            if (LiveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
                (LiveDataRegistry.liveDataMap[Device::class.java] as MutableLiveData<Device?>?)?.postValue(null)
            } else {
                // With no slot yet, one is created already holding null, so a later observer of
                // Device starts from an empty value.
                val data = MutableLiveData<Device?>()
                data.value = null
                LiveDataRegistry.liveDataMap[Device::class.java] = data
            }
        }
        // The slot is shared by key, so whichever side creates it first, the sender and this
        // observer end up on the same MutableLiveData; observing with this activity as owner
        // detaches the observer when the activity is destroyed.
        if (LiveDataRegistry.liveDataMap.containsKey(Device::class.java)) {
            (LiveDataRegistry.liveDataMap[Device::class.java] as MutableLiveData<Device?>?)?.observe(this, deviceObserver)
        } else {
            val data = MutableLiveData<Device?>()
            data.observe(this, deviceObserver)
            LiveDataRegistry.liveDataMap[Device::class.java] = data
        }

        // 监听计时器
        viewModel.timer.observe(this,
                androidx.lifecycle.Observer {
                    // 发送心跳
                    if (it == true) {
                        // 发送心跳包
                        viewModel.setPlayHeartbeat(Observer {
                            kd("发送心跳成功")
                        })
                    }
                }
        )
    }

    // 显示封面图片
    private fun showCoverImage(item: String?) {
        kd("设置图片路径:" + item.toString())

        // The cover is shown before loading starts and stays visible on success.
        binding.playerView.videoTitlePage.visibility = View.VISIBLE

        // 加载
        ImageLoader.getInstance().loadWithCallback(binding.playerView.videoTitlePage, item,
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // On failure the cover is hidden so it does not sit over the player.
                        binding.playerView.videoTitlePage.visibility = View.GONE
                        // Returning false from a Glide RequestListener lets Glide go on with its
                        // normal handling of the target; this listener only adds the visibility
                        // change.
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                }
        )
    }

    override fun readIntentExtras(bundle: Bundle?) {

    }

    /**
     * Inflates the layout without attaching it, then adds its root to the parent of the fragment
     * container, and wires every tap, player listener and layout tweak onto that binding.
     */
    override fun initView() {
        // 绑定视图
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.activity_video, null, false
        )

        ((fragmentContainerView?.parent) as QMUIFragmentActivity.RootView?)?.addView(binding.root)

        // 获取高度
        videoHeight = viewModel.getVideoHeight()

        // 时间格式
        format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        // 设置布局间距
        binding.rootLayout.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this), 0, 0)
        // The player is told the status bar height, the same value used as the root layout's top
        // padding just above.
        binding.playerView.setStatusbarHeight(QMUIStatusBarHelper.getStatusbarHeight(this))

        // The log list uses a vertical linear layout, which lets appendLog scroll to the last
        // item.
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = logAdapter

        // 后退
        binding.tapBack = Tap { onBackPressed() }

        // 相册
        binding.tapCall = Tap {
            // Opens the main activity on its gallery fragment for the current device; if no device
            // has arrived yet, both device extras are null.
            val intent = Intent(this@VideoActivity, NBIMainActivity::class.java)
            intent.putExtra("FRAGMENT", "FRAGMENT_GALLERY")
            intent.putExtra("DEVICE_ID", viewModel.device.value?.id)
            intent.putExtra("DEVICE_NAME", viewModel.device.value?.name)
            startActivity(intent)
        }

        // 上
        binding.tapShare = Tap {
            // 控制上
            viewModel.controlDir(1, Observer({
                // Both callbacks passed to Observer reset lastControlTime to 0; the first also
                // returns false, and only the trailing one appends a timestamped line, here the
                // move-up text for code 1. The taps below follow the same pattern with other codes
                // and log strings.
                viewModel.lastControlTime = 0

                false
            }) {
                viewModel.lastControlTime = 0

                appendLog(format.format(Date()) + '\n'
                        + getString(R.string.fragment_video_log_move_up))
            })
        }

        // 下
        binding.tapComment = Tap {
            // 控制下
            viewModel.controlDir(2, Observer({
                // Code 2 pairs with the move-down log text.
                viewModel.lastControlTime = 0

                false
            }) {
                viewModel.lastControlTime = 0

                appendLog(format.format(Date()) + '\n'
                        + getString(R.string.fragment_video_log_move_down))
            })
        }

        // 左
        binding.tapFollow = Tap {
            // 控制左
            viewModel.controlDir(3, Observer({
                // Code 3 pairs with the move-left log text.
                viewModel.lastControlTime = 0

                false
            }) {
                viewModel.lastControlTime = 0

                appendLog(format.format(Date()) + '\n'
                        + getString(R.string.fragment_video_log_move_left))
            })
        }

        // 右
        binding.tapCollect = Tap {
            // 控制右
            viewModel.controlDir(4, Observer({
                // Code 4 pairs with the move-right log text.
                viewModel.lastControlTime = 0

                false
            }) {
                viewModel.lastControlTime = 0

                appendLog(format.format(Date()) + '\n'
                        + getString(R.string.fragment_video_log_move_right))
            })
        }

        // 调焦
        binding.tapBuy = Tap {
            // 控制焦距
            viewModel.controlFocal(2, Observer({
                // controlFocal with 2 pairs with the zoom-out text, while the next tap sends 1 and
                // logs zoom-in.
                viewModel.lastControlTime = 0

                false
            }) {
                viewModel.lastControlTime = 0

                appendLog(format.format(Date()) + '\n'
                        + getString(R.string.fragment_video_log_zoom_out))
            })
        }

        // 调焦
        binding.tapCart = Tap {
            // 控制焦距
            viewModel.controlFocal(1, Observer({
                viewModel.lastControlTime = 0

                false
            }) {
                viewModel.lastControlTime = 0

                appendLog(format.format(Date()) + '\n'
                        + getString(R.string.fragment_video_log_zoom_in))
            })
        }

        // 不自动播放
        binding.playerView.setAutoPlay(false)

        // 静音
        binding.playerView.setMute(true)

        // 设置视频高度
        binding.playerView.layoutParams.height = videoHeight

        // 配置视频监听器
        binding.playerView.setOnPlayerClickListener { _, isPlaying ->
            if (isPlaying) {
                // A click while playing stops both the player and the view model.
                binding.playerView.stopPlay()

                viewModel.stop()
            } else {
                // Otherwise a live stream is requested; the first callback hides the loading
                // spinner and returns false, the second shows it, and the third receives the
                // stream item.
                viewModel.startLive(Observer({
                    // 隐藏加载动画
                    binding.playerView.showLoading(false)

                    false
                }, {
                    // 显示加载动画
                    binding.playerView.showLoading(true)
                }, { item ->
                    viewModel.curVideoUrl = item

                    // The item is stored even when its URL is null or empty, but playback only
                    // starts when there is a URL.
                    if (item?.url.isNullOrEmpty()) {
                        return@Observer
                    }

                    // 播放
                    binding.playerView.setVideoPath(item!!.url)
                    binding.playerView.startPlay()
                }))
            }
        }

        // 初始化播放器
        binding.playerView.initPlayer()

        // 监听播放错误
        binding.playerView.setOnErrorListener { _: IMediaPlayer, what: Int, extra: Int ->
            kd("异常码：($what,$extra)")
            //停止播放
            binding.playerView.stopPlay()

            // After stopping playback, an error dialog is shown that cannot be cancelled, so only
            // its OK button closes it.
            AlertDialog.Builder(this)
                    .setMessage(R.string.error_unknown)
                    .setPositiveButton(R.string.button_ok) { dialog, _ -> dialog.dismiss() }.setCancelable(false).show()
            true
        }

        // 根据播放器状态停止或开始
        binding.playerView.setOnStatusListener { eventCode ->
            val settings = PlayerSettings
            // Stopped, open-failed and completed codes stop the view model, playing starts it, and
            // any other code is ignored.
            if (eventCode == settings.statusStopped() || eventCode == settings.statusOpenFailed()
                    || eventCode == settings.statusCompleted()) {
                viewModel.stop()
            } else if (eventCode == settings.statusPlaying()) {
                viewModel.start()
            }
        }

        // 监听播放状态，写入日志
        binding.playerView.setOnPlayStatusListener { state ->
            when (state) {
                // Each failure or closed state appends a timestamp, a newline and a matching
                // message; connecting and any other state add nothing to the log.
                PlayerSettings.statusOpenFailed() -> appendLog(format.format(Date()) + '\n' + getString(R.string.error_open_fail))
                PlayerSettings.statusAuthFailed() -> appendLog(format.format(Date()) + '\n' + getString(R.string.error_auth_fail))
                PlayerSettings.statusConnectFailed() -> appendLog(format.format(Date()) + '\n' + getString(R.string.error_connect_fail))
                PlayerSettings.statusAccountStreamer() -> appendLog(format.format(Date()) + '\n' + getString(R.string.error_account_streamer))
                PlayerSettings.statusConnecting() -> return@setOnPlayStatusListener
                PlayerSettings.statusClosed() -> appendLog(format.format(Date()) + '\n' + getString(R.string.error_closed))
                PlayerSettings.statusAuthTimeout() -> appendLog(format.format(Date()) + '\n' + getString(R.string.error_auth_timeout))
                else -> return@setOnPlayStatusListener
            }
        }

        // 切换屏幕方向
        binding.tapLike = Tap { toggleOrientation() }

        // 翻转
        binding.tapMore = Tap {
            // 控制翻转
            viewModel.controlFlip(Observer({
                // Flip uses the same two-callback pattern as the direction taps, logging the flip
                // text.
                viewModel.lastControlTime = 0

                false
            }) {
                viewModel.lastControlTime = 0

                appendLog(format.format(Date()) + '\n'
                        + getString(R.string.fragment_video_log_flip))
            })
        }

        // 空间不足时缩小间距
        if (viewModel.isOverflow()) {
            // When the view model reports overflow, the three text views get a 24 dp bottom margin
            // and the log list gets 16 dp.
            kd("超了，间距要变小")

            // Each margin change is written back with a layoutParams assignment, which makes the
            // view lay out again.
            val firstParams = binding.timeText.layoutParams as ConstraintLayout.LayoutParams
            firstParams.bottomMargin = dp2px(24)
            binding.timeText.layoutParams = firstParams

            val secondParams = binding.countText.layoutParams as ConstraintLayout.LayoutParams
            secondParams.bottomMargin = dp2px(24)
            binding.countText.layoutParams = secondParams

            val thirdParams = binding.deviceNameText.layoutParams as ConstraintLayout.LayoutParams
            thirdParams.bottomMargin = dp2px(24)
            binding.deviceNameText.layoutParams = thirdParams

            val bottomParams = binding.listView.layoutParams as ConstraintLayout.LayoutParams
            bottomParams.bottomMargin = dp2px(16)
            binding.listView.layoutParams = bottomParams
        }

        // 绑定控制器
        binding.viewModel = viewModel
        // The lifecycle owner lets LiveData used in the layout's binding expressions update the
        // views.
        binding.lifecycleOwner = this
    }

    override fun onBackPressed() {
        // In full screen, back first returns to portrait, and only a second back leaves the
        // screen.
        if (binding.playerView.isFullScreen()) {
            // 去掉全屏
            toggleOrientation()
        } else {
            //调用父类方法，实现退出功能
            popBackStack()
        }
    }

    /**
     * Reacts to the new orientation by resizing the player, telling it the orientation, and
     * switching the extra views, padding and status bar mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        //屏幕方向发生变化，则不销毁页面
        super.onConfigurationChanged(newConfig)

        // 是否为竖屏
        val portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT

        // 调整大小
        applyOrientationLayout(portrait)

        // 通知视图屏幕方向
        binding.playerView.updateOrientation(portrait)

        // Portrait shows the group, restores status bar padding and uses light status bar mode;
        // landscape hides the group, drops the padding and uses dark mode.
        if (portrait) {
            binding.group.visibility = View.VISIBLE
            binding.rootLayout.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this), 0, 0)
            QMUIStatusBarHelper.setStatusBarLightMode(this)
        } else {
            binding.group.visibility = View.GONE
            binding.rootLayout.setPadding(0, 0, 0, 0)
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
        }
        viewModel.updateLanguage(this)
    }

    // 调整尺寸
    private fun applyOrientationLayout(portrait: Boolean) {
        val params: ConstraintLayout.LayoutParams

        // In ConstraintLayout, -1 unsets the bottom constraint so the fixed videoHeight with 16 dp
        // sides and 64 dp top applies; in landscape the margins become 0, bottomToBottom becomes 0
        // (the parent) and height 0 makes the player stretch down to the parent's bottom.
        if (portrait) {
            // 竖屏，取消全屏
            params = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = dp2px(16)
            params.marginEnd = dp2px(16)
            params.topMargin = dp2px(64)
            params.height = videoHeight
            params.bottomToBottom = -1

            // 应用
            binding.playerView.layoutParams = params
        } else {
            // 横屏，铺满
            params = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
            params.marginStart = 0
            params.marginEnd = 0
            params.topMargin = 0
            params.height = 0
            params.bottomToBottom = 0

            // 应用
            binding.playerView.layoutParams = params
        }
    }

    // 切换屏幕方向
    private fun toggleOrientation() {
        // 全屏时切回竖屏，否则切到横屏
        val portrait: Boolean
        // The player's own full-screen flag decides the direction: full screen requests portrait,
        // anything else requests landscape.
        if (binding.playerView.isFullScreen()) {
            portrait = true
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            portrait = false
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        // 通知视图屏幕方向
        binding.playerView.switchOrientation(portrait)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Light status bar mode matches the portrait layout the screen opens in.
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    override fun onDestroy() {
        // 通知视频已关闭
        val event = EventCloseVideo()
        // Posts an EventCloseVideo into the shared slot, creating the slot when it is missing.
        if (LiveDataRegistry.liveDataMap.containsKey(EventCloseVideo::class.java)) {
            (LiveDataRegistry.liveDataMap[EventCloseVideo::class.java] as MutableLiveData<EventCloseVideo>?)?.postValue(event)
        } else {
            val data = MutableLiveData<EventCloseVideo>()
            // setValue stores the event at once, so an observer that subscribes later still
            // receives it.
            data.value = event
            LiveDataRegistry.liveDataMap[EventCloseVideo::class.java] = data
        }

        // Stopping the view model and releasing the player come after super.onDestroy in this
        // method.
        super.onDestroy()

        viewModel.stop()
        binding.playerView.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing and restarting the player follow the activity's pause and restart.
        binding.playerView.pause()
    }

    override fun onRestart() {
        super.onRestart()
        binding.playerView.restart()
    }

    override fun onResume() {
        super.onResume()
        // Resuming the player follows the activity's onResume.
        binding.playerView.resume()
    }
}
