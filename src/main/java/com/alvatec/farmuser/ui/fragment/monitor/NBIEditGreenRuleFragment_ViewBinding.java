/*
 * Fills the green-rule editor's fields from the inflated layout: a top bar, start and end input
 * boxes, their unit labels and an explanation text. Every lookup is required, so a missing id or a
 * view of another type throws IllegalStateException during construction, before the fragment can
 * read any field.
 */
package com.alvatec.farmuser.ui.fragment.monitor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIEditGreenRuleFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBIEditGreenRuleFragment_ViewBinding(NBIEditGreenRuleFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.task_topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mEtInputStart = Utils.findRequiredViewAsType(source, R.id.inputStart, "field 'mEtInputStart'", AppCompatEditText.class);
    target.mEtInputEnd = Utils.findRequiredViewAsType(source, R.id.inputEnd, "field 'mEtInputEnd'", AppCompatEditText.class);
    target.mTvStartUnit = Utils.findRequiredViewAsType(source, R.id.tv_start_unit, "field 'mTvStartUnit'", TextView.class);
    target.mTvEndUnit = Utils.findRequiredViewAsType(source, R.id.tv_end_unit, "field 'mTvEndUnit'", TextView.class);
    target.mExplanationText = Utils.findRequiredViewAsType(source, R.id.explanationText, "field 'mExplanationText'", TextView.class);
  }

  /**
   * Nothing is cleared, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
