/*
 * Gives Koin a LogoffViewModel built around a repository resolved from the scope passed to invoke.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.mine.LogoffViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogoffViewModelDefinition: Function2<Scope, ParametersHolder, LogoffViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoffViewModel {
        // The repository type is inferred from the constructor parameter it fills.
        return LogoffViewModel(repository = scope.get())
    }
}
