/*
 * Builds a FarmListViewModel from a single Repository, got by calling scope.i on the given Koin
 * Scope with Repository::class.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.farm.FarmListViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object FarmListViewModelDefinition : Function2<Scope, ParametersHolder, FarmListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FarmListViewModel {
        // Only the Repository reaches the constructor, and parameters is ignored.
        return FarmListViewModel(scope.i<Repository>(Repository::class, null, null))
      }
}
