/*
 * Koin factory that creates a CreateOrEditBoardViewModel from the Repository and Context found in
 * the scope.
 */
package com.alvatec.farmuser.data

import android.content.Context

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.board.CreateOrEditBoardViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateOrEditBoardViewModelDefinition : Function2<Scope, DefinitionParameters, CreateOrEditBoardViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateOrEditBoardViewModel {
        // Lookup happens per invocation, so a missing Repository or Context definition shows up
        // when invoke runs, not when this object is created.
        return CreateOrEditBoardViewModel(scope.get<Repository>(), scope.get<Context>())
    }
}
