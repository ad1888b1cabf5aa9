/*
 * Builds a SelectOneGoodsViewModel for Koin, supplying the Repository and Context that the scope
 * resolves.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.mission.SelectOneGoodsViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 选择单个物品ViewModel
 */
internal object SelectOneGoodsViewModelFactory :
    Function2<Scope, a, SelectOneGoodsViewModel> {
    /**
     * If either type has no definition visible from the scope, Koin throws before the constructor
     * runs; the second argument is ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): SelectOneGoodsViewModel =
        SelectOneGoodsViewModel(scope.get<Repository>(), scope.get<Context>())
}
