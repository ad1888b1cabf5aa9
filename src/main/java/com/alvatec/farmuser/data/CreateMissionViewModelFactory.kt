/*
 * Creates a CreateMissionViewModel for Koin from the Repository and the Context that the given
 * scope resolves.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.CreateMissionViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 创建任务viewModel
 */

internal object CreateMissionViewModelFactory :
    Function2<Scope, a, CreateMissionViewModel> {
    /**
     * Resolves Repository before Context; a new view model is built on every call, and the second
     * argument is not read.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): CreateMissionViewModel =
        CreateMissionViewModel(scope.get<Repository>(), scope.get<Context>())
}
