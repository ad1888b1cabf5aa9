/*
 * Tracks a multi-select list of TypeAttributeSel items. Call initSelected first to record the
 * starting selection, so that resetSelected can later restore it. The LiveData selected drives
 * whether the selection bar is hidden and its count text.
 */
package com.alvatec.farmuser.data.viewmodel.mission

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.TypeAttributeSel

class SelectTypeValueViewModel(private val context: Context) : ViewModel() {
    var parentId = 0
    val selected = MutableLiveData<List<TypeAttributeSel>>()
    val initSelected = ArrayList<Int>()
    val hide = Transformations.map(selected) {
        if (it == null || it.isEmpty()) true else false
    }
    val tips = Transformations.map(selected) {
        if (it == null || it.isEmpty()) {
            ""
        } else {
            context.resources.getString(R.string.selected_text, it.size)
        }
    }

    /**
     * Snapshots the ids of items already flagged selected; a null list is ignored.
     */
    fun initSelected(data: ArrayList<TypeAttributeSel>?) {
        data ?: return
        // Appends without clearing, so repeat calls add ids, including duplicates that do not
        // change contains.
        initSelected.addAll(data.filter { it.selected }.map { it.id })
    }

    fun resetSelected(data: ArrayList<TypeAttributeSel>?) {
        data ?: return
        // Overwrites every item's flag with whether its id is in the snapshot, which undoes later
        // edits.
        data.forEach { it.selected = initSelected.contains(it.id) }
    }
}
