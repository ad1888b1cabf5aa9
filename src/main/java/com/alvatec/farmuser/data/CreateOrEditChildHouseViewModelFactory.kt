/*
 * Supplies Koin with a CreateOrEditChildHouseViewModel, built from a Repository and a Context
 * looked up in the calling scope.
 */
package com.alvatec.farmuser.data

import android.content.Context
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditChildHouseViewModel
import org.koin.core.e.a
import org.koin.core.scope.Scope

/**
 * 创建或编辑子房viewModel
 */
internal object CreateOrEditChildHouseViewModelFactory :
    Function2<Scope, a, CreateOrEditChildHouseViewModel> {
    /**
     * Both lookups are by type only, so the Repository and Context definitions that the scope sees
     * are the ones used; the second argument goes unread.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: a
    ): CreateOrEditChildHouseViewModel =
        CreateOrEditChildHouseViewModel(scope.get<Repository>(), scope.get<Context>())
}
