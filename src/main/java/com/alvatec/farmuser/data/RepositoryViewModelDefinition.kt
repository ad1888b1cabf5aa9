/*
 * Supplies Koin with a RepositoryViewModel whose repository is looked up in the scope given to
 * invoke.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.repository.RepositoryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryViewModelDefinition : Function2<Scope, ParametersHolder, RepositoryViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RepositoryViewModel {
        // A new view model is built on each call, with the repository resolved again every time.
        return RepositoryViewModel(repository = scope.get())
    }
}
