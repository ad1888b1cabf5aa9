/*
 * Builds a new ChartUtils on each call from the Context that the Koin scope resolves.
 */
package com.alvatec.farmuser.data

import android.content.Context
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 图表工具
 */
internal object ChartUtilsFactory : Function2<Scope, a, ChartUtils> {
    /**
     * The second argument is never read.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): ChartUtils =
        ChartUtils(scope.get<Context>())
}
