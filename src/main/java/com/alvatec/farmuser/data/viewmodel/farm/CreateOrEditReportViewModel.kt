/*
 * Backs the form for one test report of a greenhouse: type, department, conclusion, test time and
 * up to nine pictures. pictures is the private list of uploaded images, and every change to it
 * goes through updateImages, which publishes it as images and adds an add tile while there is
 * room. uploadPicture compresses and uploads a file and appends the returned address on success.
 * submit sends only each picture's src. updateReport fills everything from an existing report and
 * puts the form into edit mode.
 */
package com.alvatec.farmuser.data.viewmodel.farm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.alvatec.farmuser.data.AddImageUrl
import com.alvatec.farmuser.data.ImageUrl
import com.alvatec.farmuser.data.Observer
import com.alvatec.farmuser.data.Report
import com.alvatec.farmuser.data.ReportType
import com.alvatec.farmuser.data.UploadResult
import com.alvatec.farmuser.data.compress
import com.alvatec.farmuser.data.machineTime
import com.alvatec.farmuser.data.retrofit.Repository
import com.alvatec.farmuser.data.safeLaunch
import com.alvatec.farmuser.data.toast
import java.io.File

/**
 * 创建或编辑检测报告viewModel
 */
class CreateOrEditReportViewModel(private val repository: Repository, private val context: Context) : ViewModel() {

    //所属地块id
    var greenHouseId = 0

    //编辑的报告，为空时为创建
    var report: Report? = null
        private set

    val type = MutableLiveData<ReportType?>()
    val department = MutableLiveData<String>()
    val conclusion = MutableLiveData<String>()

    //检测时间（秒）
    val time = MutableLiveData<Long>()

    //图片，最多9张，少于9张时末尾是添加按钮
    val images = MutableLiveData<List<MultiSpanItem>>()
    /**
     * The pictures list is the working data; images is rebuilt from it and is never edited
     * directly.
     */
    private val pictures = ArrayList<ImageUrl>()

    init {
        // Publishing at once gives a new form a single add tile.
        updateImages()
    }

    fun updateReport(item: Report?) {
        report = item ?: return
        // greenHouseId is taken from the report, so edit and delete target the report's own
        // greenhouse.
        greenHouseId = item.green_house_id
        type.value = ReportType(item.assay_type, item.assay_type_name)
        department.value = item.assay_department
        conclusion.value = item.conclusion
        time.value = item.assay_time
        pictures.clear()
        // Each stored path is paired with the shared domain of the report's image list.
        item.img_urls?.list?.forEach { pictures.add(ImageUrl(item.img_urls?.domain, it)) }
        updateImages()
    }

    private fun updateImages() {
        // For example, 3 pictures give 4 items with the add tile last, and 9 pictures give exactly
        // 9 items with no tile.
        images.value = if (pictures.size < 9) pictures + AddImageUrl() else pictures.toList()
    }

    fun timeText(): String = time.value?.let { machineTime(it) } ?: context.getString(R.string.please_select)

    fun getReportTypeList(observer: Observer<List<ReportType>>) {
        viewModelScope.safeLaunch(observer) { repository.getReportTypeList() }
    }

    fun uploadPicture(path: String, observer: Observer<UploadResult>) {
        observer.beforeSuccess {
            // A successful upload that returns no data adds nothing.
            it ?: return@beforeSuccess
            pictures.add(ImageUrl(it.base_url, it.src))
            updateImages()
        }
        viewModelScope.safeLaunch(observer) {
            repository.upload(File(compress(File(path)).outfile), "7")
        }
    }

    fun removePicture(position: Int) {
        // Positions outside pictures, such as the add tile at index pictures.size, are ignored.
        if (position in pictures.indices) {
            pictures.removeAt(position)
            updateImages()
        }
    }

    fun submit(observer: Observer<Any>) {
        val reportType = type.value?.id ?: return toast(R.string.please_select)
        val assayTime = time.value ?: return toast(R.string.please_select)
        // Department and conclusion are optional and are sent as empty strings when blank.
        val part = department.value?.trim().orEmpty()
        val result = conclusion.value?.trim().orEmpty()
        val urls = pictures.mapNotNull { it.src }
        val item = report
        viewModelScope.safeLaunch(observer) {
            if (item == null) repository.addReport(greenHouseId, reportType, part, assayTime, result, urls)
            else repository.editReport(item.id, greenHouseId, reportType, part, assayTime, result, urls)
        }
    }

    fun delete(observer: Observer<Any>) {
        val item = report ?: return
        viewModelScope.safeLaunch(observer) { repository.deleteReport(item.id, greenHouseId) }
    }
}
