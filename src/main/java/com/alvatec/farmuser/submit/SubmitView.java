/*
 * View contract for SubmitPresenter; declares nothing beyond MvpView.
 */
package com.alvatec.farmuser.submit;

import com.alvatec.farmuser.application.base.MvpView;

public interface SubmitView extends MvpView {
}
