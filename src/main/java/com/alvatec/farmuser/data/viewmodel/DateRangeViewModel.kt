package com.alvatec.farmuser.data.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.DateSortType
import com.alvatec.farmuser.data.daysTime
import com.alvatec.farmuser.data.monthTime
import com.alvatec.farmuser.data.yearTime
import java.util.Calendar

/**
 * Date-range filter shared by the harvest statistics and the camera gallery: a day range, a month
 * or a year, kept in epoch seconds in start and end; tips holds the type name and the range text.
 */
abstract class DateRangeViewModel(context: Context) : ViewModel() {
    val english = context.getString(R.string.language_english) == context.getString(R.string.language)
    var start = 0L
    var end = 0L
    // The range of the last request, for isChanged
    private var loadedStart = -1L
    private var loadedEnd = -1L

    val tips = MutableLiveData<Pair<String, String>>()
    val types: List<DateSortType>
    var type: DateSortType

    init {
        val array = context.resources.getStringArray(R.array.date_sort_type_name_array)
        val value = context.resources.getStringArray(R.array.date_sort_type_value_array)
        types = listOf(DateSortType(value[0], array[0]), DateSortType(value[1], array[1]), DateSortType(value[2], array[2]))
        // The month is the first range; type must differ first or updateType returns early.
        type = types[0]
        updateType(types[1])
    }

    /**
     * A new type resets the range to the current day, month or year.
     */
    fun updateType(type: DateSortType) {
        if (this.type == type) return
        this.type = type
        start = System.currentTimeMillis() / 1000
        end = start
        updateTime()
    }

    /**
     * Widens start and end to whole days (day range), to the month of start or to the year of
     * start, and updates tips.
     */
    fun updateTime() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = start * 1000
        if (type != types[0]) {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            if (type != types[1]) calendar.set(Calendar.MONTH, Calendar.JANUARY)
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        start = calendar.timeInMillis / 1000
        when (type) {
            types[0] -> calendar.timeInMillis = maxOf(end, start) * 1000
            types[1] -> calendar.add(Calendar.MONTH, 1)
            else -> calendar.add(Calendar.YEAR, 1)
        }
        if (type == types[0]) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        end = calendar.timeInMillis / 1000 - 1
        tips.value = type.value to when (type) {
            types[0] -> daysTime(start) + "-" + daysTime(end)
            types[1] -> monthTime(start)
            else -> yearTime(start)
        }
    }

    fun isChanged() = start != loadedStart || end != loadedEnd

    /**
     * Called with each request, so isChanged compares against the range last asked for.
     */
    protected fun markLoaded() {
        loadedStart = start
        loadedEnd = end
    }
}
