/*
 * Builds an UnboundDeviceViewModel from a single Repository, got by calling scope.i on the given
 * Koin Scope with Repository::class.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.device.UnboundDeviceViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object UnboundDeviceViewModelDefinition : Function2<Scope, ParametersHolder, UnboundDeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnboundDeviceViewModel {
        // Only the Repository reaches the constructor, and the parameters argument is ignored.
        return UnboundDeviceViewModel(scope.i<Repository>(Repository::class, null, null))
      }
}
