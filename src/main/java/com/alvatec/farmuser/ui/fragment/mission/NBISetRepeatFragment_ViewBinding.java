/*
 * Looks up the repeat-settings views in the inflated layout, stores them in the fragment's fields,
 * and wires the repeat-count row to the fragment's click handler. Each lookup uses ButterKnife's
 * required-view helpers. These throw IllegalStateException naming the field when an id is missing
 * or the view has another type, so a layout mismatch fails at construction.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBISetRepeatFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBISetRepeatFragment_ViewBinding(final NBISetRepeatFragment target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'mTvDayCount'", AppCompatTextView.class);
    target.noRepeat = Utils.findRequiredViewAsType(source, R.id.noRepeat, "field 'noRepeat'", AppCompatRadioButton.class);
    target.repeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeat'", AppCompatRadioButton.class);
    target.repeatTitle = Utils.findRequiredViewAsType(source, R.id.repeatTitle, "field 'repeatTitle'", AppCompatTextView.class);
    // The row is fetched once, then both cast into the field and given the listener, so the field
    // and the click target are the same view object.
    View view = Utils.findRequiredView(source, R.id.rl_repeat_count_layout, "field 'mRlRepeatCountLayout' and method 'onClick$app_chinaOfficialRelease'");
    target.mRlRepeatCountLayout = Utils.castView(view, R.id.rl_repeat_count_layout, "field 'mRlRepeatCountLayout'", RelativeLayout.class);
    // Debouncing drops extra clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick$app_chinaOfficialRelease(p);
      }
    });
    target.mRgRepeatGroup = Utils.findRequiredViewAsType(source, R.id.rg_repeat_group, "field 'mRgRepeatGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
  }
}
