/*
 * Update presenter built with a null context that exposes a fixed version string.
 */
package com.alvatec.farmuser.application.update;

import com.alvatec.farmuser.application.base.BasePresenter;

public class UpdatePresenter extends BasePresenter {

  protected UpdatePresenter() {
    super(null);
  }

  public static String getAppVersion() {
    return "v3.8.5";
  }
}
