/*
 * Builds a SetRepeatViewModel for Koin using only the Context that the scope resolves.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.viewmodel.mission.SetRepeatViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 重复频次 ViewModel
 */
internal object SetRepeatViewModelFactory : Function2<Scope, a, SetRepeatViewModel> {
    /**
     * No Repository is resolved here, and the second argument is unused.
     */
    override fun invoke(scope: Scope, parametersHolder: a): SetRepeatViewModel =
        SetRepeatViewModel(scope.get<Context>())
}
