/*
 * Creates an AutoClearedValue bound to this fragment, for use with the by keyword.
 */
package com.alvatec.farmuser.toolkit

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)
