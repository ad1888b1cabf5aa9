/*
 * Shows a logoff dialog whose text is a header string followed by the caller's message, with a
 * confirm button and a cancel button. Confirm calls the listener and then dismisses the dialog,
 * while cancel only dismisses it. Callers must set listener and message before the view is
 * created, because onViewCreated reads them once.
 */
package com.alvatec.farmuser.callback

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.alvatec.farmuser.R
import com.alvatec.farmuser.databinding.DialogLogoffBinding

class LogoffDialogFragment: DialogFragment() {
    lateinit var dataBinding:DialogLogoffBinding
    var listener: CompletionCallback? = null
    /**
     * Read only in onViewCreated, so changing it later does not update the shown text.
     */
    var message = ""

    /**
     * Need to tell parent the confirm mark
     */
    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss, so the listener still sees the dialog attached.
        listener?.onComplete()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.doodle_dialog)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lateinit binding exists only after this call; touching it earlier throws
        // UninitializedPropertyAccessException.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_logoff, container, false)
        dataBinding.lifecycleOwner = this
        return dataBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Text becomes header, colon, space and message, for example "Header: abc".
        dataBinding.tertiary.text = context?.getText(R.string.logoff_message_header).toString() + ": " + message
        dataBinding.primary.setOnClickListener {
            onConfirmClick(it)
        }
        dataBinding.secondary.setOnClickListener {
            onCancelClick(it)
        }
    }
}
