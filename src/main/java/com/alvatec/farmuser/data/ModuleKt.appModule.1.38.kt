/*
 * Builds a SystemMsgViewModel from a Repository and a Context, each got by calling scope.i on the
 * given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.message.SystemMsgViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object SystemMsgViewModelDefinition : Function2<Scope, ParametersHolder, SystemMsgViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemMsgViewModel {
        // Repository comes first and Context second, and both scope.i calls pass null for their
        // last two arguments.
        return SystemMsgViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
