/*
 * Wires the create-mission form by binding fifteen fields of NBICreateMissionFragment and hooking
 * seven list items to the fragment's click handler. It keeps the fragment in target so unbind can
 * undo both steps. The constructor must finish before the fragment reads any bound field. After
 * unbind every bound field is null, so fragment code that touches them afterwards gets a
 * NullPointerException.
 */
package com.alvatec.farmuser.ui.fragment.mission;

import com.alvatec.farmuser.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class NBICreateMissionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. Null means unbind has already run.
   */
  private NBICreateMissionFragment target;

  @UiThread
  public NBICreateMissionFragment_ViewBinding(final NBICreateMissionFragment target,
      View source) {
    // Stored before any lookup so that unbind can reach the fragment. If a later lookup throws,
    // the binding is never returned, so this field only matters for a fully built binding.
    this.target = target;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    // One local View is reused for the seven clickable items. Each item is fetched once, cast into
    // its field, and given a listener on that same instance.
    View view;
    // The description names both the field and the method, so the IllegalStateException for a
    // missing id says what it was needed for. castView then throws the same exception type if the
    // view is not a QMUICommonListItemView.
    view = Utils.findRequiredView(source, R.id.viewFarmingType, "field 'mViewFarmingType' and method 'onClick$app_chinaOfficialRelease'");
    target.mViewFarmingType = Utils.castView(view, R.id.viewFarmingType, "field 'mViewFarmingType'", QMUICommonListItemView.class);
    // All seven listeners forward to the same handler with the clicked view, so that argument is
    // the only thing that tells the items apart. Debouncing drops a second tap that comes before
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFarmingName, "field 'mViewFarmingName' and method 'onClick$app_chinaOfficialRelease'");
    target.mViewFarmingName = Utils.castView(view, R.id.viewFarmingName, "field 'mViewFarmingName'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewCreateTime, "field 'mViewCreateTime' and method 'onClick$app_chinaOfficialRelease'");
    target.mViewCreateTime = Utils.castView(view, R.id.viewCreateTime, "field 'mViewCreateTime'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewFinishTime, "field 'mViewFinishTime' and method 'onClick$app_chinaOfficialRelease'");
    target.mViewFinishTime = Utils.castView(view, R.id.viewFinishTime, "field 'mViewFinishTime'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewRepeat, "field 'mViewRepeat' and method 'onClick$app_chinaOfficialRelease'");
    target.mViewRepeat = Utils.castView(view, R.id.viewRepeat, "field 'mViewRepeat'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAddGoods, "field 'mViewAddGoods' and method 'onClick$app_chinaOfficialRelease'");
    target.mViewAddGoods = Utils.castView(view, R.id.viewAddGoods, "field 'mViewAddGoods'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewAddMachine, "field 'mViewAddMachine' and method 'onClick$app_chinaOfficialRelease'");
    target.mViewAddMachine = Utils.castView(view, R.id.viewAddMachine, "field 'mViewAddMachine'", QMUICommonListItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
    // These seven views, like mTopBar, get fields only and no listener, so unbind just nulls them.
    target.mViewInstructions = Utils.findRequiredViewAsType(source, R.id.viewInstructions, "field 'mViewInstructions'", QMUICommonListItemView.class);
    target.mLlGoodsContainer = Utils.findRequiredViewAsType(source, R.id.llGoodsContainer, "field 'mLlGoodsContainer'", LinearLayout.class);
    target.mLlMachineContainer = Utils.findRequiredViewAsType(source, R.id.llMachineContainer, "field 'mLlMachineContainer'", LinearLayout.class);
    target.mLlWorkerContainer = Utils.findRequiredViewAsType(source, R.id.llWorkerContainer, "field 'mLlWorkerContainer'", LinearLayout.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'mBtnSubmit'", QMUIAlphaButton.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", TagFlowLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'mEtRemark'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field first makes a second call return at once,
    // instead of touching fields that are already null.
    NBICreateMissionFragment target = this.target;
    if (target == null) return;
    this.target = null;

    // Listeners are removed while the fields still point at the views. Nulling the fields first
    // would leave no reference through which to detach them.
    target.mViewFarmingType.setOnClickListener(null);
    target.mViewFarmingName.setOnClickListener(null);
    target.mViewCreateTime.setOnClickListener(null);
    target.mViewFinishTime.setOnClickListener(null);
    target.mViewRepeat.setOnClickListener(null);
    target.mViewAddGoods.setOnClickListener(null);
    target.mViewAddMachine.setOnClickListener(null);

    // All fifteen bound fields are cleared, including the seven that had listeners.
    target.mTopBar = null;
    target.mViewFarmingType = null;
    target.mViewFarmingName = null;
    target.mViewCreateTime = null;
    target.mViewFinishTime = null;
    target.mViewRepeat = null;
    target.mViewAddGoods = null;
    target.mViewAddMachine = null;
    target.mViewInstructions = null;
    target.mLlGoodsContainer = null;
    target.mLlMachineContainer = null;
    target.mLlWorkerContainer = null;
    target.mBtnSubmit = null;
    target.mImageLayout = null;
    target.mEtRemark = null;
  }
}
