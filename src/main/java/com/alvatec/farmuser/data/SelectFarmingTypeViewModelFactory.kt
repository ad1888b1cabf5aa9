/*
 * Creates a SelectFarmingTypeViewModel for Koin, passing in the Repository and Context that the
 * given scope resolves, in that order.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.SelectFarmingTypeViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 选择农事类型ViewModel
 */
internal object SelectFarmingTypeViewModelFactory :
    Function2<Scope, a, SelectFarmingTypeViewModel> {
    /**
     * Argument order matches the constructor, Repository first and then Context; the second
     * parameter of invoke is ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): SelectFarmingTypeViewModel =
        SelectFarmingTypeViewModel(scope.get<Repository>(), scope.get<Context>())
}
