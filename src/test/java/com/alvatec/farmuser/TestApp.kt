package com.alvatec.farmuser

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvatec.farmuser.server.FarmServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Test support: the replacement server on 127.0.0.1, the app pointed at it, and screen captures. */
object TestApp {
    val server: FarmServer by lazy {
        FarmServer.start(0).also {
            System.setProperty("farmuser.api.url", it.apiUrl())
            System.setProperty("farmuser.backend.url", it.backendUrl())
            System.setProperty("farmuser.hub.url", it.hubUrl())
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets time pass on the main looper (QMUI's click handler ignores clicks that come too soon). */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    /** Waits for the server's answers to reach the main thread. */
    fun settle(condition: () -> Boolean = { false }, millis: Long = 5000) {
        val end = System.currentTimeMillis() + millis
        do {
            idle()
            if (condition()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && !view.text.isNullOrBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /** Draws the activity's window and any dialog on it into dir/screen.png and lists its texts in dir/texts.txt. */
    fun capture(activity: Activity, dir: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        val lines = texts(root).toMutableList()
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            val view = dialog.window!!.decorView
            canvas.save()
            canvas.translate(((root.width - view.width) / 2).toFloat(), ((root.height - view.height) / 2).toFloat())
            view.draw(canvas)
            canvas.restore()
            lines.add("-- dialog --")
            lines.addAll(texts(view))
        }
        File(dir).mkdirs()
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "texts.txt").writeText(lines.joinToString("\n"))
    }
}
