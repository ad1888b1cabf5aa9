/*
 * Builds a StaffDetailViewModel for Koin with a repository resolved from the given scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.staff.StaffDetailViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StaffDetailViewModelDefinition: Function2<Scope, ParametersHolder, StaffDetailViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): StaffDetailViewModel {
        // The repository's type is inferred from the constructor parameter, and a new instance is
        // built on each call.
        return StaffDetailViewModel(repository = scope.get())
    }
}
