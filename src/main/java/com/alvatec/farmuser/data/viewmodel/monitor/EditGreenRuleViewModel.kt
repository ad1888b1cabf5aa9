/*
 * Edits one threshold rule for a greenhouse. Callers set id, initValue and day, then call submit,
 * which packs them with the typed min and max into a request map for repository.updateThreshold.
 */
package com.alvatec.farmuser.data.viewmodel.monitor

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.ValueRange
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class EditGreenRuleViewModel(private val repository: Repository, private val context: Context) :
    ViewModel() {
    var id = 0
    var initValue: ValueRange? = null
    var day = true
    /**
     * True for any language string other than the Chinese one.
     */
    fun notIsChina(): Boolean = context.getString(R.string.language) != context.getString(R.string.language_chinese)

    fun submit(min: String, max: String, observer: Observer<Any>) {
        val map: HashMap<String, Any> = HashMap()
        map["green_house_id"] = id
        // If initValue is null, metric_id is left out of the request.
        initValue?.let { map["metric_id"] = it.metric_id }
        // The scene flag maps day to 1 and anything else to 2.
        map["scene"] = if (day) 1 else 2
        // min and max are sent as the raw strings, with no parsing or ordering check here.
        map["min"] = min
        map["max"] = max
        viewModelScope.safeLaunch(observer) { repository.updateThreshold(map) }
    }
}
