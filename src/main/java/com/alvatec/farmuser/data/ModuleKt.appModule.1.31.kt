/*
 * Builds a ControlDeviceViewModel from a Repository and a Gson instance, each got by calling
 * scope.i on the given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import com.google.gson.d as Gson
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.device.ControlDeviceViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object ControlDeviceViewModelDefinition : Function2<Scope, ParametersHolder, ControlDeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ControlDeviceViewModel {
        // Unlike most of these builders, the second argument is Gson rather than Context, and
        // parameters is ignored.
        return ControlDeviceViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Gson>(Gson::class, null, null))
      }
}
