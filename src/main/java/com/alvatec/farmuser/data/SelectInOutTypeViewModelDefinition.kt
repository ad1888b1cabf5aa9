/*
 * Koin factory that creates a SelectInOutTypeViewModel from the scope's Repository.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.repository.SelectInOutTypeViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectInOutTypeViewModelDefinition : Function2<Scope, DefinitionParameters, SelectInOutTypeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectInOutTypeViewModel {
        // The constructor takes only the Repository, which is resolved from the scope each time
        // invoke runs.
        return SelectInOutTypeViewModel(scope.get<Repository>())
    }
}
