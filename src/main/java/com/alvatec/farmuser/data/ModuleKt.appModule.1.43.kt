/*
 * Builds a SelectPlotViewModel from a single Repository, got by calling scope.i on the given Koin
 * Scope with Repository::class.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.device.SelectPlotViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object SelectPlotViewModelDefinition : Function2<Scope, ParametersHolder, SelectPlotViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectPlotViewModel {
        // No Context is passed here, and the parameters argument goes unused.
        return SelectPlotViewModel(scope.i<Repository>(Repository::class, null, null))
      }
}
