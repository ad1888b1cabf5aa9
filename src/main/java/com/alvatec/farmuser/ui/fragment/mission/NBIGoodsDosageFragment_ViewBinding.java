/*
 * Binds the goods-dosage screen's top bar, goods name label, unit label, dosage input and delete
 * button into five fragment fields, all looked up in the constructor against the given root view.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIGoodsDosageFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIGoodsDosageFragment_ViewBinding(NBIGoodsDosageFragment fragment, View source) {
    // Each id is searched under source, so source must be the root of an inflated layout that
    // contains all five views. A view missing there throws with the quoted field name.
    fragment.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    fragment.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'mTvGoodsName'", AppCompatTextView.class);
    fragment.mTvUnitMore = Utils.findRequiredViewAsType(source, R.id.tvUnitMore, "field 'mTvUnitMore'", AppCompatTextView.class);
    fragment.mEtDosage = Utils.findRequiredViewAsType(source, R.id.etDosage, "field 'mEtDosage'", AppCompatEditText.class);
    fragment.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", QMUIAlphaButton.class);
  }

  @Override
  public void unbind() {
  }
}
