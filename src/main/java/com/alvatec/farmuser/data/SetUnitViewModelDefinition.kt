/*
 * Creates a SetUnitViewModel for Koin, resolving its repository and context from the supplied
 * scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.repository.SetUnitViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetUnitViewModelDefinition: Function2<Scope, ParametersHolder, SetUnitViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetUnitViewModel {
        // Each scope.get() infers its type from the parameter it fills.
        return SetUnitViewModel(repository = scope.get(), context = scope.get())
    }
}
