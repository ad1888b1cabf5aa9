/*
 * A single shared, stateless instance whose method a passes its dialog and index directly to
 * NBILaunchActivity.onPrivacyRejected. The private constructor keeps instance as the only object
 * of this class.
 */
package com.alvatec.farmuser.ui.activity;

import com.qmuiteam.qmui.widget.dialog.c;
import com.qmuiteam.qmui.widget.dialog.d;

public final class LaunchDialogListener implements d.b {
  public static final LaunchDialogListener instance = new LaunchDialogListener();

  private LaunchDialogListener() {}

  @Override
  public final void a(c dialog, int index) {
    NBILaunchActivity.onPrivacyRejected(dialog, index);
  }
}
