/*
 * Creates a PersonalSettingsViewModel for Koin, resolving its repository, wxapi and application
 * from the scope it receives.
 */
package com.alvatec.farmuser.data

import com.alvatec.farmuser.data.viewmodel.mine.PersonalSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PersonalSettingsViewModelDefinition: Function2<Scope, ParametersHolder, PersonalSettingsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PersonalSettingsViewModel {
        // The named arguments pair each lookup with its parameter, whose type decides which
        // definition Koin returns.
        return PersonalSettingsViewModel(
            repository = scope.get(),
            wxapi = scope.get(),
            application = scope.get()
        )
    }
}
