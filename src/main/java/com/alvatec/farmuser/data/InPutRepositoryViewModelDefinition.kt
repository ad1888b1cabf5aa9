/*
 * Koin factory that builds an InPutRepositoryViewModel, pulling Repository and Context out of the
 * scope.
 */
package com.alvatec.farmuser.data

import android.content.Context

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.repository.InPutRepositoryViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InPutRepositoryViewModelDefinition : Function2<Scope, DefinitionParameters, InPutRepositoryViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InPutRepositoryViewModel {
        // Each call constructs a new view model, and the Repository and Context it receives are
        // whatever the scope's definitions supply.
        return InPutRepositoryViewModel(scope.get<Repository>(), scope.get<Context>())
    }
}
