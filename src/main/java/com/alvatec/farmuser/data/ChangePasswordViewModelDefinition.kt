/*
 * Creates a ChangePasswordViewModel for Koin, resolving its repository and context from the scope
 * passed to invoke.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.mine.ChangePasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChangePasswordViewModelDefinition: Function2<Scope, ParametersHolder, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChangePasswordViewModel {
        // If either dependency has no registered definition, Koin fails here when it creates the
        // view model.
        return ChangePasswordViewModel(repository = scope.get(), context = scope.get())
    }
}
