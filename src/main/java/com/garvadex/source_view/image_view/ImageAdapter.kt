/*
 * Supplies one page per image URL. Each page loads its URL with Glide into the item's iv_picture
 * view and falls back to ic_error_image when the load fails. updateImages swaps in a whole new URL
 * list and redraws every item.
 */
package com.garvadex.source_view.image_view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvadex.source_view.R
import adapter.holder.ImageViewHolder

class ImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {
	private val imageUrls = mutableListOf<String>()
	override fun getItemCount() = imageUrls.size
	override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
		val url = imageUrls[position]
		// gif urls go through a separate request type
		var generator = if (url.contains("gif")) {
			// Matching is a plain substring test, so a URL with "gif" anywhere in it, such as a
			// path or query segment, takes the GIF request.
			Glide.with(holder.context).asGif().load(url)
		} else {
			Glide.with(holder.context).load(url)
		}
		val errorRequestBuilder = generator.error(R.drawable.ic_error_image)
		errorRequestBuilder.into(holder.getView(R.id.iv_picture) as ImageView)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
		parent.context, LayoutInflater.from(parent.context).inflate(
			R.layout.item_image_view, parent, false
		)
	)

	@SuppressLint("NotifyDataSetChanged")
	fun updateImages(images: Array<String>?) {
		// A null or empty array returns early, so the images already shown stay in place.
		if (images.isNullOrEmpty()) {
			return
		}
		imageUrls.clear()
		imageUrls.addAll(images)
		// The whole list was replaced, so every item is redrawn rather than computing item-level
		// changes.
		notifyDataSetChanged()
	}
}
