/*
 * Holds the state of one board being created or edited and turns user edits into repository calls
 * run through safeLaunch on viewModelScope. boardId, name and remark are plain mutable fields that
 * callers set before using the update methods, and boardId also selects add versus edit mode.
 * Chart and option edits are flattened into nested hash maps with null strings replaced by "".
 * Region lists are kept in memory: the get methods hand out a cached copy if one exists, and
 * otherwise launch a fetch whose result the caller must pass back through the save methods.
 */
package com.alvatec.farmuser.data.viewmodel.board

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.ChartEdit
import com.alvatec.farmuser.data.ChartOption
import com.alvatec.farmuser.data.ChartOptionValue
import com.alvatec.farmuser.data.ChinaRegion
import com.alvatec.farmuser.data.Country
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Town
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.safeLaunchNoResult
import com.alvatec.farmuser.data.toast

class CreateOrEditBoardViewModel(private val repository: Repository, val context: Context) :
    ViewModel() {

    /**
     * Zero marks a board that does not exist yet, which is what isAdd checks, and every edit call
     * sends this id.
     */
    var boardId = 0
    var name: String = ""
    var remark: String = ""

    val isAdd: Boolean
        get() = boardId == 0

    /**
     * Compares two string resources, so the answer follows the resources chosen for the device's
     * current locale.
     */
    val isJapan: Boolean
        get() = context.getString(R.string.language) == context.getString(R.string.lang_ja)

    /**
     * Fixed list of three countries whose codes "cn", "us" and "jp" match the path keys used by
     * the foreign region cache below.
     */
    val countries = listOf(
        Country(
            context.getString(R.string.country_cn),
            context.getString(R.string.country_cn_mobile),
            context.getString(R.string.country_cn_simple),
            "cn",
            0
        ),
        Country(
            context.getString(R.string.country_us),
            context.getString(R.string.country_us_mobile),
            context.getString(R.string.country_us_simple),
            "us",
            0
        ),
        Country(
            context.getString(R.string.country_jp),
            context.getString(R.string.country_jp_mobile),
            context.getString(R.string.country_jp_simple),
            "jp",
            0
        )
    )

    /**
     * An empty name shows a toast and sends no request. Otherwise the new name is sent with the
     * stored remark field, and the name field itself is not changed here.
     */
    fun updateName(name: String, observer: Observer<Any>) {
        if (name.isEmpty()) {
            toast(R.string.please_name)
            return
        }
        viewModelScope.safeLaunch(observer) { repository.updateBoard(boardId, name, remark) }
    }

    fun updateRemark(remark: String, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) { repository.updateBoard(boardId, name, remark) }
    }

    /**
     * Builds the request body for a new board. An empty name stops the call before any map is
     * built.
     */
    fun addUserBoard(name: String, remark: String, list: List<ChartEdit>, observer: Observer<Any>) {
        if (name.isEmpty()) {
            toast(R.string.please_name)
            return
        }
        val map = hashMapOf<String, Any?>()
        map["name"] = name
        map["comment"] = remark
        map["chart_list"] = list.map {
            hashMapOf<String, Any?>().apply {
                put("chart_id", it.chart_id)
                // The "option" key is left out when a chart has a null or empty option list, so
                // such a chart becomes just {"chart_id": id}.
                it.option?.takeIf { o -> o.isNotEmpty() }?.apply {
                    put("option", map { d ->
                        hashMapOf<String, Any?>().apply {
                            put("title", d.title ?: "")
                            put("field", d.field ?: "")
                            put("value", d.value ?: "")
                            put("value_api", d.value_api ?: "")
                            // "default" is always written, as an empty list when d.default is
                            // null.
                            put("default", arrayListOf<HashMap<String, Any?>>().apply {
                                d.default?.forEach { v ->
                                    add(hashMapOf<String, Any?>().apply {
                                        put("value", v.value ?: "")
                                        put("value_api", v.value_api ?: "")
                                    })
                                }
                            })
                        }
                    })
                }
            }
        }
        viewModelScope.safeLaunch(observer) { repository.addUserBoard(map) }
    }

    fun getBoardChartList(observer: Observer<List<ChartEdit>>) {
        viewModelScope.safeLaunch(observer) { repository.getBoardChartList(boardId) }
    }

    fun deleteBoardChart(chartId: Int, observer: Observer<Any>) {
        viewModelScope.safeLaunch(observer) { repository.deleteBoardChart(boardId, chartId) }
    }

    fun getChartParamOptionList(
        id: Int,
        field: String,
        observer: Observer<List<ChartOptionValue>>
    ) {
        viewModelScope.safeLaunch(observer) { repository.getChartParamOptionList(id, field) }
    }

    fun updateChartOption(
        chart: ChartEdit,
        option: ChartOption,
        value: ChartOptionValue,
        observer: Observer<Any>
    ) {
        val map = hashMapOf<String, Any?>()
        map["board_id"] = boardId
        map["board_chart_id"] = chart.board_chart_id
        // Rewrites the chart's whole option list and changes only the entry that equals option. A
        // null option list produces an empty "option" list.
        map["option"] = chart.option.orEmpty().map { o ->
            hashMapOf<String, Any?>().apply {
                // For the matching entry, title and field come from option while value and
                // value_api come from the chosen value. Every other entry is copied unchanged.
                if ( o == option) {
                    put("title", option.title ?: "")
                    put("field", option.field ?: "")
                    put("value", value.value ?: "")
                    put("value_api", value.value_api ?: "")
                } else {
                    put("title", o.title ?: "")
                    put("field", o.field ?: "")
                    put("value", o.value ?: "")
                    put("value_api", o.value_api ?: "")
                }
                // Defaults are always copied from the existing entry, even for the entry being
                // changed.
                put("default", arrayListOf<HashMap<String, Any?>>().apply {
                    o.default?.forEach { v ->
                        add(hashMapOf<String, Any?>().apply {
                            put("value", v.value ?: "")
                            put("value_api", v.value_api ?: "")
                        })
                    }
                })
            }
        }
        viewModelScope.safeLaunch(observer) { repository.updateChartOption(map) }
    }

    // Cached region lists, filled by saveChinaRegion / saveForeignRegion
    private val tempChinaRegion = arrayListOf<ChinaRegion>()
    /**
     * Only "us" and "jp" have cache slots, so a region fetched for any other path is never stored
     * and is fetched again on every call.
     */
    private val tempForeignRegions = mutableMapOf<String, ArrayList<Town>>().apply {
        put("us", arrayListOf())
        put("jp", arrayListOf())
    }

    fun getChinaRegion(observer: Observer<List<ChinaRegion>>) {
        // toList gives the observer a copy, so it cannot change the cached list.
        if (tempChinaRegion.isNotEmpty()) observer.onSuccess(tempChinaRegion.toList())
        else viewModelScope.safeLaunchNoResult(observer) { repository.getChina() }
    }

    fun getForeignRegion(path: String, observer: Observer<List<Town>>) {
        // A missing or empty slot leads to a fetch, and a filled slot is returned as a copy.
        tempForeignRegions[path].apply {
            if (isNullOrEmpty()) viewModelScope.safeLaunchNoResult(observer) {
                repository.getForeignRegion(path)
            }
            else observer.onSuccess(toList())
        }
    }

    /**
     * Returns value_api of the first option whose field matches, or null when the list is null or
     * no option matches.
     */
    fun getOptionsValue(list: List<ChartOption>?, field: String): String? {
        list?.forEach { option ->
            if (option.field == field) return option.value_api
        }
        return null
    }

    fun saveChinaRegion(list: List<ChinaRegion>?) {
        // The list is cleared before the null check, so passing null empties the cache and the
        // next getChinaRegion fetches again.
        tempChinaRegion.clear()
        if (list == null) return
        val language = context.getString(R.string.language)
        // Only the third level (towns under cities under provinces) gets the current language
        // written into it.
        list.forEach { province ->
            province.children?.forEach { city ->
                city.children?.forEach { town ->
                    town.language = language
                }
            }
        }
        tempChinaRegion.addAll(list)
    }

    fun saveForeignRegion(path: String, list: List<Town>?) {
        tempForeignRegions[path].apply {
            this?.clear()
            // For a known path, null leaves its slot empty. The return leaves saveForeignRegion
            // itself, not only the apply block.
            if (list == null) return
            val language = context.getString(R.string.language)
            list.forEach { it.language = language }
            tempForeignRegions[path]?.addAll(list)
        }
    }

}
