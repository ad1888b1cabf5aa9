/*
 * Builds an AddDeviceViewModel from a Repository and a Context, each got by calling scope.i on the
 * given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.device.AddDeviceViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object AddDeviceViewModelDefinition : Function2<Scope, ParametersHolder, AddDeviceViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddDeviceViewModel {
        // Repository comes first and Context second, and both scope.i calls pass null for their
        // last two arguments.
        return AddDeviceViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
