/*
 * Koin factory that builds an AddWorkerViewModel from the Repository and Context resolved in the
 * given scope.
 */
package com.alvatec.farmuser.data

import android.content.Context

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.AddWorkerViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddWorkerViewModelDefinition : Function2<Scope, DefinitionParameters, AddWorkerViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddWorkerViewModel {
        // Each time invoke runs, both dependencies are looked up in the scope, and Koin throws if
        // either has no definition.
        return AddWorkerViewModel(scope.get<Repository>(), scope.get<Context>())
    }
}
