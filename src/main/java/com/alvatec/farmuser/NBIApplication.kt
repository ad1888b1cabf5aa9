/*
 * Prepares app-wide state when the process starts. onCreate first stores the application context
 * in the companion so static code can reach it, initializes the cache and starts Koin with
 * appModule. Only in the main process does it then set up utilities, image loading, gallery
 * directories and, in debug mode, WebView debugging. Last it registers activity callbacks that log
 * each created activity and apply the injected Language to it; since language is resolved from
 * Koin, it must not be read before startKoin has run.
 */
package com.alvatec.farmuser

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import androidx.multidex.MultiDex
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.Language
import com.alvatec.farmuser.data.appModule
import com.alvatec.farmuser.data.kd
import com.alvatec.farmuser.toolkit.ImageLoader
import com.blankj.utilcode.util.Utils
import com.qmuiteam.qmui.arch.f_2
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class NBIApplication : Application() {

    companion object {
        /**
         * Set once in onCreate; reading context or requireContext before then throws, since the
         * lateinit field is still uninitialized.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var appContext: Context
            private set

        @JvmStatic
        val context: Context
            get() = appContext

        @JvmStatic
        fun requireContext() = context
    }

    private val language: Language by inject()

    /**
     * Scans running processes for the one whose pid matches this process; if none matches, the
     * empty string is returned and isMainProcess reports false.
     */
    private fun currentProcessName(): String {
        val pid: Int = Process.myPid()
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName = ""
        val runningAppProcesses = activityManager.runningAppProcesses
        for (appProcess in runningAppProcesses) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName
            }
        }
        return processName
    }

    private fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                kd("当前页面：$activity")
                language.update(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
        // Applies the language to the application context itself; activities created later get it
        // from onActivityCreated.
        language.update(this)
    }

    /**
     * The default process is named after the package, so a process declared with its own name,
     * such as one ending in ":remote", does not match.
     */
    private fun isMainProcess(): Boolean = context.packageName == currentProcessName()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install runs here, before onCreate, so classes from secondary dex files can
        // load on platforms without native multidex support.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first because isMainProcess reads context through the companion.
        appContext = applicationContext
        Cache.initCache(this)
        e.e.a.a.d(false, "Sherlock")
        // Must run before registerLifecycleCallbacks, which reads the Koin-injected language.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@NBIApplication)
            modules(appModule)
        }
        // Other processes of the app skip this block and get no image loader or gallery setup.
        if (isMainProcess()) {
            Utils.init(this)
            val builder = ImageLoader.builder()
            builder.setContext(this)
            builder.setPlaceholderRes(R.mipmap.bg_common_empty_view)
            builder.setFallbackRes(R.mipmap.bg_common_empty_view)
            builder.setErrorRes(R.mipmap.bg_common_empty_view)
            builder.setCircleCrop(AppUtils.debugMode)
            builder.setCacheKey(AppUtils.getDownloadImageDir(this).path)
            builder.build()
            com.finalteam.rxgalleryfinal.b.b(AppUtils.getPhotoDir(this))
            com.finalteam.rxgalleryfinal.b.a(AppUtils.getCropImageDir(this))
            if (AppUtils.debugMode) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
        f_2.d(this)
        registerLifecycleCallbacks()
    }
}
