/*
 * Looks up the top bar and view pager by ID in the inflated layout and stores them in the
 * fragment's package-private fields; findRequiredViewAsType throws with a message naming the field
 * if either view is missing or has another type.
 */
package com.alvatec.farmuser.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NBIImageShowFragment_ViewBinding implements Unbinder {

    @UiThread
    public NBIImageShowFragment_ViewBinding(NBIImageShowFragment target, View source) {
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
