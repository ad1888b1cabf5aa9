/*
 * Makes an EditStaffViewModel for Koin from the scope's Repository and Context.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 编辑员工信息ViewModel
 */
internal object EditStaffViewModelFactory :
    Function2<Scope, a, EditStaffViewModel> {
    /**
     * Holds no state, so one shared object serves every call; each call returns a new view model
     * and ignores its second argument.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): EditStaffViewModel =
        EditStaffViewModel(scope.get<Repository>(), scope.get<Context>())
}
