/*
 * Builds a DeviceDetailViewModel from a Repository, a Context and a ChartUtils, each got by
 * calling scope.i on the given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.device.DeviceDetailViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object DeviceDetailViewModelDefinition : Function2<Scope, ParametersHolder, DeviceDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceDetailViewModel {
        // ChartUtils is used without an import, so it belongs to this package, and the three
        // arguments must keep this order for the constructor.
        return DeviceDetailViewModel(
            scope.i<Repository>(Repository::class, null, null),
            scope.i<Context>(Context::class, null, null),
            scope.i<ChartUtils>(ChartUtils::class, null, null)
        )
      }
}
