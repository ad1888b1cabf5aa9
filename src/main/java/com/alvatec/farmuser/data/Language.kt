/*
 * Stores a language key in Cache and applies it to an activity's or the application's resources.
 * updateLanguage only saves the key, so a later update call must run to look it up in localeMap
 * and set the Locale.
 */
package com.alvatec.farmuser.data

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import java.util.Locale

class Language(private val cache: Cache) {
    /**
     * The DEFAULT entry holds the system locale as read when this object is constructed.
     */
    private val localeMap = mapOf(
        DEFAULT to Resources.getSystem().configuration.locale,
        ZH_CN to Locale.CHINESE,
        EN to Locale.ENGLISH,
        JP to Locale.JAPANESE
    )

    fun update(activity: Activity) {
        val local = cache.getLanguage()
        kd("Activity当前语言:$local")
        // A null or unmapped key falls back to the system locale as read at this moment. For
        // example, a stored "FR" gets the current system locale.
        val locale = localeMap[local] ?: Resources.getSystem().configuration.locale
        val configuration = activity.resources.configuration
        configuration.setLocale(locale)
        // The configuration is changed in place, then passed back with the display metrics so that
        // later resource lookups use the new locale.
        activity.resources.updateConfiguration(
            configuration,
            activity.resources.displayMetrics
        )
    }

    fun update(app:Application){
        val local = cache.getLanguage()
        kd("Application当前语言:$local")
        val locale = localeMap[local] ?: Resources.getSystem().configuration.locale
        val configuration = app.resources.configuration
        configuration.setLocale(locale)
        app.resources.updateConfiguration(
            configuration,
            app.resources.displayMetrics
        )
    }

    fun updateLanguage(local: String?) {
        kd("设置当前语言:$local")
        cache.setLanguage(local)
    }

    companion object {
        const val DEFAULT = "DEFAULT"
        const val ZH_CN = "ZH_CN"
        const val EN = "EN"
        const val JP = "JP"
    }
}
