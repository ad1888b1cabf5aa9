/*
 * Holds the views of the audio player screen, each looked up once by id in root when the binding
 * is built. A missing id makes construction fail. The layout binds no variables, so no bindings
 * run: setVariable turns every variable down and onFieldChange reports no change, matching the 0
 * observed fields passed to ViewDataBinding.
 */
package com.garvadex.source_view.databinding

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.garvadex.source_view.R

/**
 * The views of the audio player (layout activity_audio_view), found by id; the layout binds no variables.
 */
class AudioPlayerBindingBase(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val backButton: View = root.findViewById(R.id.back_button)
    val downloadButton: View = root.findViewById(R.id.download_button)
    val playButton: View = root.findViewById(R.id.play_button)
    /**
     * The SeekBar type lets callers set and read playback position; timeText and totalTimeText
     * hold the two time labels beside it.
     */
    val progressBar: SeekBar = root.findViewById(R.id.progress_bar)
    val timeText: TextView = root.findViewById(R.id.time_text)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val totalTimeText: TextView = root.findViewById(R.id.total_time_text)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false
}
