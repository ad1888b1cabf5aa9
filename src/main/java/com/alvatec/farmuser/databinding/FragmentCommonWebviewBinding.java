/*
 * Holds the typed references to a top bar and a web view that a generated data binding exposes for
 * its layout; the concrete subclass supplies both from the mapped views.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentCommonWebviewBinding extends ViewDataBinding {
  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final WebView webView;

  protected FragmentCommonWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUITopBar topBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.webView = webView;
  }
}
