/*
 * Backs a multi-type list that builds a mission from goods, user, repeat and instruction rows. A
 * picker flow sets selectedPosition to a row, and then a select method writes the picked value
 * into that row, redraws it and resets the position to -1. Text typed into three kinds of EditText
 * reaches the caller through three callbacks. Two of them also report the row's adapter position.
 * autoFillWareHouses fills in warehouses from stock data in one pass and redraws the goods rows
 * together.
 */
package com.alvatec.farmuser.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanAdapter

import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.CreateMissionGoods
import com.alvatec.farmuser.data.CreateMissionInstruction
import com.alvatec.farmuser.data.CreateMissionRepeat
import com.alvatec.farmuser.data.CreateMissionUser
import com.alvatec.farmuser.data.EventBatch
import com.alvatec.farmuser.data.FarmingGoods
import com.alvatec.farmuser.data.GoodsStockSel
import com.alvatec.farmuser.data.InPutGoodsUnit
import com.alvatec.farmuser.data.Staff

class CreateMissionAdapter :
    MultiSpanAdapter() {

    /**
     * Gets the whole etTarget text after each edit, with no row position, so the receiver cannot
     * tell rows apart.
     */
    var textCallback: ((String) -> Unit)? = null

    /**
     * Gets etAmount text together with the holder's adapter position at the moment of the edit.
     */
    var positionedTextCallback: ((String, Int) -> Unit)? = null

    /**
     * Same contract as positionedTextCallback, but fed by et_value.
     */
    var secondPositionedTextCallback: ((String, Int) -> Unit)? = null

    /**
     * Stays -1 while no picker is pending. The select methods reset it only when the row there has
     * the expected type, so on a type mismatch the old value is kept.
     */
    var selectedPosition = -1

    fun selectWareHouse(wareHouse: FarmingGoods) {
        val item = getItem(selectedPosition)
        if (item is CreateMissionGoods) {
            // Clears the batch only when the warehouse id actually changes, so picking the same
            // warehouse again keeps the batch. A row with no warehouse yet has a null id, so it
            // loses any batch whenever the new id is non-null.
            if (item.wareHouse?.warehouse_id != wareHouse.warehouse_id) {
                item.itemBatch = null
            }
            item.wareHouse = wareHouse
            doNotifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    fun selectUnit(unit: InPutGoodsUnit) {
        val item = getItem(selectedPosition)
        if (item is CreateMissionGoods) {
            item.unit = unit
            doNotifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    fun selectLeader(leader: Staff) {
        val item = getItem(selectedPosition)
        if (item is CreateMissionUser) {
            item.leader = leader
            // Keeps a person from being both leader and worker. With workers [A, B] and leader B,
            // the user list becomes [A].
            item.user?.firstOrNull { it.user_id == leader.user_id }?.let {
                item.user = item.user?.filter { it.user_id != leader.user_id }
            }
            doNotifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    fun selectWorkers(worker: List<Staff>) {
        val item = getItem(selectedPosition)
        if (item is CreateMissionUser) {
            item.user = worker
            val leader = item.leader
            if (leader != null) {
                // The mirror rule of selectLeader: if the new workers include the current leader,
                // the leader is cleared instead.
                if (worker.any { it.user_id == leader.user_id }) {
                    item.leader = null
                }
            }

            doNotifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    fun selectBatch(eventBatch: EventBatch) {
        val item = getItem(selectedPosition)
        if (item is CreateMissionGoods) {
            // Stores only the batch field of the EventBatch, not the whole object.
            item.itemBatch = eventBatch.batch
            doNotifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    /**
     * Changes nothing itself. The repeat row's data is changed by the caller, and this only
     * redraws that row and ends the pending selection.
     */
    fun refreshRepeatItem() {
        val item = getItem(selectedPosition)
        if (item is CreateMissionRepeat) {
            doNotifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    /**
     * Takes an explicit position and leaves selectedPosition as it is.
     */
    fun refreshInstructionItem(position:Int) {
        val item = getItem(position)
        if (item is CreateMissionInstruction) {
            doNotifyItemChanged(position)
        }
    }

    // Preselects the warehouse of every goods item that is stocked in exactly one warehouse.
    fun autoFillWareHouses(list: List<GoodsStockSel>?) {
        if (list.isNullOrEmpty()) return
        // start records the data index of the first goods row and count the number of goods rows.
        // The redraw treats them as one run beginning at start.
        var start = -1
        var count = 0
        data.forEachIndexed { index, multiSpanItem ->
            if (multiSpanItem is CreateMissionGoods) {
                if (start == -1) {
                    start = index
                }
                count++
                val goodsStockSel = list.firstOrNull { it.goods_id == multiSpanItem.goods.id}
                val warehouseList = goodsStockSel?.warehouse_list
                if (warehouseList != null && warehouseList.size == 1) {
                    multiSpanItem.wareHouse = warehouseList[0]
                }
            }
        }
        if (start != -1) {
            // Data indexes are shifted by the head layout count to get adapter positions. For
            // example, goods at data indexes 2 to 4 with one header redraw positions 3 to 5.
            doNotifyItemRangeChanged(start + getHeadLayoutCount(),count)
        }

    }

    /**
     * Registers the same set of ids for every view type, so one list covers all the row layouts.
     * Some ids appear twice.
     */
    override fun onViewHolderCreated(holder: ItemViewHolder, viewType: Int) {
        super.onViewHolderCreated(holder, viewType)
        holder.setClickable(R.id.imgCategory)
        holder.setClickable(R.id.tv_data1)
        holder.setClickable(R.id.tv_data2)
        holder.setClickable(R.id.tv_data3)
        holder.setClickable(R.id.tv_data4)
        holder.setClickable(R.id.tv_data5)
        holder.setClickable(R.id.tv_data6)
        holder.setClickable(R.id.tv_data7)
        holder.setClickable(R.id.tv_data8)
        holder.setClickable(R.id.textStart)
        holder.setClickable(R.id.textEnd)
        holder.setClickable(R.id.imageAvatar)
        holder.setClickable(R.id.textName)
        holder.setClickable(R.id.textUser)
        holder.setClickable(R.id.picture_1)
        holder.setClickable(R.id.picture_2)
        holder.setClickable(R.id.picture_3)
        holder.setClickable(R.id.picture_4)
        holder.setClickable(R.id.picture_5)
        holder.setClickable(R.id.picture_6)
        holder.setClickable(R.id.picture_7)
        holder.setClickable(R.id.picture_8)
        holder.setClickable(R.id.picture_9)
        holder.setClickable(R.id.picture_delete_1)
        holder.setClickable(R.id.picture_delete_2)
        holder.setClickable(R.id.picture_delete_3)
        holder.setClickable(R.id.picture_delete_4)
        holder.setClickable(R.id.picture_delete_5)
        holder.setClickable(R.id.picture_delete_6)
        holder.setClickable(R.id.picture_delete_7)
        holder.setClickable(R.id.picture_delete_8)
        holder.setClickable(R.id.picture_delete_9)
        holder.setClickable(R.id.buttonDelete)
        holder.setClickable(R.id.buttonGoods)
        holder.setClickable(R.id.buttonUnit)
        holder.setClickable(R.id.buttonPicker)
        holder.setClickable(R.id.imgRecord)
        holder.setClickable(R.id.buttonGoods)
        holder.setClickable(R.id.buttonDelete)
        holder.setClickable(R.id.imgDelete)
        holder.setClickable(R.id.root_layout)

        // Each watcher is attached once, when the holder is created, so it survives rebinding. It
        // resolves the row when the text changes, not when it is bound. Any setText call on these
        // fields also fires the callbacks.
        holder.applyToView<EditText>(R.id.etAmount) { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // This is an adapter position, which counts head layouts, unlike the data
                    // indexes used in autoFillWareHouses. It can be RecyclerView.NO_POSITION (-1)
                    // when the holder is not attached to a row.
                    val index = holder.adapterPosition
                    positionedTextCallback?.invoke(s.toString(), index)
                }

                // Only afterTextChanged matters here, so the other two TextWatcher methods are
                // left empty.
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })
        }

        // Same pattern as etAmount, but the text goes to secondPositionedTextCallback.
        holder.applyToView<EditText>(R.id.et_value) { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val index = holder.adapterPosition
                    secondPositionedTextCallback?.invoke(s.toString(), index)
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })
        }
        // Unlike the two fields above, no position is sent. Every etTarget field feeds the same
        // callback.
        holder.applyToView<EditText>(R.id.etTarget) { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    textCallback?.invoke(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })
        }


    }





}
