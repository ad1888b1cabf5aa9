/*
 * Returns the service property of a new Client, built from a Context got by calling scope.i on the
 * given Koin Scope.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Api
import com.alvatec.farmuser.data.retrofit.Client
import org.koin.core.e.a as ParametersHolder
import org.koin.core.scope.Scope

object ApiDefinition : Function2<Scope, ParametersHolder, Api> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Api {
        // A new Client is made on every call, and only its service is kept.
        return Client(scope.i<Context>(Context::class, null, null)).service
      }
}
