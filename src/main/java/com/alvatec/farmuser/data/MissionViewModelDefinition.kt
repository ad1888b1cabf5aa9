/*
 * Koin factory for MissionViewModel, whose only dependency is the Repository taken from the scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.MissionViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MissionViewModelDefinition : Function2<Scope, DefinitionParameters, MissionViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MissionViewModel {
        // Unlike the factories that also take a Context, this one resolves only the Repository
        // before constructing.
        return MissionViewModel(scope.get<Repository>())
    }
}
