/*
 * Builds a ChartDetailViewModel for Koin, taking its Repository and Context from the scope passed
 * in.
 */
package com.alvatec.farmuser.data

import android.content.Context

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.board.ChartDetailViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Because the object has the Function2 shape of a Koin definition, it can be handed to Koin where
 * a definition lambda is expected.
 */
internal object ChartDetailViewModelDefinition : Function2<Scope, DefinitionParameters, ChartDetailViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChartDetailViewModel {
        return ChartDetailViewModel(scope.get<Repository>(), scope.get<Context>())
    }
}
