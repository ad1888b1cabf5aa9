/*
 * Helpers that get a file name from a path and build mm:ss text.
 */
package com.garvadex.source_view

import android.text.format.DateFormat
import java.util.Locale

object MediaUtils {

    fun fileNameFrom(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    fun formatTime(seconds: Int): String {
        // Divides by 1000, so the input is in milliseconds. For example, 90500 becomes 90 s, which
        // gives "01:30".
        val totalSeconds = seconds / 1000
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
