/*
 * A list row for one file path; convert shows the name MediaUtils.fileNameFrom derives from the
 * path, not the whole path.
 */
package com.alvatec.farmuser.data

import cn.melsalin.adapter.ItemViewHolder
import cn.melsalin.adapter.MultiSpanItem
import com.alvatec.farmuser.R
import com.garvadex.source_view.MediaUtils

data class FileItem(
        var filePath: String
) : MultiSpanItem {


    override fun getLayoutRes(): Int
        = R.layout.item_file_content

    override fun convert(holder: ItemViewHolder) {
        holder.setText(R.id.tv_file, MediaUtils.fileNameFrom(filePath))
    }

}
