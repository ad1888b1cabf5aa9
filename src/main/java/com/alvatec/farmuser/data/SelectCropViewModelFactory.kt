/*
 * Builds a SelectCropViewModel for Koin from the scope's Repository.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.farm.SelectCropViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 选择作物ViewModel
 */
internal object SelectCropViewModelFactory :
    Function2<Scope, a, SelectCropViewModel> {
    /**
     * Every call yields a new instance; lookup throws if no Repository is reachable from the
     * scope, and the second argument is unread.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): SelectCropViewModel =
        SelectCropViewModel(scope.get<Repository>())
}
