/*
 * Builds a LoginViewModel for Koin, resolving its repository, wxapi, language and application
 * values from the scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.login.LoginViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginViewModelDefinition: Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel {
        // Each of the four lookups takes its type from the matching constructor parameter, so each
        // type needs a registered definition.
        return LoginViewModel(
            repository = scope.get(),
            wxapi = scope.get(),
            language = scope.get(),
            application = scope.get()
        )
    }
}
