/*
 * Builds a MessageListViewModel from a Repository and a Context, each got by calling scope.i on
 * the given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.message.MessageListViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object MessageListViewModelDefinition : Function2<Scope, ParametersHolder, MessageListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageListViewModel {
        // Repository comes first and Context second, and the parameters argument is never read.
        return MessageListViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
