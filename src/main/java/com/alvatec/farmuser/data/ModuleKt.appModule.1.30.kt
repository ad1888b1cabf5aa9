/*
 * Builds a SpecificationViewModel from a single Repository, got by calling scope.i on the given
 * Koin Scope with Repository::class.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.repository.SpecificationViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object SpecificationViewModelDefinition : Function2<Scope, ParametersHolder, SpecificationViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpecificationViewModel {
        // No Context is passed here, and the parameters argument goes unused.
        return SpecificationViewModel(scope.i<Repository>(Repository::class, null, null))
      }
}
