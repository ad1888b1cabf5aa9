/*
 * Callbacks a screen implements so that presenters can show messages, toasts, loading and
 * progress, and dismiss dialogs.
 */
package com.alvatec.farmuser.application.base;

public interface MvpView {

    void showMessage(String message, boolean isFinish);

    void showLoading();
    
    void hideLoading();

    void showProgress(String progress, boolean forceUpdate);

    void dismissDialog();

    void showToast(String message);
}
