/*
 * Builds a GreenRuleViewModel for Koin around the Repository found in the calling scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.monitor.GreenRuleViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 绿色法则viewModel
 */
internal object GreenRuleViewModelFactory :
    Function2<Scope, a, GreenRuleViewModel> {
    /**
     * Each call returns a new view model; resolution throws if the scope cannot find a Repository
     * definition.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): GreenRuleViewModel =
        GreenRuleViewModel(scope.get<Repository>())
}
