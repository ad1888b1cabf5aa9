/*
 * Builds a Repository from an Api and a Context, each got by calling scope.i on the given Koin
 * Scope with that type's class.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Api
import com.alvatec.farmuser.data.retrofit.Repository
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object RepositoryDefinition : Function2<Scope, ParametersHolder, Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Repository {
        // The order is Api then Context, and nothing from parameters reaches the Repository.
        return Repository(scope.i<Api>(Api::class, null, null), scope.i<Context>(Context::class, null, null))
      }
}
