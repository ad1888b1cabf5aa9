/*
 * Koin factory that builds a BoardDataViewModel from the scope's Repository, Context and
 * ChartUtils.
 */
package com.alvatec.farmuser.data

import android.content.Context

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.board.BoardDataViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BoardDataViewModelDefinition : Function2<Scope, DefinitionParameters, BoardDataViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BoardDataViewModel {
        // The argument order must match the constructor: Repository, then Context, then
        // ChartUtils. Each one is resolved from the scope on every call.
        return BoardDataViewModel(scope.get<Repository>(), scope.get<Context>(), scope.get<ChartUtils>())
    }
}
