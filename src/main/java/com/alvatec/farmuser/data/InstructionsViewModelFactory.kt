/*
 * Creates an InstructionsViewModel for Koin without resolving anything from the scope.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.mission.InstructionsViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 说明 ViewModel
 */
internal object InstructionsViewModelFactory :
    Function2<Scope, a, InstructionsViewModel> {
    /**
     * Both arguments are ignored; the no-argument constructor runs on every call.
     */
    override fun invoke(scope: Scope, parametersHolder: a): InstructionsViewModel =
        InstructionsViewModel()
}
