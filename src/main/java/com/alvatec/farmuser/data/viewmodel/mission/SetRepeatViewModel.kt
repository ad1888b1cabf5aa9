/*
 * Holds repeat-setting state: a repeat flag, a day value starting at -1, and whether the app
 * language string is Japanese.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alvatec.farmuser.R

class SetRepeatViewModel(context: Context) : ViewModel() {
    val isJapan = context.getString(R.string.language) == context.getString(R.string.language_japanese)
    var isRepeat = false
    var day = -1
}
