/*
 * Binds the six views of the create-farming-type form: a top bar, two text inputs, a title label,
 * a unit label and a submit button. The constructor assigns each field once, and unbind clears
 * none of them.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBICreateFarmingTypeFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBICreateFarmingTypeFragment_ViewBinding(NBICreateFarmingTypeFragment fragment, View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    // mEtInput and mEtInputCode are both edit texts, filled from etInput and etInputCode. Because
    // they share a type, swapping the two ids would swap which field each fills without any cast
    // error.
    fragment.mEtInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mEtInput'", AppCompatEditText.class);
    fragment.mEtInputCode = Utils.findRequiredViewAsType(source, R.id.etInputCode, "field 'mEtInputCode'", AppCompatEditText.class);
    fragment.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'mTvTitleName'", AppCompatTextView.class);
    fragment.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", QMUIAlphaButton.class);
    fragment.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
