/*
 * Produces a MissionDetailViewModel for Koin from the Repository and the Context resolved in the
 * calling scope.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.MissionDetailViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 任务详情
 */
internal object MissionDetailViewModelFactory :
    Function2<Scope, a, MissionDetailViewModel> {
    /**
     * The Context is whatever the scope's Context definition yields; the second argument is
     * unused, and each call builds a new instance.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): MissionDetailViewModel =
        MissionDetailViewModel(scope.get<Repository>(), scope.get<Context>())
}
