/*
 * Binds HomeFragment's view fields by looking up ids in the inflated source view and casting each
 * to its field's class. It also routes clicks from four views (notice message, filter reset,
 * filter close and farm switch) to the single target method onClick$app_chinaOfficialRelease. All
 * work happens once, in the constructor, which must run on the UI thread after the layout holding
 * every listed id has been inflated.
 */
package com.alvatec.farmuser.ui.fragment.home;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;

public final class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Each ButterKnife lookup throws IllegalStateException, naming the field or method from its
   * description string, if the id is absent from source or the view is not of the requested class.
   * One missing view therefore aborts the whole binding.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mTvFarmName = Utils.findRequiredViewAsType(source, R.id.tvFarmName, "field 'mTvFarmName'", TextView.class);
    target.mSlMenuLayout = Utils.findRequiredViewAsType(source, R.id.slMenuLayout, "field 'mSlMenuLayout'", ScrollView.class);
    target.mRlDrawerLayoutRight = Utils.findRequiredViewAsType(source, R.id.rlDrawerLayoutRight, "field 'mRlDrawerLayoutRight'", RelativeLayout.class);
    // The raw View is kept in this reused local because it is needed twice: once to cast into the
    // field and once to attach the click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_notice_msg, "field 'mFarmNotice' and method 'onClick$app_chinaOfficialRelease'");
    target.mFarmNotice = Utils.castView(view, R.id.rl_notice_msg, "field 'mFarmNotice'", RelativeLayout.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being dispatched. A fast double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners call the same method and pass only the clicked view, so the handler can
        // tell the sources apart only through that view.
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reset, "field 'mBtnReset' and method 'onClick$app_chinaOfficialRelease'");
    target.mBtnReset = Utils.castView(view, R.id.filter_reset, "field 'mBtnReset'", QMUIAlphaButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_close, "field 'mBtnFinish' and method 'onClick$app_chinaOfficialRelease'");
    target.mBtnFinish = Utils.castView(view, R.id.filter_close, "field 'mBtnFinish'", QMUIAlphaButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    // The field named recyclerView is filled from the id recyclerView2, not from an id called
    // recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView'", RecyclerView.class);
    // The farm switch view is looked up only to attach its listener; no field keeps a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.swicth_farm, "method 'onClick$app_chinaOfficialRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
  }

  /**
   * Leaves the target's fields and click listeners as they are; nothing is cleared here.
   */
  public void unbind() {
  }
}
