/*
 * Produces a MainViewModel for Koin, taking its repository, language and application from the
 * resolving scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.main.MainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainViewModelDefinition: Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MainViewModel {
        // Each argument is looked up by its parameter type, and construction fails if any lookup
        // fails.
        return MainViewModel(repository = scope.get(), language = scope.get(), application = scope.get())
    }
}
