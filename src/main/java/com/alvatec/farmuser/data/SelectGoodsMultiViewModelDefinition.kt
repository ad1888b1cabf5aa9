/*
 * Koin factory that constructs a SelectGoodsMultiViewModel with the Repository resolved from the
 * scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.SelectGoodsMultiViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectGoodsMultiViewModelDefinition : Function2<Scope, DefinitionParameters, SelectGoodsMultiViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectGoodsMultiViewModel {
        // If no Repository is registered in the scope, the lookup throws and no view model is
        // created.
        return SelectGoodsMultiViewModel(scope.get<Repository>())
    }
}
