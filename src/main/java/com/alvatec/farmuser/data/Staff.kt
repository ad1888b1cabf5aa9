package com.alvatec.farmuser.data

import cn.melsalin.adapter.f_2
import cn.melsalin.adapter.i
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
) : i {
        var checked: Boolean = false
        var layoutId = 0
        override fun convert(holder: f_2) {
                holder.o(BR.imgUrl, image)
                holder.o(BR.nickName, farm_nickname)
                holder.o(BR.roleName, role_name)
                holder.o(BR.is_show_role, false)
                holder.n(R.id.tv_nickname) {
                        it.text =farm_nickname
                        // The checked state reaches the view only through the nickname's selected
                        // flag.
                        it.isSelected=checked
                }
        }
        /**
         * A layoutId of 0 means use rv_staff_item. Any other value replaces it.
         */
        override val layoutRes get()= if (layoutId == 0) R.layout.rv_staff_item else layoutId
}
