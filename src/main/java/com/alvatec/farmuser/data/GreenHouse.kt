/*
 * Models a greenhouse whose sub-greenhouses are its expandable children, and derives a three-state
 * selection from their checked flags. convert binds views for whichever layout is in use and picks
 * the hook image from status(). setChecked pushes one flag to every child and reports how many
 * child rows changed, while isChecked and getSelectCount summarise the children.
 */
package com.alvatec.farmuser.data

import android.view.View
import cn.melsalin.adapter.ExpandableItem
import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R

data class GreenHouse(var id:Int,var list:List<SubGreenHouse>?,var name:String?):ExpandableItem{

    override var expandable=true
    var layoutResId=0
    var single=false
    var pinyin=""

    override fun convert(holder: ItemViewHolder) {
        holder.setImageResource(
            R.id.iv_green_house_left,
            if (expandable) R.drawable.ic_arrow_turn else R.drawable.ic_arrow_turn_small
        )
        holder.setText(R.id.tv_sub_good_type,name)
        holder.setText(R.id.tv_goods_type_category1,name)
        holder.updateImage(R.id.iv_green_house_hook){
                when(status()){
                   1-> it.setImageResource(R.drawable.ic_check_one)
                   0->it.setImageResource(R.drawable.ic_check_part)
                    -1->it.setImageResource(R.drawable.ic_check_zero)
                }

                // Single mode hides the three-state hook.
                it.visibility=if (single) View.GONE else View.VISIBLE
            }
        holder.setText(R.id.tv_greenhouse_name,name)
        holder.updateImage(R.id.iv_greenhouse_child_hook){
                it.isSelected=status()==1
            }
    }

    override fun isFullSpan(): Boolean {
        return super.isFullSpan()
    }

    override fun getSpanSize(): Int {
        return 3
    }

    override fun getLayoutRes(): Int {
        // A zero layoutResId falls back to the default condition layout.
        if (layoutResId==0) return R.layout.item_my_condition
        return layoutResId
    }

    override val subItems: List<MultiSpanItem>? get() {

        return list?.toList()
    }

    /**
     * A null or empty list counts as unchecked. Otherwise this is true only when every child is
     * checked.
     */
    fun isChecked():Boolean{
        if ( list .isNullOrEmpty()) return false
        list?.forEach {
            if (!it.checked) return false
        }

        return true
    }

    fun setChecked(isChecked: Boolean):Int{
        // Returns 0 without touching children when the whole group already matches. A partly
        // checked group counts as not checked, so setChecked(false) still clears it.
        if (isChecked()==isChecked) return 0
        list?.forEach { houst->
            houst.checked=isChecked

        }

        /**
         * 这里要返回有多少数据变化了
         */

        return if (expandable){
            // Example: an expanded group with 4 children returns 4, even if 3 of them already had
            // the new value. A collapsed group returns 0.
            list?.size?:0
        }else{
            0
        }



    }


    // -1：未选中  0：部分选中  1：全部选中
    fun status():Int{

        if ( list .isNullOrEmpty()) return -1
        var hasTrue=false
        var hasFalse=false
        // Example: flags true,false give 0, flags true,true give 1, and flags false,false give -1.
        list?.forEach {
            if (it.checked){
                hasTrue=true
            }else{
                hasFalse=true
            }
        }

        if (hasTrue&&hasFalse) return 0
        if (hasTrue) return 1
        return -1
    }

    fun getSelectCount():Int{
        var count=0
        list?.forEach {
            if (it.checked) count++
        }

        return count
    }
}
