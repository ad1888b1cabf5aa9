package com.alvatec.farmuser.ui.fragment.mission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * mEtInput and mEtInputCode have the same type. Swapping their ids would swap their roles without
 * any error.
 */
public final class NBICreateFarmingTypeFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBICreateFarmingTypeFragment_ViewBinding(NBICreateFarmingTypeFragment fragment, View source) {
    fragment.mTopBar = Utils.findRequiredViewAsType(source, 2131297607, "field 'mTopBar'", QMUITopBar.class);
    fragment.mEtInput = Utils.findRequiredViewAsType(source, 2131296881, "field 'mEtInput'", AppCompatEditText.class);
    fragment.mEtInputCode = Utils.findRequiredViewAsType(source, 2131296877, "field 'mEtInputCode'", AppCompatEditText.class);
    fragment.mTvTitleName = Utils.findRequiredViewAsType(source, 2131297594, "field 'mTvTitleName'", AppCompatTextView.class);
    fragment.mBtnSubmit = Utils.findRequiredViewAsType(source, 2131296463, "field 'mBtnSubmit'", QMUIAlphaButton.class);
    fragment.mTvUnit = Utils.findRequiredViewAsType(source, 2131297738, "field 'mTvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
