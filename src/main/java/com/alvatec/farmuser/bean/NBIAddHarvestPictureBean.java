/*
 * Describes one uploaded-picture cell: it sizes itself like NBIAddHarvestAddPictureBean and loads
 * its image from the address built by getRealUrl.
 */
package com.alvatec.farmuser.bean;

import android.view.ViewGroup;

import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.toolkit.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.yalantis.ucrop.R;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestPictureBean implements l {
    /**
     * Base address without the size or the extension; getRealUrl appends both.
     */
    public String url;
    public String url_id;
    public String url_type;

    public NBIAddHarvestPictureBean(String url, String url_id, String url_type) {
        this.url = url;
        this.url_id = url_id;
        this.url_type = url_type;
    }

    @Override
    public int getLayoutRes() {
        return com.alvatec.farmuser.R.layout.item_harvest_picture;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public void convert(c holder) {

        int screenWidth = QMUIDisplayHelper.getScreenWidth(holder.itemView.getContext());
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Same height rule as NBIAddHarvestAddPictureBean, so picture cells and the add cell share
        // one height.
        lp.height = screenWidth / 4 - QMUIDisplayHelper.dpToPx(8);
        holder.itemView.setLayoutParams(lp);
        QMUIRadiusImageView iv = (QMUIRadiusImageView) holder.c(R.id.image);

        ImageLoader.getInstance().loadWithConfig(iv, getRealUrl());
    }

    public String getRealUrl() {
        // E.g. url "p/x", imageSize 200 and url_type "jpg" give "p/x_200.jpg". Null fields become
        // the text "null".
        return url + "_" + AppUtils.imageSize + "." + url_type;
    }
}
