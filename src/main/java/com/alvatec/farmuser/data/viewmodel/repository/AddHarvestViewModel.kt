/*
 * Builds the row list for a harvest-entry form and submits the form in one of two modes, chosen by
 * the isBoard flag. Setters write into shared state: a fixed list of seven AddHarvestItem rows,
 * plus the remark, pictures, plots and workers. Setters that change which rows appear call update,
 * which rebuilds data for the current mode. Board mode ties a record to one plot and a set of
 * workers; the other mode ties it to a leader with a volume per plot. submit checks that mode's
 * required fields in order, shows a toast and stops at the first gap, otherwise sends a parameter
 * map through the repository and caches reusable values.
 */
package com.alvatec.farmuser.data.viewmodel.repository

import com.alvatec.farmuser.R
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.data.AddHarvestAddPicture
import com.alvatec.farmuser.data.AddHarvestItem
import com.alvatec.farmuser.data.AddHarvestPicture
import com.alvatec.farmuser.data.AddHarvestPlotBtn
import com.alvatec.farmuser.data.AddHarvestPlotItem
import com.alvatec.farmuser.data.AddHarvestPlotTitleItem
import com.alvatec.farmuser.data.AddHarvestRemarkItem
import com.alvatec.farmuser.data.AddHarvestWorkerBtn
import com.alvatec.farmuser.data.AddHarvestWorkerItem
import com.alvatec.farmuser.data.AddHarvestWorkerTitleItem
import com.alvatec.farmuser.data.Cache
import com.alvatec.farmuser.data.CacheHarvest
import com.alvatec.farmuser.data.CropLevel
import com.alvatec.farmuser.data.EventCreateHarvest
import com.alvatec.farmuser.data.EventSubGreenHouse
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Result
import com.alvatec.farmuser.data.SpecItem
import com.alvatec.farmuser.data.Staff
import com.alvatec.farmuser.data.StaffResult
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.UserZone
import com.alvatec.farmuser.data.compress
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import java.io.File
import java.util.Date

class AddHarvestViewModel(
    private val repository: Repository,
    private val context: Context
) : ViewModel() {
    /**
     * Source for the data mediator set up in init, so every new value rebuilds the list; null
     * values are skipped.
     */
    private val isBoard = MutableLiveData<Boolean>()
    val data = MediatorLiveData<List<MultiSpanItem>>()

    /**
     * Rows are read both by fixed index (0 plot, 1 leader, 2 time, 3 spec, 4 volume, 5 grade, 6
     * shelf) and by type, which update filters on (0 plot, 3 volume, 201 leader), so reordering
     * breaks the index reads.
     */
    private val items = ArrayList<AddHarvestItem>().apply {
        add(AddHarvestItem(R.string.harvest_item_plot, R.mipmap.ic_harvest_plot, 0))//0
        add(AddHarvestItem(R.string.harvest_item_leader, R.mipmap.ic_harvest_leader, 201))//1
        add(AddHarvestItem(R.string.harvest_item_time, R.mipmap.ic_harvest_time, 1))//2
        add(AddHarvestItem(R.string.harvest_item_spec, R.mipmap.ic_harvest_spec, 2))//3
        add(AddHarvestItem(R.string.harvest_item_volume, R.mipmap.ic_harvest_volume, 3))//4
        add(AddHarvestItem(R.string.harvest_item_grade, R.mipmap.ic_harvest_grade, 4))//5
        add(AddHarvestItem(R.string.harvest_item_shelf, R.mipmap.ic_harvest_shelf, 5))//6
    }
    private val remark = AddHarvestRemarkItem(null)
    private val pictures = ArrayList<AddHarvestPicture>()
    /**
     * Index 0 is the add-picture cell; indices 1 to 3 are padding cells that update uses to fill a
     * grid row of four.
     */
    private val addPictures = listOf(
        AddHarvestAddPicture(true),
        AddHarvestAddPicture(false),
        AddHarvestAddPicture(false),
        AddHarvestAddPicture(false)
    )

    private val plots = ArrayList<AddHarvestPlotItem>()
    private val addPlotTitle = AddHarvestPlotTitleItem()
    private val addPlot = AddHarvestPlotBtn()
    /**
     * Keeps typed per-plot amounts keyed by zone ids, so a plot's volume survives when updatePlots
     * rebuilds the plot rows.
     */
    private val volumes = HashMap<String, String>()

    private val workers = ArrayList<AddHarvestWorkerItem>()
    private val workerTitle = AddHarvestWorkerTitleItem(null)
    private val addWorker = AddHarvestWorkerBtn()

    val cacheHarvest = MutableLiveData<CacheHarvest>()

    var from: String = ""

    /**
     * isBoard already holds true when it is added as a source, so the mediator gets that value
     * once it becomes active, and the first list is built without a call to setBoard.
     */
    init {
        cacheHarvest.value = Cache.getAddHarvestCache()
        isBoard.value = true
        data.addSource(isBoard) {
            it ?: return@addSource
            update(it)
        }
    }

    fun getAllSpec(id: Int, observer: Observer<SpecItem>) {
        // The mapper picks the spec whose id matches from the fetched list, giving null if the
        // list is null or has no match.
        viewModelScope.safeLaunch(observer, { list -> list?.find { it.id == id } }) {
            repository.getAllSpec()
        }
    }

    fun getPlotIds() = plots.map { it.zone.sub_zone_id }.toIntArray()

    fun getTime() = items[2].time

    fun getWorkerIds() = workers.map { it.id }.toIntArray()

    fun isBoard() = isBoard

    /**
     * True when the active language resource string equals the Japanese one.
     */
    fun isJapan() = context.getString(R.string.language) == context.getString(R.string.language_japanese)

    /**
     * position indexes the rendered list in data, not pictures; positions that are not picture
     * rows do nothing.
     */
    fun removePicture(position: Int) {
        val item = data.value?.getOrNull(position)
        if (item is AddHarvestPicture) {
            pictures.remove(item)
            update(isBoard.value == true)
        }
    }

    fun setBoard(isBoard: Boolean) {
        this.isBoard.value = isBoard
    }

    fun submit(observer: Observer<Any>) {
        if (isBoard.value == true)
            submitBoard(observer)
        else
            submitWorker(observer)
    }

    fun updateDate(date: Date) {
        // Converts milliseconds to whole seconds by integer division, e.g. 90_500 ms becomes 90.
        items[2].time = date.time / 1000
    }

    fun updateLeader(event: EventCreateHarvest, observer: Observer<Int>) {
        viewModelScope.safeLaunch(observer) {
            repository.getAllUser().run {
                if (success()) {
                    // Inside run, data, msg and code are the response's fields, not this
                    // ViewModel's data; an unknown user gives code -1.
                    val leader = (data as StaffResult?)?.list?.find { it.user_id == event.userId } ?:
                        return@safeLaunch Result(context.getString(R.string.harvest_leader_missing), -1, 0)

                    // Prefixes the image path with the response's image domain, mutating the
                    // fetched Staff object.
                    leader.image = (data as StaffResult?)?.image_domain + leader.image

                    val item = items.find { it.type == 201 } ?: return@safeLaunch Result(msg, code, 0)

                    // An unchanged leader yields 0, so the observer gets no id; a new leader
                    // yields its user_id. The list is not rebuilt here.
                    if (item.leader == leader) return@safeLaunch Result(msg, code, 0)
                    item.leader = leader

                    Result(msg, code, leader.user_id)
                } else
                    Result(msg, code, 0)
            }
        }
    }

    /**
     * A user_id of 0 clears the leader and rebuilds the list at once, hiding the plot section; a
     * real leader is only passed to the observer, without a rebuild.
     */
    fun updateLeader(leader: Staff, observer: Observer<Int>) {
        val item = items.find { it.type == 201 } ?: return

        // Nothing happens when the leader is the same, or when clearing an already empty leader.
        if (item.leader == leader || item.leader == null && leader.user_id == 0) return

        item.leader = if (leader.user_id == 0) null else leader

        if (leader.user_id == 0)
            update(isBoard.value == true)
        else
            observer.onSuccess(leader.user_id)
    }

    fun updateLevel(level: CropLevel) {
        items[5].level = level
    }

    fun updatePicture(result: UploadResult?) {
        result ?: return

        pictures += AddHarvestPicture(result.base_url, result.src)

        update(isBoard.value == true)
    }

    fun updatePlots(userId: Int, observer: Observer<List<UserZone>>) {
        viewModelScope.safeLaunch(observer) {
            repository.getUserZoneList(userId)
        }
    }

    /**
     * In board mode only the first house is kept as the single plot (null if none); otherwise plot
     * rows are rebuilt from all houses, keeping saved volumes.
     */
    fun updatePlots(result: EventSubGreenHouse) {
        val isBoard = this.isBoard.value ?: true
        if (isBoard)
            items[0].plot = result.houses.getOrNull(0)
        else {
            plots.clear()
            val last = result.houses.size - 1
            result.houses.forEachIndexed { index, house ->
                val zone = UserZone(
                    house.id,
                    house.name,
                    house.parentId,
                    house.parentName
                )
                val plot = AddHarvestPlotItem(
                    volumes[zone.getZoneIds()] ?: "",
                    zone
                )
                plot.last = index == last
                plots += plot
            }
        }

        update(isBoard)
    }

    fun updatePlots(list: List<UserZone>?) {
        plots.clear()

        // For three zones last is 2, so only the third row is marked last; a null list leaves
        // plots empty.
        val last = (list?.size ?: 1) - 1
        list?.forEachIndexed { index, zone ->
            val plot = AddHarvestPlotItem(
                volumes[zone.getZoneIds()] ?: "",
                zone
            )
            plot.last = index == last
            plots += plot
        }

        update(isBoard.value == true)
    }

    fun updateRemark(remark: String) {
        this.remark.content = remark
    }

    fun updateShelf(shelf: String?) {
        items[6].shelf = shelf
    }

    fun updateSpec(item: SpecItem) {
        items[3].spec = item
    }

    fun updateTime(time: Long) {
        items[2].time = time
    }

    fun updateVolume(volume: String?) {
        items[4].volume = volume
    }

    /**
     * Writes both the row and the volumes map so the value outlives a plot rebuild; the list
     * itself is not rebuilt.
     */
    fun updateVolume(value: String, position: Int) {
        val item = data.value?.getOrNull(position)
        if (item is AddHarvestPlotItem) {
            item.volume = value
            volumes[item.zone.getZoneIds()] = value
        }
    }

    fun updateWorkers(list: List<Staff>) {
        this.workers.clear()
        this.workers += list.map {
            AddHarvestWorkerItem(
                it.user_id,
                it.image,
                it.farm_nickname
            )
        }

        update(isBoard.value == true)
    }

    fun uploadPicture(path: String, observer: Observer<UploadResult>) {
        viewModelScope.safeLaunch(observer) {
            val file = compress(File(path))
            // Uploads the compressed output file rather than the original path.
            repository.upload(File(file.outfile), "13")
        }
    }

    /**
     * Board mode needs plot, time, spec, volume, grade, shelf and at least one worker.
     */
    private fun submitBoard(observer: Observer<Any>) {
        val plot = items[0].plot ?: return toast(R.string.harvest_need_plot)

        val time = items[2].time
        if (time <= 0L) return toast(R.string.harvest_need_time)

        val spec = items[3].spec ?: return toast(R.string.harvest_need_spec)

        val volume = items[4].volume
        if (volume.isNullOrEmpty()) return toast(R.string.harvest_need_volume)

        val level = items[5].level ?: return toast(R.string.harvest_need_grade)

        val shelf = items[6].shelf
        if (shelf.isNullOrEmpty()) return toast(R.string.harvest_need_shelf)

        if (workers.isEmpty()) return toast(R.string.harvest_need_staff)

        val param = HashMap<String, Any>()
        param["plant_id"] = plot.plant_id
        param["green_house_id"] = plot.parentId
        param["sub_green_house_id"] = plot.id
        param["recovery_time"] = time
        param["spec_id"] = spec.id
        param["amount"] = volume
        param["crop_level"] = level.id
        param["fresh_day"] = shelf

        val content = remark.content
        if (!content.isNullOrEmpty()) param["remark"] = content

        // Joins picture srcs with a trailing comma and then deletes it, so "a" and "b" become
        // "a,b"; with no pictures the key is left out.
        val images = StringBuilder()
        pictures.forEach { images.append(it.src).append(",") }
        if (images.isNotEmpty()) param["images"] = images.deleteCharAt(images.length - 1).toString()

        val verificationUser = StringBuilder()
        workers.forEach { verificationUser.append(it.id).append(",") }
        if (verificationUser.isNotEmpty())
            param["user_id"] = verificationUser.deleteCharAt(verificationUser.length - 1)
                .toString()

        // Registers a cache save of time, spec, grade and shelf on the observer before the request
        // is launched.
        observer.beforeSuccess {
            Cache.saveAddHarvestCache(CacheHarvest(time, spec.id, level.id, level.name, shelf))
        }

        viewModelScope.safeLaunch(observer) { repository.addRecovery(param) }
    }

    /**
     * Worker mode needs a leader with a nonzero user_id and a volume on every plot; the single
     * volume row is not checked.
     */
    private fun submitWorker(observer: Observer<Any>) {
        val leader = items[1].leader ?: return toast(R.string.harvest_need_staff)
        if (leader.user_id == 0) return toast(R.string.harvest_need_staff)

        val time = items[2].time
        if (time <= 0L) return toast(R.string.harvest_need_time)

        val spec = items[3].spec ?: return toast(R.string.harvest_need_spec)

        val level = items[5].level ?: return toast(R.string.harvest_need_grade)

        val shelf = items[6].shelf
        if (shelf.isNullOrEmpty()) return toast(R.string.harvest_need_shelf)

        if (plots.isEmpty()) return toast(R.string.harvest_need_plot)
        // forEach is inline, so this return leaves submitWorker itself at the first plot with an
        // empty volume.
        plots.forEach { if (it.volume.isEmpty()) return toast(R.string.harvest_need_plot_volume) }

        val param = HashMap<String, Any>()
        param["user_id"] = leader.user_id
        param["recovery_time"] = time
        param["spec_id"] = spec.id
        param["crop_level"] = level.id
        param["fresh_day"] = shelf

        val content = remark.content
        if (!content.isNullOrEmpty()) param["remark"] = content

        val images = StringBuilder()
        pictures.forEach { images.append(it.src).append(",") }
        if (images.isNotEmpty()) param["images"] = images.deleteCharAt(images.length - 1).toString()

        // Each plot becomes one map with its zone ids and amount, sent as a list under zone_info.
        val zones = ArrayList<Map<String, Any>>(plots.size)
        plots.forEach {
            val zone = HashMap<String, Any>(3)
            zone["green_house_id"] = it.zone.zone_id
            zone["sub_green_house_id"] = it.zone.sub_zone_id
            zone["amount"] = it.volume
            zones += zone
        }
        param["zone_info"] = zones

        observer.beforeSuccess {
            Cache.saveAddHarvestCache(CacheHarvest(time, spec.id, level.id, level.name, shelf))
        }

        viewModelScope.safeLaunch(observer) { repository.addRecoveryByUser(param) }
    }

    private fun update(isBoard: Boolean) {
        val temp = ArrayList<MultiSpanItem>()

        // Board mode hides the leader row; worker mode hides the plot and volume rows
        temp += items.filter { (!isBoard || it.type != 201) && (isBoard || it.type != 0 && it.type != 3) }
        temp += remark
        // Below nine pictures the add cell leads the grid, then padding fills the row of four: two
        // pictures give three cells, remainder 3, so one filler is added. At nine pictures the add
        // cell is dropped: remainder 1, so three fillers make twelve.
        if (pictures.size < 9) {
            temp += addPictures[0]
            temp += pictures
            val remainder = (pictures.size + 1) % 4
            if (remainder != 0) for (i in 1..(4 - remainder)) temp += addPictures[i]
        } else {
            temp += pictures
            val remainder = pictures.size % 4
            if (remainder != 0) for (i in 1..(4 - remainder)) temp += addPictures[i]
        }

        // The worker section appears only after a plot is chosen in board mode; the plot section
        // appears only after a leader is chosen in worker mode.
        if (isBoard) {
            val plot = items[0].plot
            if (plot != null) {
                workerTitle.plot = plot
                temp += workerTitle
                temp += workers
                temp += addWorker
            }
        } else if (items[1].leader != null) {
            temp += addPlotTitle
            temp += plots
            temp += addPlot
        }

        data.value = temp
    }
}
