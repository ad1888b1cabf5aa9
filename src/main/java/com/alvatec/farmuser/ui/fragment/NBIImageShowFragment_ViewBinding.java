package com.alvatec.farmuser.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.c;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NBIImageShowFragment_ViewBinding implements Unbinder {

    @UiThread
    public NBIImageShowFragment_ViewBinding(NBIImageShowFragment target, View source) {
        target.mTopBar = c.c(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mViewPager = c.c(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }
}
