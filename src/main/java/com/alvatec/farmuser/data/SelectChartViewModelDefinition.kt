/*
 * Koin factory that builds a SelectChartViewModel from the scope's Repository.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.board.SelectChartViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectChartViewModelDefinition : Function2<Scope, DefinitionParameters, SelectChartViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectChartViewModel {
        // A new view model is constructed on every invocation, and the Repository passed in comes
        // from the scope's own definition.
        return SelectChartViewModel(scope.get<Repository>())
    }
}
