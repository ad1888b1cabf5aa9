/*
 * Looks up the top bar and the web view in the source view by id and assigns them to the
 * activity's fields. Utils.findRequiredViewAsType receives the field name so it can report a view
 * that is missing or of the wrong type. unbind is empty, so the fields keep their references.
 */
package com.alvatec.farmuser.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class NBIPrivacyActivity_ViewBinding implements Unbinder {
  @UiThread
  public NBIPrivacyActivity_ViewBinding(NBIPrivacyActivity target, View source) {
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
  }
}
