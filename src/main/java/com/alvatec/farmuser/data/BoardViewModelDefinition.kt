/*
 * Builds a BoardViewModel for Koin by pulling its repository and context from the scope it is
 * handed.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.home.BoardViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BoardViewModelDefinition: Function2<Scope, ParametersHolder, BoardViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): BoardViewModel {
        // Each scope.get() infers the type to look up from the constructor parameter it fills.
        return BoardViewModel(repository = scope.get(), context = scope.get())
    }
}
