/*
 * Builds a SelectRegionViewModel from a single Repository, got by calling scope.i on the given
 * Koin Scope with Repository::class.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.farm.SelectRegionViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object SelectRegionViewModelDefinition : Function2<Scope, ParametersHolder, SelectRegionViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectRegionViewModel {
        // No Context is passed here, and parameters goes unread.
        return SelectRegionViewModel(scope.i<Repository>(Repository::class, null, null))
      }
}
