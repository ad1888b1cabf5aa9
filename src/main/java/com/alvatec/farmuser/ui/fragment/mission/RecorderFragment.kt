/*
 * Shows a recorder control dialog bound through DialogRecorderBinding, whose taps call
 * RecorderViewModel: start clears and closes, stop finishes and closes, pause toggles. The binding
 * is created in onCreateView and filled in onActivityCreated, the window is sized in onResume, and
 * every onStop clears the view model.
 */
package com.alvatec.farmuser.ui.fragment.mission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.getScreenWidth
import com.alvatec.farmuser.data.viewmodel.mission.RecorderViewModel
import com.alvatec.farmuser.databinding.DialogRecorderBinding
import com.alvatec.farmuser.toolkit.autoCleared
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecorderFragment: AppCompatDialogFragment() {

    private val viewModel: RecorderViewModel by viewModel()
    /**
     * Must be assigned in onCreateView before onActivityCreated reads it.
     */
    var binding: DialogRecorderBinding by autoCleared()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.startTap = Tap{
            viewModel.clear()
            dismiss()
        }

        binding.stopTap = Tap{
            viewModel.finish()
            dismiss()
        }

        binding.pauseTap = Tap{
            viewModel.toggle()
        }

        binding.viewModel = viewModel
        // Lets binding expressions that observe LiveData update with this fragment's lifecycle.
        binding.lifecycleOwner = this
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_recorder, container, false)
       return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Back presses and outside touches cannot close the dialog, so only the start and stop
        // taps do.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val window = dialog?.window ?: return

        context ?: return

        // Three fifths of the screen width, so 1080 px gives 648 px; the height follows the
        // content.
        window.setLayout(getScreenWidth() * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including after a stop tap has already called popBackStack() and
        // dismissed.
        viewModel.clear()
    }
}
