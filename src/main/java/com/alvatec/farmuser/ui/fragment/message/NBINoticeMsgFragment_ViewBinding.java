/*
 * Attaches a click listener to the read-all button that forwards taps to the fragment's handler,
 * without keeping the view in any field.
 */
package com.alvatec.farmuser.ui.fragment.message;

import com.alvatec.farmuser.R;
import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NBINoticeMsgFragment_ViewBinding implements Unbinder {
  @UiThread
  public NBINoticeMsgFragment_ViewBinding(final NBINoticeMsgFragment target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.btn_read_all, "method 'onClick$app_chinaOfficialRelease'");
    // The debouncing listener ignores a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick$app_chinaOfficialRelease(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
