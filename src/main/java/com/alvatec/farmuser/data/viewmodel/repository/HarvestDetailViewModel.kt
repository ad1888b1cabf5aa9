/*
 * Works out a day, month or year time window, in epoch seconds, around the moment the view model
 * is created, and loads paged recovery details filtered by that window and by a shared statistics
 * record. The constructor reads three sort types from paired string arrays and, through
 * updateType, fills start, end and the tips label with the month window. getRecoveryDetailList
 * sends the ids of the users in data, several of its fields and the current window to the
 * repository. It stamps each returned item with the image set and image domain. setRefresh rewinds
 * paging so the next load starts over.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.DateSortType
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.PageList
import com.alvatec.farmuser.data.RecoveryDetail
import com.alvatec.farmuser.data.RecoveryStatistics
import com.alvatec.farmuser.data.daysTime
import com.alvatec.farmuser.data.monthTime
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.yearTime
import java.util.Calendar
import java.util.Date

class HarvestDetailViewModel constructor(
    private val repository: Repository,
    context: Context
) : ViewModel() {
    /**
     * One-based page number, sent with every request and reset to 1 by setRefresh.
     */
    private var page = 1
    /**
     * Fixed at construction, so every window is measured from this instant, not from the time of
     * the request.
     */
    val begin = Date()
    val english = context.getString(R.string.language_english)==context.getString(R.string.language)
    /**
     * Holds the filters for the list request; while null, getRecoveryDetailList does nothing.
     */
    var data: RecoveryStatistics? = null
    var start = 0L
    var end = 0L

    /**
     * Shared scratch calendar that updateType overwrites from begin on every call.
     */
    private val calendar = Calendar.getInstance()
    val tips = MutableLiveData<Pair<String,String>>()
    val types: List<DateSortType>
    var type: DateSortType
    /**
     * The same array reference is given to every loaded item.
     */
    private val imageIds = intArrayOf(R.drawable.bg_dateday,
        R.drawable.bg1, R.drawable.bg2,R.drawable.bg3,
        R.drawable.bge1,R.drawable.bge2,R.drawable.bge3,
        R.drawable.bge4,R.drawable.bg_dateweek
    )
    init {
        val array = context.resources.getStringArray(R.array.date_sort_type_name_array)
        val value = context.resources.getStringArray(R.array.date_sort_type_value_array)
        types = listOf(DateSortType(value[0],array[0]), DateSortType(value[1],array[1]), DateSortType(value[2],array[2]))
        // Set to a different entry first so the equality guard in updateType lets the month window
        // through and start, end and tips get filled.
        type = types[0]
        updateType(types[1])

    }

    // Last second of the given month, in epoch seconds
    private fun getMonthLast(year: Int, month: Int):Long{
        val last = Calendar.getInstance()
        last.clear()
        last.set(Calendar.YEAR,year)
        last.set(Calendar.MONTH, month)
        // Takes the maximum for the year and month just set, so month 1 (February) ends on 28 or
        // 29.
        last.set(Calendar.DAY_OF_MONTH,last.getActualMaximum(Calendar.DAY_OF_MONTH))
        last.set(Calendar.HOUR_OF_DAY,last.getActualMaximum(Calendar.HOUR_OF_DAY))
        last.set(Calendar.MINUTE,last.getActualMaximum(Calendar.MINUTE))
        last.set(Calendar.SECOND,last.getActualMaximum(Calendar.SECOND))
        return last.timeInMillis/1000
    }

    // Last second of the given year, in epoch seconds
    private fun getYearLast(year: Int):Long{
        val last = Calendar.getInstance()
        last.clear()
        last.set(Calendar.YEAR,year)
        // Rolling back from January 1 wraps to December 31 of the same year, which add would not
        // do.
        last.roll(Calendar.DAY_OF_YEAR,-1)
        last.set(Calendar.HOUR_OF_DAY,last.getActualMaximum(Calendar.HOUR_OF_DAY))
        last.set(Calendar.MINUTE,last.getActualMaximum(Calendar.MINUTE))
        last.set(Calendar.SECOND,last.getActualMaximum(Calendar.SECOND))
        return last.timeInMillis/1000
    }

    /**
     * Does nothing when the type is unchanged, so start, end and tips keep their values.
     */
    private fun updateType(type: DateSortType) {
        if(this.type == type) return
        this.type = type
        tips.value = when (type) {
            types[0] -> {
                // The millisecond field is kept, but dividing by 1000 drops it from start and end.
                calendar.timeInMillis = begin.time
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
                calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE))
                calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND))
                // Midnight at the start of begin's day; end becomes 23:59:59 of that day.
                start = calendar.timeInMillis/1000
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY))
                calendar.set(Calendar.MINUTE,calendar.getActualMaximum(Calendar.MINUTE))
                calendar.set(Calendar.SECOND,calendar.getActualMaximum(Calendar.SECOND))
                end = calendar.timeInMillis/1000
                type.value to daysTime(start) + "-" + daysTime(end)
            }
            types[1] -> {
                calendar.timeInMillis = begin.time
                // Goes to the first of begin's month, and getMonthLast gives that month's last
                // second.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
                calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE))
                calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND))
                start = calendar.timeInMillis/1000
                end = getMonthLast(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH))
                type.value to monthTime(start)
            }
            else -> {
                calendar.timeInMillis = begin.time
                // Goes to January 1 of begin's year, and getYearLast gives December 31 at
                // 23:59:59.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR))
                calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
                calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE))
                calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND))
                start = calendar.timeInMillis/1000
                end = getYearLast(calendar.get(Calendar.YEAR))
                type.value to yearTime(start)
            }
        }
    }

    fun getRecoveryDetailList(observer: Observer<List<RecoveryDetail>>) {
        val data = data ?: return
        // The observer gets the page increment; this class has no other code that advances page.
        observer.beforeSuccess { page++ }
        val buffer = StringBuilder()
        data.user?.forEach {
            buffer.append(it.id)
            buffer.append(",")
        }
        // Drops the trailing comma, so ids 3 and 7 give "3,7"; with no users the string stays
        // empty.
        if(buffer.isNotEmpty()) buffer.deleteCharAt(buffer.length-1)
        viewModelScope.safeLaunch(observer = observer, {
            // Every item gets the shared image ids and the response's image domain before the list
            // is passed on; a null response yields null.
            it?.let { lists->
                lists.list?.forEach {
                    it.imgIds = imageIds
                    it.domain = lists.image_domain
                }
            }
            it?.list
        }){
            repository.getRecoveryDetailList(page, buffer.toString(),data.crop_level,data.spec_id,data.plant_id,data.sub_green_house_id,start,end)
        }
    }

    fun setRefresh(){
        page = 1
    }

}
