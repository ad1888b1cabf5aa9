/*
 * Binds NBISelectPlotFragment's top bar, list, chosen-count label and confirm button by ID, the
 * same set of views as the chart selection screen. Binding throws with the field name if any view
 * is absent or has another type.
 */
package com.alvatec.farmuser.ui.fragment.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBISelectPlotFragment_ViewBinding implements Unbinder {
    @UiThread
    public NBISelectPlotFragment_ViewBinding(NBISelectPlotFragment target, View source) {
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'mTvChooseNum'", AppCompatTextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", QMUIAlphaButton.class);
    }

    @Override
    public void unbind() {
    }
}
