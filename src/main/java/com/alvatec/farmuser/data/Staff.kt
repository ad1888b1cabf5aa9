/*
 * Staff member shown as a list row: convert passes image, nickname and role to data-binding
 * variables and sets the nickname view's text and selected state from checked.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R

//员工
data class Staff(
        var id: Int,
        var user_id: Int,
        var image: String?,
        var farm_nickname: String?,
        var role_id: Int,
        var role_name: String?
) : MultiSpanItem {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        var checked: Boolean = false
        var layoutId = 0
        override fun convert(holder: ItemViewHolder) {
                holder.setVariable(BR.imgUrl, image)
                holder.setVariable(BR.nickName, farm_nickname)
                holder.setVariable(BR.roleName, role_name)
                // Role display is turned off on every bind.
                holder.setVariable(BR.is_show_role, false)
                holder.updateText(R.id.tv_nickname) {
                        it.text =farm_nickname
                        it.isSelected=checked
                }
        }
        override fun getLayoutRes() = if (layoutId == 0) R.layout.rv_staff_item else layoutId
}
