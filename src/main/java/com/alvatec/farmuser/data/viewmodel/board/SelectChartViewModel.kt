/*
 * Lists the user's chart categories and adds a chosen chart to a board. addBoardChart turns a
 * ChartList into a nested map request body, so boardId has to be set before it is called.
 */
package com.alvatec.farmuser.data.viewmodel.board

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.data.ChartCategory
import com.alvatec.farmuser.data.ChartList
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch

class SelectChartViewModel(private val repository: Repository) : ViewModel() {
    var boardId = 0
    var boardName = ""

    fun addBoardChart(chartList: ChartList, observer: Observer<Any>) {
        val body: HashMap<String, Any> = HashMap()
        body["board_id"] = boardId
        body["chart_id"] = chartList.chart_id
        // A null option list sends an empty array. Every option map carries all four keys, with
        // null fields sent as empty strings.
        body["option"] = ArrayList<Any>().apply {
            chartList.option?.forEach { chartOption ->
                add(HashMap<String, Any>().apply {
                    put("title", chartOption.title ?: "")
                    put("field", chartOption.field ?: "")
                    put("value", chartOption.value ?: "")
                    put("value_api", chartOption.value_api ?: "")
                    // Each default entry keeps only value and value_api, and a null default list
                    // becomes an empty array.
                    put("default", ArrayList<Any>().apply {
                        chartOption.default?.forEach { chartOptionValue ->
                            add(HashMap<String, Any>().apply {
                                put("value", chartOptionValue.value ?: "")
                                put("value_api", chartOptionValue.value_api ?: "")
                            })
                        }
                    })
                })
            }
        }

        // The body is built before the launch, so later changes to chartList do not change what is
        // sent.
        viewModelScope.safeLaunch(observer) {
            repository.addBoardChart(body)
        }
    }

    fun getUserChartList(observer: Observer<List<ChartCategory>>) {
        viewModelScope.safeLaunch(observer) { repository.getUserChartList() }
    }

}
