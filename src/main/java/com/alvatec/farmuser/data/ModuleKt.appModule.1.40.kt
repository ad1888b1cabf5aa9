/*
 * Builds a MessageViewModel from a Repository and a Context, each got by calling scope.i on the
 * given Koin Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.message.MessageViewModel
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object MessageViewModelDefinition : Function2<Scope, ParametersHolder, MessageViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageViewModel {
        // Repository comes first and Context second, and nothing from parameters is used.
        return MessageViewModel(scope.i<Repository>(Repository::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
