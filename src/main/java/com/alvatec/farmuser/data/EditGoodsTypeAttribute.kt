/*
 * Models one goods-type attribute as a list item showing its name and a readable value. convert
 * fills the key and content views, and the content comes from getContentValue, which returns
 * hand-typed text unchanged or maps stored option ids to option names.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class EditGoodsTypeAttribute(
    var id: Int,  //属性 id
    var limit_type: Int,  //选择方式选择,1-单选 2-多选,3-手输
    var type_attr_hide: Int,  //隐藏,0-不隐藏,1-隐藏
    var type_attr_id: Int,  // 字段
    var type_attr_name: String?, // 字段名称
    var value: String?, //字段值,手输项为用户手输内容
    var value_sel_list: MutableList<TypeAttributeSel>? //  可选项
) : MultiSpanItem {
    //获取内容的值
    private fun getContentValue(): String? {
        // Type 3 is hand input, so value is already the display text.
        if (limit_type == 3) {
            return value
        } else {
            // Otherwise value holds comma-separated option ids, e.g. "2,5" selects the options
            // with id 2 and 5.
            var texts = value?.split(",")
            // A null value or no options yields null.
            if (texts == null || texts.isEmpty() || value_sel_list.isNullOrEmpty()) {
                return null
            }
            val builder = StringBuilder()
            for (select in value_sel_list!!) {
                // Matches follow option list order, not the order of ids in value.
                if (texts.contains(select.id.toString())) {
                    builder.append(select.name).append("、")
                }
            }
            if (builder.isNotEmpty()) {
                // Drops the trailing 、; if nothing matched, an empty string is returned rather
                // than null.
                builder.delete(builder.length - 1, builder.length)
            }
            return builder.toString()


        }
    }

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_key, type_attr_name)
        holder.setText(R.id.tv_content, getContentValue())
    }

    override fun getLayoutRes(): Int = R.layout.item_edit_goods_attr
}
