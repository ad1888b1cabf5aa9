/*
 * Builds an AddHarvestViewModel from a Repository and a Context, each got by calling scope.i on
 * the given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object AddHarvestViewModelDefinition : Function2<Scope, ParametersHolder, AddHarvestViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddHarvestViewModel {
        // Repository comes first and Context second, and the parameters argument has no effect on
        // the result.
        return AddHarvestViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
