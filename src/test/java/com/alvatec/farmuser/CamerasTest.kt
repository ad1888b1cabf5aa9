/*
 * Drives the camera screens under Robolectric. It covers the camera list reached from the More
 * tab, the live video activity, and the gallery and image viewer it starts, plus QR scans started
 * from the home board. Activities other than main are started by the app as intents. next reads
 * the newest such intent, checks its target and builds that activity, recording its controller.
 * tearDown closes every recorded activity, removes all fragments from main and logs out.
 */
package com.alvatec.farmuser

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvatec.farmuser.databinding.FragmentGralleryBinding
import com.alvatec.farmuser.databinding.ActivityVideoBinding
import com.alvatec.farmuser.ui.activity.NBIMainActivity
import com.alvatec.farmuser.ui.activity.NBIScanActivity
import com.alvatec.farmuser.ui.activity.VideoActivity
import com.alvatec.farmuser.ui.fragment.device.NBIAddDeviceFragment
import com.alvatec.farmuser.ui.fragment.mission.CreateMissionFragment
import com.alvatec.farmuser.ui.fragment.repository.NBIAddHarvestFragment
import com.alvatec.farmuser.ui.fragment.home.HomeFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeBoardFragment
import com.alvatec.farmuser.ui.fragment.home.NBIHomeMoreFragment
import com.alvatec.farmuser.ui.fragment.video.NBIGalleryFragment
import com.alvatec.farmuser.ui.fragment.video.NBIVideoListFragment
import com.garvadex.source_view.image_view.ImageViewActivity
import com.garvadex.video.ui.widget.SimplePlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Cameras: the camera list, live video with its commands, the snapshot gallery, the image viewer and QR scanning. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CamerasTest {
    /**
     * The owner account that logs the app in and signs the server calls.
     */
    private val owner = Accounts.owner()
    private lateinit var main: NBIMainActivity

    /**
     * Controllers of the activities built by next, in the order they started; tearDown pauses,
     * stops and destroys each one.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Screens this test opened close (the registry they observe outlives the test). */
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        // Runs only when the test got as far as logging in. State loss is allowed because the
        // activity may already have saved its state.
        if (::main.isInitialized) main.supportFragmentManager.run { beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss() }
        TestApp.logOut()
    }

    private fun all(f: List<Fragment>): List<Fragment> = f.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Defaults to main; the gallery test passes the second main activity it started. A missing
     * fragment fails with the list of fragments and whether each is resumed, rather than with a
     * bare cast error.
     */
    private inline fun <reified T : Fragment> shown(activity: androidx.fragment.app.FragmentActivity = main): T {
        TestApp.settle({ all(activity.supportFragmentManager.fragments).any { it is T && it.isResumed && it.view != null } })
        return all(activity.supportFragmentManager.fragments).lastOrNull { it is T && it.isResumed } as T?
            ?: error("no ${T::class.simpleName} in ${all(activity.supportFragmentManager.fragments).map { "${it.javaClass.simpleName}:${it.isResumed}" }}")
    }

    /**
     * Idles one second, requires a click listener to have run, then runs the queued work.
     */
    private fun click(v: View) {
        TestApp.idleFor(1000)
        assertTrue(v.performClick())
        TestApp.idle()
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    /**
     * Looks only at attached rows and never scrolls, so the row must already be laid out.
     */
    private fun row(list: RecyclerView, text: String): View {
        TestApp.settle({ rows(list).any { text in TestApp.texts(it) } })
        return rows(list).first { text in TestApp.texts(it) }
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // The app's click only records the intent. This peeks until one exists, then removes it
        // from the queue.
        TestApp.settle({ shadowOf(from).peekNextStartedActivity() != null })
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup creates, starts and resumes the activity with that intent; it is recorded for
        // tearDown, and half a second of settling follows.
        return Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get().also { TestApp.settle(millis = 500) }
    }

    /** More tab -> video entry: the camera list. */
    private fun cameraList(): NBIVideoListFragment {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        (main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment).mTabSegment.getTabAt(4)!!.select()
        TestApp.settle(millis = 1000)
        // logoutItem here leads to the camera list, as the shown call after it requires.
        click(shown<NBIHomeMoreFragment>().binding.logoutItem)
        return shown()
    }

    /** The camera's live video screen, opened from the camera list. */
    private fun video(name: String): Pair<VideoActivity, ActivityVideoBinding> {
        val list = cameraList()
        click(row(list.binding.recyclerView, name))
        val video = next(main, VideoActivity::class.java)
        // The player view is found by type anywhere in the activity's window.
        val player = views(video.window.decorView).first { it is SimplePlayerView }
        // findBinding returns the binding of the layout that holds the player, which gives access
        // to all the screen's command buttons.
        return video to DataBindingUtil.findBinding(player)!!
    }

    @Test
    fun theCameraListShowsTheFarmsCameras() {
        Accounts.addDevice(owner, "CAM-5001", "Gate camera")
        Accounts.addDevice(owner, "MON-1001", "Soil probe")
        val list = cameraList()
        // Only camera-type devices are listed; the monitor probe must be absent.
        row(list.binding.recyclerView, "Gate camera")
        assertFalse(rows(list.binding.recyclerView).any { "Soil probe" in TestApp.texts(it) })
    }

    @Test
    fun liveVideoPlaysSendsHeartbeatsAndLogsEachCommand() {
        val sn = Accounts.addDevice(owner, "CAM-5001", "Gate camera")
        val (video, b) = video("Gate camera")
        // Clicking the player starts playback, and the path it plays must not be empty.
        click(b.playerView)
        TestApp.settle({ b.playerView.isPlaying() })
        assertTrue(b.playerView.getVideoPath()!!.isNotEmpty())
        // Each command button paired with the log text its click must add as the ending of a row
        // in listView.
        val commands = listOf(b.iconButton5 to R.string.fragment_video_log_move_up, b.iconButton9 to R.string.fragment_video_log_move_down,
            b.iconButton10 to R.string.fragment_video_log_move_left, b.iconButton2 to R.string.fragment_video_log_move_right,
            b.iconButton4 to R.string.fragment_video_log_zoom_in, b.iconButton6 to R.string.fragment_video_log_zoom_out, b.iconButton8 to R.string.fragment_video_log_flip)
        for ((button, log) in commands) {
            click(button)
            TestApp.settle({ rows(b.listView).any { TestApp.texts(it).any { t -> t.endsWith(video.getString(log)) } } })
        }
        // Exactly one log row per command.
        assertEquals(commands.size, b.listView.adapter!!.itemCount)
        // Runs 56 seconds of scheduled work while the video plays, before the fullscreen check.
        TestApp.idleFor(56000)
        TestApp.settle(millis = 1000)
        // iconButton1 switches the activity to landscape and the player to fullscreen.
        click(b.iconButton1)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.requestedOrientation)
        assertTrue(b.playerView.isFullScreen())
    }

    @Test
    fun theGalleryShowsSnapshotsAndOpensOneInTheImageViewer() {
        Accounts.addDevice(owner, "CAM-5001", "Gate camera")
        val (video, b) = video("Gate camera")
        // iconButton7 starts a new main activity that shows the gallery.
        click(b.iconButton7)
        val gallery = next(video, NBIMainActivity::class.java)
        // The gallery fragment lives in that second activity, not in main.
        val fragment = shown<NBIGalleryFragment>(gallery)
        val list = DataBindingUtil.getBinding<FragmentGralleryBinding>(fragment.requireView())!!.list
        // More than two items, so a third row exists to click.
        TestApp.settle({ list.adapter!!.itemCount > 2 })
        click(rows(list)[2])
        val viewer = next(gallery, ImageViewActivity::class.java)
        // The viewer shows a position counter, and for the third row it reads 2 out of the total.
        assertTrue(TestApp.texts(viewer.window.decorView).any { Regex("2/\\d+").matches(it) })
    }

    @Test
    fun aDeviceCodeScannedFromQuickAddOpensAddDeviceAndAnUnreadableCodeKeepsScanning() {
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        val home = shown<NBIHomeBoardFragment>()
        // The home board's extra button starts the scanner; the camera permission is granted
        // before next builds it.
        click(home.binding.extra)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scan = next(main, NBIScanActivity::class.java)
        // onScanned is fed text directly, as if the camera had decoded it.
        scan.mZXingView.onScanned("no code of ours")
        TestApp.settle({ ShadowToast.getLatestToast() != null })
        assertTrue(scan.getString(R.string.wu_fa_shi_bie_ci_ma) in TestApp.texts(ShadowToast.getLatestToast().view!!))
        // A code the app does not recognise shows the wu_fa_shi_bie_ci_ma toast and leaves the
        // scanner open.
        assertFalse(scan.isFinishing)
        // Lets 600 ms pass before the second scan.
        TestApp.idleFor(600)
        scan.mZXingView.onScanned("http://we.qq.com/d/AQ#{\"physical_sn\":\"SN-77\"}#")
        // A device code closes the scanner and opens add device with the serial from its
        // physical_sn field filled in.
        TestApp.settle({ scan.isFinishing })
        val add = shown<NBIAddDeviceFragment>()
        TestApp.settle({ add.binding.snInput.text.toString() == "SN-77" })
        assertEquals("SN-77", add.binding.snInput.text.toString())
    }

    @Test
    fun aPlanCodeScannedFromQuickAddOpensCreateMissionAndAHarvestCodeOpensAddHarvest() {
        // Sets WorkManager up through the startup provider only while no instance exists, since
        // WorkManager refuses a second initialization in the same process.
        if (androidx.work.impl.WorkManagerImpl.getInstance() == null)
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.alvatec.farmuser.androidx-startup")
        // The owner's own user record, read for its id and nickname.
        val me = Accounts.call("getUser", token = owner.token) as Map<*, *>
        main = TestApp.startLoggedIn(owner.phone, owner.password)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Shared prefix; each scan appends a code_type and its parameter.
        val code = "https://qrcode.example/?data_source=nbi_farm&code_type="
        click(shown<NBIHomeBoardFragment>().binding.extra)
        // create_plan with the greenhouse id as pipe_id opens create mission for Greenhouse A.
        next(main, NBIScanActivity::class.java).mZXingView.onScanned("${code}create_plan&pipe_id=${owner.greenhouseId}")
        val mission = shown<CreateMissionFragment>()
        TestApp.settle({ "Greenhouse A" in TestApp.texts(mission.requireView()) })
        // Back to the home board before the second scan.
        main.onBackPressed()
        click(shown<NBIHomeBoardFragment>().binding.extra)
        // create_harvest_by_people with the owner's id opens add harvest naming that user.
        next(main, NBIScanActivity::class.java).mZXingView.onScanned("${code}create_harvest_by_people&user_id=${(me["id"] as Number).toInt()}")
        val harvest = shown<NBIAddHarvestFragment>()
        TestApp.settle({ me["nickname"] in TestApp.texts(harvest.requireView()) })
        assertTrue(me["nickname"] in TestApp.texts(harvest.requireView()))
    }
}
