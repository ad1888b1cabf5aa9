/*
 * On each call, builds the CreateMissionViewModel through Koin's getViewModel extension on the
 * held fragment. It forwards the stored qualifier, owner supplier and parameters unchanged. The
 * owner supplier, such as ViewModelOwnerProvider, decides which ViewModelStore scopes the returned
 * instance.
 */
package com.alvatec.farmuser.ui.fragment.mission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.alvatec.farmuser.data.viewmodel.mission.CreateMissionViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return fragment.getViewModel(qualifier, owner = owner, clazz = CreateMissionViewModel::class, parameters = parameters)
    }
}
