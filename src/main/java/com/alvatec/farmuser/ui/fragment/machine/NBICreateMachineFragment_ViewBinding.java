/*
 * Binds NBICreateMachineFragment's top bar and seven clickable views from the inflated source
 * view. Every clickable view, including the take-photo button that has no field, gets a debouncing
 * listener calling target.onClick$app_chinaOfficialRelease with the clicked view. Each clickable
 * view is cast into its field before its listener is set, so a class mismatch throws before any
 * listener is attached to it. The constructor must run on the UI thread with a layout containing
 * every id.
 */
package com.alvatec.farmuser.ui.fragment.machine;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public final class NBICreateMachineFragment_ViewBinding implements Unbinder {
  /**
   * A missing id or a view of the wrong class throws IllegalStateException carrying the field or
   * method description, and stops the binding partway.
   */
  @UiThread
  public NBICreateMachineFragment_ViewBinding(final NBICreateMachineFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    // This single local holds each raw View so it can be both cast into a field and given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.itemMachineName, "field 'mItemMachineName' and method 'onClick$app_chinaOfficialRelease'");
    target.mItemMachineName = Utils.castView(view, R.id.itemMachineName, "field 'mItemMachineName'", QMUICommonListItemView.class);
    // The debouncing listener ignores a second click that arrives while an earlier one from any
    // such listener is still being dispatched, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Target is declared final because each anonymous listener captures it; all eight
        // listeners share this one handler, which receives only the clicked view.
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemMachineModel, "field 'mItemMachineModel' and method 'onClick$app_chinaOfficialRelease'");
    target.mItemMachineModel = Utils.castView(view, R.id.itemMachineModel, "field 'mItemMachineModel'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemMachineCoast, "field 'mItemMachineCoast' and method 'onClick$app_chinaOfficialRelease'");
    target.mItemMachineCoast = Utils.castView(view, R.id.itemMachineCoast, "field 'mItemMachineCoast'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    // The four list items for name, model, cost and type each share the same handler, just as the
    // image and button views do.
    view = Utils.findRequiredView(source, R.id.itemMachineType, "field 'mItemMachineType' and method 'onClick$app_chinaOfficialRelease'");
    target.mItemMachineType = Utils.castView(view, R.id.itemMachineType, "field 'mItemMachineType'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    // The avatar image is clickable as well as stored, so taps on it reach the same handler.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'mImgAvatar' and method 'onClick$app_chinaOfficialRelease'");
    target.mImgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'mImgAvatar'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    // The delete button comes from the id imgDelete2 but is stored in the field mImgDelete.
    view = Utils.findRequiredView(source, R.id.imgDelete2, "field 'mImgDelete' and method 'onClick$app_chinaOfficialRelease'");
    target.mImgDelete = Utils.castView(view, R.id.imgDelete2, "field 'mImgDelete'", QMUIAlphaImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    // The upload control is a RelativeLayout, not a button class, and is clickable through this
    // listener.
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'mBtnUpload' and method 'onClick$app_chinaOfficialRelease'");
    target.mBtnUpload = Utils.castView(view, R.id.btnUpload, "field 'mBtnUpload'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
    // The take-photo button is only given a listener; no field keeps it.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "method 'onClick$app_chinaOfficialRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick$app_chinaOfficialRelease(p0);
      }
    });
  }

  /**
   * Leaves all bound fields and listeners in place; nothing is released.
   */
  public void unbind() {
  }
}
