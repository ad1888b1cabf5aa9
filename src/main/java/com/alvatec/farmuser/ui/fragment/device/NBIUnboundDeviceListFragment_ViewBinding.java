/*
 * Looks up the fragment's top bar, list, count label, search box and confirm button in the given
 * root view and stores each in the target's fields. It then attaches one click handler to the
 * confirm and add buttons. Lookups run in order, so the first missing or mistyped view stops the
 * binding.
 */
package com.alvatec.farmuser.ui.fragment.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIUnboundDeviceListFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIUnboundDeviceListFragment_ViewBinding(NBIUnboundDeviceListFragment target,
      View source) {
    // Throws if the id is absent or the view is not a QMUITopBar, so the layout must contain every
    // id bound here.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'mTvChooseNum'", AppCompatTextView.class);
    View view;
    // The confirm button is both stored and clicked, so it is found untyped first, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick$app_chinaOfficialRelease'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AppCompatEditText.class);
    // The add button gets only a listener, no field, and shares the confirm button's handler,
    // which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick$app_chinaOfficialRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
  }

  /**
   * Does nothing, leaving the target's fields and listeners in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
