/*
 * Supplies a ViewModelOwner built with ViewModelOwner.from on the held fragment, in the form
 * ViewModelFactory expects for its owner argument.
 */
package com.alvatec.farmuser.ui.fragment.mission

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ViewModelOwner

internal class ViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment)
    }
}
