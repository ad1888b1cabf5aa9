/*
 * Builds the rows of a goods-creation form, with a header, repeated attribute rows and a footer,
 * on top of a multi-span adapter. All wiring happens once, when each view holder is created, and
 * depends on the layout used as the view type. Header and footer rows receive click handlers and
 * the shared CreateGoodsViewModel as data-binding variables, then get the lifecycle owner.
 * Attribute rows report typed text back through textListener. The footer's batch switch writes to
 * the view model and can open the keyboard.
 */
package com.alvatec.farmuser.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import cn.melsalin.adapter.MultiSpanAdapter
import cn.melsalin.adapter.ItemViewHolder
import com.alvatec.farmuser.BR
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Tap
import com.alvatec.farmuser.data.dp2px
import com.alvatec.farmuser.data.showSoftInput
import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView

class CreateGoodsAdapter(private val lifecycleOwner: LifecycleOwner, private val codeTap: Tap,
                         private val unitTap: Tap, private val typeTap: Tap, private val keeperTap: Tap,
                         private val avatarTap: Tap, private val deleteAvatarTap: Tap, private val uploadTap: Tap,
                         val model: CreateGoodsViewModel): MultiSpanAdapter() {
    /**
     * Called with the new text and the attribute row's adapter position each time that row's value
     * field changes.
     */
    var textListener: ((String, Int) -> Unit)? = null
    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        // Only the head and foot branches produce a binding to finish below; every other branch
        // returns early.
        val binding = when(viewType) {
            R.layout.item_create_goods_head -> holder.run {
                setVariable(BR.goodsTypeTap, typeTap)
                setVariable(BR.avatarTap, avatarTap)
                setVariable(BR.deleteAvatarTap, deleteAvatarTap)
                setVariable(BR.uploadTap, uploadTap)
                setVariable(BR.keeperTap, keeperTap)
                setVariable(BR.model, model)
                // Adds 8dp of vertical padding to the detail text of the goods type item, keeping
                // its existing left and right padding.
                applyToView(R.id.goodsTypeText) { itemView: QMUICommonListItemView ->
                    itemView.detailTextView.setPadding(itemView.detailTextView.paddingLeft, dp2px(8),
                        itemView.detailTextView.paddingRight, dp2px(8))
                }
                // A holder without a data binding returns here and never gets a lifecycle owner.
                binding ?: return
            }
            R.layout.item_create_goods_type2 -> {
                // The watcher is added once at creation, so rebinding a recycled row does not
                // stack more watchers.
                holder.applyToView(R.id.attr_value) { editText: EditText ->
                    editText.addTextChangedListener(object: TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            // The position is read when the text changes, so it follows whichever
                            // item the recycled holder shows at that moment.
                            textListener?.invoke(s.toString(), holder.adapterPosition)
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }
                    })
                }
                // Attribute rows get no lifecycle owner, since this type uses no data-binding
                // variables.
                return
            }
            R.layout.item_create_goods_foot -> holder.run {
                setVariable(BR.goodsCodeTap, codeTap)
                setVariable(BR.goodsUnitTap, unitTap)
                setVariable(BR.model, model)
                applyToView(R.id.batchSwitch) { batchSwitch: SwitchCompat ->
                    batchSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                        model.goodsBatch.value = isChecked
                        // Turning batch on focuses the value field, opens the keyboard and puts
                        // the caret at the end; for text "12" the selection becomes 2.
                        if (isChecked) holder.findView<EditText>(R.id.valueTextView)?.run {
                            showSoftInput()
                            setSelection(text.toString().length)
                        }
                    }
                }
                // Binds a Tap that does nothing, so the layout's moreLayoutTap variable is still
                // set.
                setVariable(BR.moreLayoutTap, Tap {})
                binding ?: return
            }
            else -> return
        }
        // Lets the binding observe the model's observable fields, such as goodsBatch, under
        // lifecycleOwner's lifecycle.
        binding.lifecycleOwner = lifecycleOwner
    }
}
