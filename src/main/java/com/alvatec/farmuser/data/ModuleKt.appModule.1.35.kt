/*
 * Builds a CreateOrEditHouseViewModel from a Repository and a Context, each got by calling scope.i
 * on the given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object CreateOrEditHouseViewModelDefinition : Function2<Scope, ParametersHolder, CreateOrEditHouseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateOrEditHouseViewModel {
        // A new view model is built on every call, with Repository first and Context second, and
        // parameters is unused.
        return CreateOrEditHouseViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
