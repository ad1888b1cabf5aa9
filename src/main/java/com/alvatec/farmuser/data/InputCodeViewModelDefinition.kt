/*
 * Builds an InputCodeViewModel for Koin from a repository and a context resolved in the supplied
 * scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.login.InputCodeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InputCodeViewModelDefinition: Function2<Scope, ParametersHolder, InputCodeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): InputCodeViewModel {
        // Every call resolves both dependencies again and returns a new view model instance.
        return InputCodeViewModel(
            repository = scope.get(),
            context = scope.get()
        )
    }
}
