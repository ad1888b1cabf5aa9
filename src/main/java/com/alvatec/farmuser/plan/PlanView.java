/*
 * Shared base for the plan views; adds nothing to MvpView.
 */
package com.alvatec.farmuser.plan;

import com.alvatec.farmuser.application.base.MvpView;

public interface PlanView extends MvpView {
}
