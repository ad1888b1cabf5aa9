/*
 * Supplies Koin with a CommonEditViewModel whose only dependency, the repository, comes from the
 * given scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.common.CommonEditViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonEditViewModelDefinition: Function2<Scope, ParametersHolder, CommonEditViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommonEditViewModel {
        // The type scope.get() looks up is inferred from the repository parameter.
        return CommonEditViewModel(repository = scope.get())
    }
}
