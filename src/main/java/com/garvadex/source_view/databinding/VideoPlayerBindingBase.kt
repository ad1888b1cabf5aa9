/*
 * Holds the views of the video screen, each found once by id in root when the binding is built, so
 * a missing id makes construction fail. Both the portrait controls and a landscape_ copy of each
 * (bars, play button, seek bar, time and title texts, back button) come from the same root. A
 * caller switching orientation therefore shows one set, hides the other and keeps both in step. No
 * variables are bound, so the ViewDataBinding overrides do nothing and report no pending work.
 */
package com.garvadex.source_view.databinding

import android.view.SurfaceView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.garvadex.source_view.R

/**
 * The views of the video player (layout activity_video_view), found by id; the layout binds no variables.
 */
class VideoPlayerBindingBase(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val backButton: View = root.findViewById(R.id.back_button)
    val bottomBar: View = root.findViewById(R.id.bottom_bar)
    val currentTimeText: TextView = root.findViewById(R.id.current_time_text)
    val downloadButton: View = root.findViewById(R.id.download_button)
    val durationText: TextView = root.findViewById(R.id.duration_text)
    val fullscreenButton: View = root.findViewById(R.id.fullscreen_button)
    /**
     * Starts the landscape set, the counterparts of backButton, bottomBar, the time texts,
     * playButton, seekBar, titleText and topBar above; a change to one control usually needs the
     * same change to its twin.
     */
    val landscapeBackButton: View = root.findViewById(R.id.landscape_back_button)
    val landscapeBottomBar: View = root.findViewById(R.id.landscape_bottom_bar)
    val landscapeCurrentTimeText: TextView = root.findViewById(R.id.landscape_current_time_text)
    val landscapeDurationText: TextView = root.findViewById(R.id.landscape_duration_text)
    val landscapePlayButton: View = root.findViewById(R.id.landscape_play_button)
    val landscapeSeekBar: SeekBar = root.findViewById(R.id.landscape_seek_bar)
    val landscapeTitleText: TextView = root.findViewById(R.id.landscape_title_text)
    val landscapeTopBar: View = root.findViewById(R.id.landscape_top_bar)
    val loadingView: View = root.findViewById(R.id.loading_view)
    val playButton: View = root.findViewById(R.id.play_button)
    val seekBar: SeekBar = root.findViewById(R.id.seek_bar)
    /**
     * A SurfaceView, so video frames are drawn on its surface rather than through the normal view
     * drawing.
     */
    val surfaceView: SurfaceView = root.findViewById(R.id.surface_view)
    val titleText: TextView = root.findViewById(R.id.title_text)
    val topBar: View = root.findViewById(R.id.top_bar)
    val videoContainer: View = root.findViewById(R.id.video_container)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
    }

    override fun invalidateAll() {
    }

    override fun hasPendingBindings(): Boolean = false
}
