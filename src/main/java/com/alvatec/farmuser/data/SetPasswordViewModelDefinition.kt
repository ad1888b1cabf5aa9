/*
 * Hands Koin a SetPasswordViewModel whose repository comes from the scope passed to invoke.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.login.SetPasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetPasswordViewModelDefinition: Function2<Scope, ParametersHolder, SetPasswordViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): SetPasswordViewModel {
        // Construction fails here if no definition for the repository type is registered.
        return SetPasswordViewModel(repository = scope.get())
    }
}
