/*
 * Builds a FindPasswordOrRegisterViewModel for Koin by looking up its repository and context in
 * the current scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FindPasswordOrRegisterViewModelDefinition: Function2<Scope, ParametersHolder, FindPasswordOrRegisterViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): FindPasswordOrRegisterViewModel {
        // Named arguments tie each lookup to its parameter, and the parameter type decides which
        // registered definition scope.get() returns.
        return FindPasswordOrRegisterViewModel(
            repository = scope.get(),
            context = scope.get()
        )
    }
}
