/*
 * Looks up the top bar, tab segment and view pager in an inflated fragment layout and stores them
 * in three fields of NBIMissionMessageFragment, throwing if any of them is absent.
 */
package com.alvatec.farmuser.ui.fragment.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.yalantis.ucrop.R;

public final class NBIMissionMessageFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIMissionMessageFragment_ViewBinding(NBIMissionMessageFragment fragment, View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, com.alvatec.farmuser.R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    fragment.mTabSegment = Utils.findRequiredViewAsType(source, com.alvatec.farmuser.R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * Clears nothing, so after this call the three fields still hold the views found in the
   * constructor.
   */
  @Override
  public void unbind() {
  }
}
