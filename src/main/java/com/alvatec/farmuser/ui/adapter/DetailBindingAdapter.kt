/*
 * Adds a goods-detail header above the list. When that header's holder is created, it hands the
 * holder the avatar tap handler, the detail view model and a lifecycle owner through data binding,
 * so the header can observe the model.
 */
package com.alvatec.farmuser.ui.adapter

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.alvatec.farmuser.R

import cn.melsalin.adapter.HeadAdapter
import cn.melsalin.adapter.ItemViewHolder

import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.viewmodel.repository.GoodsDetailViewModel

class DetailBindingAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val avatarTap: Tap,
    private val model: GoodsDetailViewModel
) : HeadAdapter() {

    init {
        addHeadLayout(R.layout.item_goods_detail_head)
    }

    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        // Only holders of the header layout get these bindings; viewType is compared with the
        // layout id.
        if (viewType == R.layout.item_goods_detail_head){
            // Binding variables are set by numeric id, so these ids must match the ones the header
            // layout's binding declares.
            holder.setVariable(8, avatarTap)
            holder.setVariable(56, model)
            // Without a lifecycle owner, LiveData bound in the header would not refresh its views.
            holder.binding?.lifecycleOwner = lifecycleOwner
        }
    }

    override fun onBindPlaceHolder(holder: ItemViewHolder) {
        holder.setTextRes(R.id.title, R.string.empty_no_data)
        holder.setVisibility(R.id.btn_refresh, View.GONE)
    }

}
