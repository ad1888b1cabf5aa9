/*
 * Gives Koin a StaffViewModel built from a repository looked up in the current scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.staff.StaffViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StaffViewModelDefinition: Function2<Scope, ParametersHolder, StaffViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): StaffViewModel {
        // Each invocation resolves the repository again and returns a new view model.
        return StaffViewModel(repository = scope.get())
    }
}
