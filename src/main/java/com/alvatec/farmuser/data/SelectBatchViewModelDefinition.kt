/*
 * Koin factory for SelectBatchViewModel, constructing it with the Repository the scope resolves.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectBatchViewModelDefinition : Function2<Scope, DefinitionParameters, SelectBatchViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectBatchViewModel {
        // No Context is needed here, so the Repository lookup is the only one that can fail.
        return SelectBatchViewModel(scope.get<Repository>())
    }
}
