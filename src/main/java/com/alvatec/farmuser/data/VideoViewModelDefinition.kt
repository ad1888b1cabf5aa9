/*
 * Produces a VideoViewModel for Koin, resolving its repository, language and application from the
 * scope passed to invoke.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.video.VideoViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoViewModelDefinition: Function2<Scope, ParametersHolder, VideoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoViewModel {
        // Each of the three lookups is typed by its constructor parameter and must match a
        // registered definition.
        return VideoViewModel(repository = scope.get(), language = scope.get(), application = scope.get())
    }
}
