/*
 * Builds a FarmDetailViewModel from a single Repository, got by calling scope.i on the given Koin
 * Scope with Repository::class.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.farm.FarmDetailViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object FarmDetailViewModelDefinition : Function2<Scope, ParametersHolder, FarmDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FarmDetailViewModel {
        // No Context is passed here, and parameters is never read.
        return FarmDetailViewModel(scope.i<Repository>(Repository::class, null, null))
      }
}
