/*
 * Collects app-wide helpers as top-level functions: camera capture and MediaStore lookups, image
 * compression off the main thread, soft-keyboard control, and formatting of second-based
 * timestamps with shared SimpleDateFormat patterns. The camera helpers work in order:
 * createImageUri makes a MediaStore entry, openCamera hands that entry or a file path to the
 * capture intent, and the result comes back to the activity under CAMERA_REQUEST_CODE. A
 * per-install identifier is kept in a private app file, and both getUUId and saveUUId create it
 * when it is missing. Area figures are shown either unchanged or rescaled by a factor of 15,
 * chosen by comparing two string resources.
 */
@file:JvmName("UtilsKt")

package com.alvatec.farmuser.data

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.alvatec.farmuser.NBIApplication
import com.alvatec.farmuser.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zxy.tiny.Tiny
import com.zxy.tiny.common.FileBatchResult
import com.zxy.tiny.common.FileResult
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  activity拍照
 */
@Suppress("DEPRECATION")
fun Activity.openCamera(output: String, uri: Uri?) {
    // The output target depends on API level: below 23 a file Uri built from output, from 28 the
    // caller's uri with write permission granted to the camera app, and in between a new
    // MediaStore row whose content Uri is used. On 28 and up the output path is not read, and
    // below 28 the uri argument is not read.
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    when {
        // 6.0以下直接使用文件uri
        Build.VERSION.SDK_INT < 23 -> {
            val uriImage = Uri.fromFile(File(output))
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriImage)
        }
        // 9.0及以上使用传入的uri
        Build.VERSION.SDK_INT >= 28 -> {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(
                // 写操作授权
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        else -> {
            // Sized for the two columns put below; the DATA column records the intended file path
            // and the MIME type marks it as JPEG, so the inserted row points at output.
            val contentValues = ContentValues(2)
            contentValues.put(MediaStore.Images.Media.DATA, output)
            contentValues.put(
                MediaStore.Images.Media.MIME_TYPE,
                "image/jpeg"
            )
            val uriCamera = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCamera)
        }
    }
    // No photo is returned here; the activity gets the outcome in onActivityResult under
    // CAMERA_REQUEST_CODE and must read the file or uri it passed in.
    startActivityForResult(intent, CAMERA_REQUEST_CODE)
}

/**
 * Request code that onActivityResult matches to tell the camera result apart from other results.
 */
const val CAMERA_REQUEST_CODE = 0x00000401

/**
 *  activity创建拍照的uri地址
 */
@Suppress("DEPRECATION")
fun Activity.createImageUri(): Uri? {
    // An empty image row is inserted so its content Uri can be given to openCamera on API 28 and
    // up; insert returns null when the provider cannot create the row.
    val status = Environment.getExternalStorageState()
    // 判断是否有 SD 卡,优先使用 SD 卡存储,当没有 SD 卡时使用手机存储
    return if (status == Environment.MEDIA_MOUNTED) {
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
    } else {
        contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
    }
}

/**
 *  压缩单张图片
 */
suspend fun compress(file: File) : FileResult{
   // Runs on the IO dispatcher so file reading and writing stay off the caller's thread; the
   // suspend call resumes with the value of the block's last call.
   return withContext(Dispatchers.IO){
      val options = Tiny.c()
      val compressor = Tiny.getInstance().source(file).a()
      compressor.o(options)
      compressor.m()
   }
}

/**
 *  压缩多张图片
 */
suspend fun compress(files: Array<File>) : FileBatchResult{
  // Batch form of the single-file compress: the same IO dispatcher, with the whole array passed as
  // one source and a FileBatchResult returned.
  return withContext(Dispatchers.IO){
      val options = Tiny.c()
      val compressor = Tiny.getInstance().source(files).b()
      compressor.o(options)
      compressor.m()
   }
}

/**
 *  获取路径
 */
@SuppressLint("Recycle")
fun Activity.getPath(uri: Uri?): String? {
    // Reads the DATA path column of the first row; a null uri, a null cursor or an empty result
    // all give null, and the cursor is closed on both returning branches.
    if (uri == null) return null
    val proj = arrayOf(MediaStore.Images.Media.DATA)
//好像是android多媒体数据库的封装接口，具体的看Android文档
    val cursor = contentResolver.query(uri, proj, null, null, null)

    return if (cursor != null && cursor.moveToFirst()) {
//将光标移至开头 ，这个很重要，不小心很容易引起越界
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
//最后根据索引值获取图片路径
        val path = cursor.getString(column_index)
        cursor.close()
        path
    }else{
        cursor?.close()
        null
    }

}

/**
 *  sp转px
 */
fun sp2px(sp: Int) = QMUIDisplayHelper.sp2px(NBIApplication.appContext, sp)

/**
 *  dp转px
 */
fun dp2px(dp: Int) = QMUIDisplayHelper.dp2px(NBIApplication.appContext, dp)

/**
 *  获取屏幕宽度
 */
fun getScreenWidth() = QMUIDisplayHelper.getScreenWidth(NBIApplication.appContext)

/**
 *  获取屏幕高度
 */
fun getScreenHeight() = QMUIDisplayHelper.getScreenHeight(NBIApplication.appContext)

/**
 *  隐藏输入法
 */
fun Activity.hideSoftInput() {
    // With nothing focused, a new unattached View stands in, so there is still a view to take
    // windowToken from.
    val view = currentFocus ?: View(this)
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 *  日志打印 debug
 */
fun kd(msg: String?) {
    e.e.a.a.a("farm", msg)
}

/**
 *  日志打印 error
 */
fun ke(msg: String?) {
    e.e.a.a.b("farm", msg)
}

/**
 *  toast显示
 */
fun toast(msg: String?) = ToastUtils.showShort(msg)

/**
 *  toast显示
 */
fun toast(@StringRes msgId: Int) = ToastUtils.showShort(msgId)

/**
 * Shared formatters built with the default locale and time zone, so every helper below renders
 * local wall-clock time; the helpers pick a pattern by its number.
 */
val TIME1 = SimpleDateFormat("yyyy/MM/dd")
val TIME2 = SimpleDateFormat("HH:mm")
val TIME3 = SimpleDateFormat("dd/MM HH:mm")
val TIME4 = SimpleDateFormat("MM/dd HH:mm")
val TIME5 = SimpleDateFormat("MM/dd")
val TIME6 = SimpleDateFormat("MM-dd")
val TIME7 = SimpleDateFormat("yyyy-MM-dd")
val TIME8 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
val TIME9 = SimpleDateFormat("yyyy.MM.dd")
val TIME10 = SimpleDateFormat("yyyy.MM")
val TIME11 = SimpleDateFormat("yyyy")
val TIME12 = SimpleDateFormat("yyyy-MM-dd HH:mm")
val TIME13 = SimpleDateFormat("MM-dd,HH:mm")
val TIME14 = SimpleDateFormat("MM-dd HH:mm")

/**
 *  日志时间样式
 */
fun logTime(msTime: Long): String = TIME8
    .format(Date(msTime * 1000))
/**
 *  机器日期时间样式
 */
fun machineTime(msTime: Long): String = TIME7
    .format(Date(msTime * 1000))
/**
 *  录入日期时间样式
 */
fun recordTime(msTime: Long): String = TIME1
    .format(Date(msTime * 1000))
/**
 *  标签日期样式
 */
fun labelTime(msTime: Long): String {
    // As in every formatter helper here, the argument is in seconds despite its name: it is
    // multiplied by 1000 before building the Date, so 1 becomes 1000 ms.
    val result = TIME13.format(Date(msTime * 1000))
    return result
}
/**
 *  评论日期样式
 */
fun commentTime(msTime: Long): String = TIME14
    .format(Date(msTime * 1000))
/**
 *  日期时间样式
 */
fun remarkTime(msTime: Long): String = TIME12
    .format(Date(msTime * 1000))
/**
 *  dd/MM时间样式
 */
fun chineseTime(msTime: Long): String = TIME3
    .format(Date(msTime * 1000))
/**
 *  MM/dd时间样式
 */
fun otherTime(msTime: Long): String = TIME4
    .format(Date(msTime * 1000))
/**
 *  任务时间样式
 */
fun missionTime(msTime: Long): String = TIME6
    .format(Date(msTime * 1000))
/**
 *  天数样式
 */
fun daysTime(msTime: Long): String = TIME5
    .format(Date(msTime * 1000))
/**
 *  日期样式
 */
fun dayTime(msTime: Long): String = TIME9
    .format(Date(msTime * 1000))
/**
 *  月份样式
 */
fun monthTime(msTime: Long): String = TIME10
    .format(Date(msTime * 1000))
/**
 *  年份样式
 */
fun yearTime(msTime: Long): String = TIME11
    .format(Date(msTime * 1000))
/**
 *  一天时间样式
 */
fun oneDayTime(msTime: Long): String = TIME2
    .format(Date(msTime * 1000))

/**
 * 简化时间显示：今天只显示时分，昨天显示昨天，其余显示月日（跨年显示年月日）
 */
fun getSimpleTime(time: Long, context: Context): String {
    // The stamp is in seconds, hence the multiplication by 1000.
    val date = Date(time * 1000L)
    val calendar = Calendar.getInstance()
    calendar.time = date
    val now = Calendar.getInstance()
    now.time = TimeUtils.millis2Date(System.currentTimeMillis())
    // The clock part is HH:mm with manual zero padding, e.g. hour 9 and minute 5 give "09:05";
    // every branch below either returns this alone or wraps it in a format string.
    var result = StringBuilder()
        .append(if (calendar[Calendar.HOUR_OF_DAY] < 10) "0" else "")
        .append(calendar[Calendar.HOUR_OF_DAY])
        .append(':')
        .append(if (calendar[Calendar.MINUTE] >= 10) "" else "0")
        .append(calendar[Calendar.MINUTE])
        .toString()
    var monthStr = ""
    var yearStr = "" + calendar[Calendar.YEAR]
    // Calendar months start at 0, so MONTH 2 becomes "3"; month and day are not zero-padded.
    val month = "" + (calendar[Calendar.MONTH] + 1)
    var dayStr = "" + calendar[Calendar.DAY_OF_MONTH]
    // Yesterday comes from subtracting a day on a copy of now and comparing year and day-of-year,
    // so it matches across month and year boundaries; cloning keeps now unchanged for the later
    // checks.
    val yesterday = now.clone() as Calendar
    yesterday.add(Calendar.DAY_OF_MONTH, -1)
    if (calendar[Calendar.YEAR] == yesterday[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
        dayStr = context.getString(R.string.yesterday) + "  "
        // monthStr stays empty here, so the month/day formatting at the end is skipped and this
        // yesterday string is returned.
        result = context.getString(R.string.simple_yesterday, result)
        yearStr = ""
    } else if (calendar[Calendar.YEAR] == now[Calendar.YEAR]) {
        if (calendar[Calendar.MONTH] == now[Calendar.MONTH]) {
            // Yesterday, also across a month or year boundary, is handled above.
            when (now[Calendar.DAY_OF_MONTH] - calendar[Calendar.DAY_OF_MONTH]) {
                // Same day: dayStr is cleared, so the final check fails and only HH:mm is
                // returned. Any other day in the same month, earlier or later, goes to else and
                // shows month and day without the year.
                0 -> {
                    yearStr = ""
                    dayStr = ""
                }
                else -> {
                    yearStr = ""
                    monthStr = month
                }
            }
        } else {
            yearStr = ""
            monthStr = month
        }
    } else {
        // Different year: yearStr is kept, so the full year-month-day format is used.
        monthStr = month
    }
    // Both parts are needed; the same-day and yesterday branches leave monthStr empty, so they
    // skip this.
    if (monthStr.isNotEmpty() && dayStr.isNotEmpty()) {
        result = if (yearStr.isEmpty()) {
            context.getString(R.string.simple_month_day, monthStr, dayStr, result)
        } else {
            context.getString(R.string.simple_full_date, yearStr, monthStr, dayStr, result)
        }
    }
    return result
}

/**
 * Sizes are in pixels with a 1 px step, so callers pass pixel values, e.g. from sp2px.
 */
fun TextView.autoSize(minSize: Int, maxSize: Int) {
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        minSize,
        maxSize,
        1,
        TypedValue.COMPLEX_UNIT_PX
    )
}

fun TextView.autoSizeTitle() {
    // The bounds are converted from 13 and 18 sp to pixels first, because the unit argument is
    // COMPLEX_UNIT_PX.
    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        this,
        sp2px(13),
        sp2px(18),
        1,
        TypedValue.COMPLEX_UNIT_PX
    )
}

@SuppressLint("ObsoleteSdkInt")
@Suppress("DEPRECATION")
fun View.setBackgroundKeepingPadding(drawable: Drawable) {
    // Assigning a background can replace the view's padding with the drawable's own padding, so
    // the four values are saved first and written back after.
    val padding = intArrayOf(paddingLeft, paddingTop, paddingRight, paddingBottom)
    when {
       Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN -> background = drawable
       else -> setBackgroundDrawable(drawable)
    }
    setPadding(padding[0], padding[1], padding[2], padding[3])
}

/**
 * 显示输入框，并弹出软键盘
 */
fun EditText.showSoftInput() {
    this.apply {
        // The view is made focusable and focused before the request, since the input method opens
        // only for the view that has focus.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(this, 0)
    }
}

/**
 * 切换软键盘,输入框已经显示的情况下调用
 */
@Suppress("DEPRECATION")
fun Context.toggleSoftInput() {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // No view or window token is passed; the input method toggles its current state using the
    // SHOW_FORCED flag.
    manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * 返回截止日期
 */
fun date2Deadline(date: Long, context: Context): String {

    // Zero or a negative value means no deadline has been set.
    if (date <= 0) return context.getString(R.string.tips_not_set_finish_time)

    // machineTime formats as yyyy-MM-dd, so the split yields year, month and day; the zero-padded
    // month and day, like "03" and "07", fill the format string and the year is dropped.
    val list = machineTime(date).split("-")
    if (list.size < 3) return context.getString(R.string.tips_not_set_finish_time)

    return context.getString(R.string.task_detail_title_22, list[1], list[2])
}

/**
 * 给recyclerView的itemView添加分割线
 *
 * @param startColor 起始颜色，如果和endColor相同则是纯色填充
 * @param endColor 终止颜色
 * @param widthPx 分隔线宽度，单位px
 */
fun createItemSeparatorBg(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    widthPx: Int,
    isOnTop: Boolean = false
): LayerDrawable {

    // Layer 0 fills the whole bounds in startColor; layer 1 is the endColor fill drawn over it.
    val startShapeDrawable = ShapeDrawable().apply {
        this.paint.style = Paint.Style.FILL
        this.paint.color = startColor
    }
    val endShapeDrawable = ShapeDrawable().apply {
        this.paint.style = Paint.Style.FILL
        this.paint.color = endColor
    }

    // Insetting layer 1 by widthPx at the bottom, or at the top when isOnTop, leaves a widthPx
    // strip of layer 0 showing: with 1 px, a 1 px line in startColor and endColor over the rest.
    // Neither layer is a gradient.
    return LayerDrawable(arrayOf(startShapeDrawable, endShapeDrawable)).apply {
        if (isOnTop) {
            setLayerInset(1, 0, widthPx, 0, 0)
        } else {
            setLayerInset(1, 0, 0, 0, widthPx)
        }
    }
}

fun View.showBottomLine() {
    // Draws a 1 px bottom line in the color_e8eaec resource over a white fill, keeping the view's
    // padding.
    this.setBackgroundKeepingPadding(createItemSeparatorBg(
        ContextCompat.getColor(this.context, R.color.color_e8eaec), Color.WHITE, 1
    ))
}

/**
 * Name of the private app file that holds the identifier; getUUId and saveUUId must use the same
 * name.
 */
private const val UUID_FILE = "vvjegjmf"

fun getUUId(context: Context): String {
    return try {
        // The whole file is read as the id. An empty file or a missing one (FileNotFoundException)
        // leads to a new random UUID being written with MODE_PRIVATE and returned, so later calls
        // get the same value; other IO errors are not caught.
        val uuid = context.openFileInput(UUID_FILE).use {
            String(it.readBytes())
        }
        if (uuid.isEmpty()) {
            val value = UUID.randomUUID().toString()
            context.openFileOutput(UUID_FILE, Context.MODE_PRIVATE).use {
                it.write(value.toByteArray())
            }
            value
        } else {
            uuid
        }
    } catch (e: FileNotFoundException) {
        val value = UUID.randomUUID().toString()
        context.openFileOutput(UUID_FILE, Context.MODE_PRIVATE).use {
            it.write(value.toByteArray())
        }
        value
    }
}

@Throws(IOException::class)
fun saveUUId(context: Context) {
    // Same create-if-missing logic as getUUId, without returning the value; IOExceptions other
    // than a missing file propagate, as the annotation declares for Java callers.
    try {
        val uuid = context.openFileInput(UUID_FILE).use {
            String(it.readBytes())
        }
        if (uuid.isEmpty()) {
            val value = UUID.randomUUID().toString()
            context.openFileOutput(UUID_FILE, Context.MODE_PRIVATE).use {
                it.write(value.toByteArray())
            }
        }
    } catch (e: FileNotFoundException) {
        val value = UUID.randomUUID().toString()
        context.openFileOutput(UUID_FILE, Context.MODE_PRIVATE).use {
            it.write(value.toByteArray())
        }
    }
}

fun getVersionName(context: Context) : String{
    return try {
        // A null or empty versionName, or any exception such as the package not being found, gives
        // "0".
        val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(
            context.packageName, 0
        )
        val versionName: String?  = packageInfo?.versionName
        if (versionName.isNullOrEmpty()) "0" else versionName
    } catch (e: Exception) {
        "0"
    }
}

fun Context.copy(content: String) {

    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The content goes in as plain text with a fixed label and replaces the current primary clip.
    val clip = ClipData.newPlainText("Label", content)
    clipboard.setPrimaryClip(clip)
}

/**
 * 获取当前日期的开始时间
 */
fun getCurrentDayFirst(): Long{
    // Each time field is set to its minimum, giving today's local midnight in milliseconds.
    val calendar1 = Calendar.getInstance()
    calendar1.timeInMillis = System.currentTimeMillis()
    calendar1[Calendar.HOUR_OF_DAY] = calendar1.getActualMinimum(Calendar.HOUR_OF_DAY)
    calendar1[Calendar.MINUTE] = calendar1.getActualMinimum(Calendar.MINUTE)
    calendar1[Calendar.SECOND] = calendar1.getActualMinimum(Calendar.SECOND)
    calendar1[Calendar.MILLISECOND] = calendar1.getActualMinimum(Calendar.MILLISECOND)
    return  calendar1.timeInMillis
}

/**
 * 获取当前日期的结束时间
 */
fun getCurrentDayLast(): Long{
    val calendar1 = Calendar.getInstance()
    calendar1.timeInMillis = System.currentTimeMillis()
    // Hour, minute and second are set to their maximums, giving 23:59:59 local time today; the
    // millisecond field is left as it was, so the result keeps the current millisecond within that
    // last second.
    calendar1[Calendar.HOUR_OF_DAY] = calendar1.getActualMaximum(Calendar.HOUR_OF_DAY)
    calendar1[Calendar.MINUTE] = calendar1.getActualMaximum(Calendar.MINUTE)
    calendar1[Calendar.SECOND] = calendar1.getActualMaximum(Calendar.SECOND)
    return  calendar1.timeInMillis
}

/**
 * 获取单位
 */
@Suppress("DEPRECATION")
fun formatUnit(money: String?, context: Context) : Pair<Double, String> {
    // Empty input returns 0.0 with the unit chosen by the same resource comparison as below: mu
    // when rate_tip equals area_acre, otherwise ha.
    if(money.isNullOrEmpty()) return Pair(0.0,  if(context.getString(R.string.rate_tip) == context.getString(R.string.area_acre)) {
        context.getString(R.string.size_unit_mu)
    } else {
        context.getString(R.string.size_unit_ha)
    })
    // Comparing the two string resources selects the display mode; in acre mode the value is
    // parsed as it is, and a non-number gives 0.0.
    val unit = context.getString(R.string.rate_tip)
    val acre = context.getString(R.string.area_acre)
    return if(unit == acre){
        Pair(money.toDoubleOrNull() ?: 0.0, context.getString(R.string.size_unit_mu))
    } else {
        // Otherwise the value is divided by 15 and floored to 3 decimals. Below 1 it is shown as
        // value×100/15 in size_unit_a, else as the quotient in size_unit_ha: "30" gives 2.0 ha,
        // while "6" gives 0.4, so 600/15 = 40.0 a. BigDecimal throws on a non-numeric string.
        val tem = BigDecimal(money).divide(BigDecimal(15),3, BigDecimal.ROUND_FLOOR)
        if(tem < BigDecimal.ONE){
            Pair(BigDecimal(money).multiply(BigDecimal(100))
                .divide(BigDecimal(15),3, BigDecimal.ROUND_FLOOR).toDouble(), context.getString(R.string.size_unit_a))
        } else {
            Pair(tem.toDouble(), context.getString(R.string.size_unit_ha))
        }
    }
}

/**
 * 单位转化
 */
fun unitConversion(value: String, context: Context) : String {
    val unit = context.getString(R.string.rate_tip)
    val acre = context.getString(R.string.area_acre)
    return if(unit == acre){
       value
    } else {
       // This is the opposite direction of unitShow: in the non-acre mode the value is multiplied
       // by 15 exactly, e.g. "2" becomes "30".
       BigDecimal(value).multiply(BigDecimal(15)).toString()
    }
}

/**
 * 单位转化
 */
@Suppress("DEPRECATION")
fun unitShow(value: String, context: Context) : String {
    val unit = context.getString(R.string.rate_tip)
    val acre = context.getString(R.string.area_acre)
    return if(unit == acre){
       value
    } else {
       // Divides by 15 and floors to 2 decimals, e.g. "20" gives "1.33"; scale 2 keeps trailing
       // zeros, so "30" gives "2.00".
       BigDecimal(value).divide(BigDecimal(15),2, BigDecimal.ROUND_FLOOR).toString()
    }
}
