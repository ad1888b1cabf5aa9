package com.alvatec.farmuser.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.databinding.FragmentIntroductionBinding
import com.alvatec.farmuser.toolkit.autoCleared
import com.alvatec.farmuser.ui.base.NBIBaseFragment
import com.qmuiteam.qmui.widget.dialog.c

class NBIProfessionFragment : NBIBaseFragment() {

    /**
     * Holds the view binding; createView assigns it and initView reads it afterwards.
     */
    var binding: FragmentIntroductionBinding by autoCleared()

    /**
     * No parent is passed to the inflater, so the InflateParams lint warning is silenced here.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.fragment_introduction, null, false
        )
        return binding.root
    }

    override fun initView() {
        binding.topBar.H(R.string.profession_title)

        binding.topBar.f(R.mipmap.arrow_back_white_24dp, R.id.topbar_left_image)
            .setOnClickListener { onBackClicked(it) }

        binding.tap = Tap{
            // The same string fills the dialog text and the dialed number, so the two always
            // match.
            val phoneNumber = getString(R.string.tips_introduction_contact_number)
            c.e_2(context).apply {
                z(R.string.dialog_title)
                I(getString(R.string.dialog_message,phoneNumber))
                d(R.string.dialog_cancel) {diaog,_->
                    diaog.dismiss()
                }
                d(R.string.dialog_confirm) {dialog,_->
                    dialog.dismiss()
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    // If the fragment has been detached by the time of the tap, activity is null
                    // and nothing opens.
                    activity?.startActivity(intent)
                }
            }.B()
        }
    }

    override fun onArgumentsReceived(arguments: Bundle) {

    }

    private fun onBackClicked(view: View) {
        dismissDialog()
    }

    override fun loadData() {

    }
}
