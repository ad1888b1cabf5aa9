/*
 * Produces an EditGreenRuleViewModel for Koin, wiring in the Repository and Context resolved from
 * the scope it is called with.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.monitor.EditGreenRuleViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 编辑绿色法则ViewModel
 */
internal object EditGreenRuleViewModelFactory :
    Function2<Scope, a, EditGreenRuleViewModel> {
    /**
     * A fresh instance comes back on each call; the parameters argument is ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): EditGreenRuleViewModel =
        EditGreenRuleViewModel(scope.get<Repository>(), scope.get<Context>())
}
