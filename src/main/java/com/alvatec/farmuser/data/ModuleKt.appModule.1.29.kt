/*
 * Builds a HarvestViewModel from a Repository and a Context, each got by calling scope.i on the
 * given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.repository.HarvestViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object HarvestViewModelDefinition : Function2<Scope, ParametersHolder, HarvestViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HarvestViewModel {
        // The constructor takes the Repository first and the Context second, and the parameters
        // argument is never read.
        return HarvestViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
