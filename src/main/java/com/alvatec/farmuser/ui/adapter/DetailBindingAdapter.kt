package com.alvatec.farmuser.ui.adapter

import android.view.View

import androidx.lifecycle.LifecycleOwner

import butterknife.R

import cn.melsalin.adapter.c
import cn.melsalin.adapter.f_2

import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel

class DetailBindingAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val avatarTap: Tap,
    private val model: GoodsDetailViewModel
) : c() {

    init {
        r(2131493045)
    }

    override fun s(holder: f_2, viewType: Int) {
        super.s(holder, viewType)
        // Must match the view type registered through r in init; other view types get only what
        // super.s binds.
        if (viewType == 2131493045){
            holder.o(8, avatarTap)
            holder.o(56, model)
            // Skipped when f() returns null.
            holder.f()?.lifecycleOwner = lifecycleOwner
        }
    }

    override fun v(holder: f_2) {
        holder.l(R.id.title, 2131755223)
        holder.r(R.id.btn_refresh, View.GONE)
    }

}
