/*
 * Koin factory that creates a MyBoardListViewModel from the Repository resolved in the scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.board.MyBoardListViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyBoardListViewModelDefinition : Function2<Scope, DefinitionParameters, MyBoardListViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MyBoardListViewModel {
        // The Repository is fetched on each invocation, and Koin throws if the scope has no
        // Repository definition.
        return MyBoardListViewModel(scope.get<Repository>())
    }
}
