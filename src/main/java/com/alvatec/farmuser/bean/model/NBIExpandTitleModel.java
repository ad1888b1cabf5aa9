/*
 * Full-span, expandable header item for item_expand_title whose ExpandableInfo payload carries a
 * title and an open flag. convert reads isOpen on each bind, so changing it and rebinding swaps
 * the icon; a background passed to the second constructor goes on the external view only when it
 * is non-null.
 */
package com.alvatec.farmuser.bean.model;

import android.graphics.drawable.Drawable;

import com.alvatec.farmuser.R;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.d;
import xyz.zpayh.adapter.k;

public class NBIExpandTitleModel extends d<NBIExpandTitleModel.ExpandableInfo> implements k {

    private Drawable mDrawable = null;

    public NBIExpandTitleModel(ExpandableInfo data) {
        super(R.layout.item_expand_title, data, Integer.MAX_VALUE);
        setExpandable(true);
    }

    public NBIExpandTitleModel(ExpandableInfo data, Drawable drawable) {
        this(data);
        this.mDrawable = drawable;
    }

    @Override
    public void convert(c adapterHelper) {
        adapterHelper.i(R.id.title, mData.title);
        // Open uses the icon_expand mipmap, closed uses the icon_collapse drawable.
        adapterHelper.f(R.id.expander, mData.isOpen ? R.mipmap.icon_expand : R.drawable.icon_collapse);
        if (mDrawable != null) {
            adapterHelper.c(R.id.external).setBackground(mDrawable);
        }
    }

    @Override
    public boolean isFullSpan() {
        return true;
    }

    public static class ExpandableInfo{

        public boolean isOpen = true;
        public String title;

        public ExpandableInfo(String title) {
            this.title = title;
        }
    }
}
