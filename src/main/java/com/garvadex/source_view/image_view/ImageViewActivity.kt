/*
 * Pages through an array of image URLs passed in the intent, starting at a given index, and lets
 * the user download the image currently shown. loadIntentData reads the URLs and leaves the screen
 * if there are none. It then hands them to ImageAdapter for the ViewPager2 and registers a page
 * callback that keeps currentPosition, the "n/total" subtitle and the file-name title in step with
 * the visible page. The download button sends the URL at currentPosition to FileViewModel. The
 * downloading flag is set in start and cleared in onFinish, so a tap during a download only shows
 * a busy toast. Every outcome is reported by toast.
 */
package com.garvadex.source_view.image_view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.garvadex.source_view.DownloadCallback
import com.garvadex.source_view.FileViewModel
import com.garvadex.source_view.MediaUtils
import com.garvadex.source_view.R
import com.garvadex.source_view.databinding.ViewPagerBindingBase
import java.io.File

class ImageViewActivity : AppCompatActivity() {
    lateinit var binding: ViewPagerBindingBase

    private var imageUrls: Array<String> = arrayOf()
    /**
     * Index into imageUrls of the visible page; both the title and the download read it.
     */
    private var currentPosition: Int = 0
    var downloading = false

    private val imageAdapter by lazy { ImageAdapter() }
    private val fileViewModel by lazy { FileViewModel() }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.parseColor("#23272E")
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_view)
        initListeners()
        loadIntentData()
    }

    private fun loadIntentData() {
        intent?.let {
            imageUrls = it.getStringArrayExtra("IMAGE_URLS") ?: arrayOf()
            if (imageUrls.isEmpty()) {
                onBackPressed()
                return
            }
            // Falls back to the current value 0 when POSITION is absent.
            currentPosition = it.getIntExtra("POSITION", currentPosition)
            // Counted from 1: with 5 URLs and POSITION 2 the subtitle reads 3/5.
            binding.subtitleText.text = String.format("%d/%d", currentPosition + 1, imageUrls.size)
            updateTitle()
            imageAdapter.updateImages(imageUrls)
            binding.viewPager.adapter = imageAdapter
            // Registered before setCurrentItem, so a page change caused by that jump also goes
            // through onPageSelected and refreshes the texts.
            binding.viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currentPosition = position
                        binding.subtitleText.text = String.format(
                            "%d/%d",
                            currentPosition + 1,
                            imageAdapter.itemCount
                        )
                        updateTitle()
                    }
                })
            // false skips the scroll animation, so the pager opens directly on the requested page.
            binding.viewPager.setCurrentItem(currentPosition, false)
        }
    }

    private fun initListeners() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.downloadButton.setOnClickListener {
            downloadCurrentImage()
        }
    }

    private fun downloadCurrentImage() {
        // The flag only turns true in start, so the check covers downloads that have already
        // begun.
        if (downloading) {
            Toast.makeText(applicationContext, "下载中...", Toast.LENGTH_SHORT).show()
            return
        }
        if (currentPosition > 0 && currentPosition >= imageUrls.size) {
            //无效图片
            return
        }
        // The image to save is whichever page the pager last reported as selected.
        val targetUrl = imageUrls[currentPosition]
        fileViewModel.startDownload(targetUrl, applicationContext, object : DownloadCallback {
            override fun start() {
                downloading = true
                Toast.makeText(applicationContext, "开始下载", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(file: File) {
                runOnUiThread {
                    Toast.makeText(applicationContext, "下载成功:${file.absolutePath}", Toast.LENGTH_LONG).show()
                }
            }

            override fun onError() {
                runOnUiThread {
                    Toast.makeText(applicationContext, "下载失败", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFinish() {
                // Cleared after success or failure alike, so the next tap can download again.
                downloading = false
            }
        })
    }

    private fun updateTitle() {
        if (currentPosition > 0 && currentPosition >= imageUrls.size) {
            //无效图片
            return
        }
        val targetUrl = imageUrls[currentPosition]
        // The title is the file name that MediaUtils.fileNameFrom derives from the visible page's
        // URL.
        binding.titleText.text = MediaUtils.fileNameFrom(targetUrl)
    }

    companion object {
        /**
         * With position left at 0, the pager opens on the first URL.
         */
        fun launch(context: Context, urls: Array<String>, position: Int = 0) {
            val intent = Intent(context, ImageViewActivity::class.java)
            intent.putExtra("IMAGE_URLS", urls)
            intent.putExtra("POSITION", position)
            context.startActivity(intent)
        }
    }
}
