/*
 * Assigns the top bar and the ZXingView scanner from the source layout to the activity's fields at
 * construction time, using a required, typed lookup for each. unbind is empty, so nothing is
 * cleared when the binding is released.
 */
package com.alvatec.farmuser.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIScanActivity_ViewBinding implements Unbinder {
  @UiThread
  public NBIScanActivity_ViewBinding(NBIScanActivity target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
  }

  @Override
  public void unbind() {
  }
}
