/*
 * Builds a DeviceListViewModel from a single Repository, got by calling scope.i on the given Koin
 * Scope with Repository::class.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.device.DeviceListViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object DeviceListViewModelDefinition : Function2<Scope, ParametersHolder, DeviceListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceListViewModel {
        // No Context is passed here, and parameters is never read.
        return DeviceListViewModel(scope.i<Repository>(Repository::class, null, null))
      }
}
