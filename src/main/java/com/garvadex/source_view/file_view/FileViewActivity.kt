/*
 * Displays one remote file whose URL arrives in the launching intent, and lets the user save it
 * again. launch puts the URL into the intent. onCreate binds the layout, wires the back and
 * download buttons, then reads the URL and leaves the screen at once if it is missing. Both the
 * automatic first download and the button's download go through downloadFile, which hands the URL
 * to a FileViewModel and reacts to its DownloadCallback. On success the file is either rendered in
 * the PDF view or its saved path is shown in a toast. The downloading flag is raised in start and
 * cleared in onFinish, and a request made while it is set only shows a busy toast.
 */
package com.garvadex.source_view.file_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.garvadex.source_view.DownloadCallback
import com.garvadex.source_view.FileViewModel
import com.garvadex.source_view.MediaUtils
import com.garvadex.source_view.R
import com.garvadex.source_view.databinding.PdfViewBindingBase
import java.io.File

class FileViewActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before the listeners and intent data touch it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PdfViewBindingBase
    var fileUrl = ""
    /**
     * Shared by the automatic and the button-started download, so the two cannot overlap once
     * start has run.
     */
    var downloading = false
    private val fileViewModel by lazy { FileViewModel() }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#23272E")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_view)
        // Listeners are wired first because loadIntentData may start the first download
        // immediately.
        initListeners()
        loadIntentData()
    }

    private fun loadIntentData() {
        intent?.let {
            fileUrl = it.getStringExtra("FILE_URL") ?: ""
            // An absent extra is turned into "" above, so both cases end here and close the
            // screen.
            if (fileUrl.isEmpty()) {
                onBackPressed()
            } else {
                binding.titleText.text = MediaUtils.fileNameFrom(fileUrl)
                // true makes the opening download render the file in the PDF view.
                downloadFile(true)
            }
        }
    }

    private fun initListeners() {
        binding.backButton.setOnClickListener { onBackPressed() }
        // false makes a button download only toast the saved path and leave the current page view
        // as it is.
        binding.downloadButton.setOnClickListener { downloadFile(false) }
    }

    // viewer: show the downloaded file in the PDF view instead of only reporting where it was saved
    private fun downloadFile(viewer: Boolean) {
        if (downloading) {
            Toast.makeText(applicationContext, "下载中...", Toast.LENGTH_SHORT).show()
            return
        }
        fileViewModel.startDownload(fileUrl, applicationContext, object : DownloadCallback {
            override fun start() {
                downloading = true
                if (!viewer) {
                    Toast.makeText(applicationContext, "开始下载", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onSuccess(file: File) {
                // The view and toast work is posted to the main thread, whichever thread the
                // callback arrives on.
                runOnUiThread {
                    if (viewer) {
                        val configurator = binding.pdfView.fromFile(file)
                        configurator.b(true)
                        // BOTH fits each page to the view's width and height together.
                        configurator.pageFitPolicy(FitPolicy.BOTH)
                        configurator.f(true)
                        configurator.a(true)
                        configurator.e(true)
                        configurator.c()
                    } else {
                        Toast.makeText(applicationContext, "下载成功:${file.absolutePath}", Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onError() {
                runOnUiThread {
                    Toast.makeText(applicationContext, "下载失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                // Without this reset, every later tap would be refused with the busy toast.
                downloading = false
            }
        })
    }

    companion object {
        fun launch(context: Context, url: String) {
            val intent = Intent(context, FileViewActivity::class.java)
            intent.putExtra("FILE_URL", url)
            context.startActivity(intent)
        }
    }
}
