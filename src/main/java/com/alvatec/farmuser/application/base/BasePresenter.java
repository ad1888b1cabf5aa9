/*
 * Generic presenter that keeps the context given at construction and the view passed to
 * `attachView`. `getView` returns null until `attachView` has been called. The nested exception's
 * message tells callers to attach the view before requesting data.
 */
package com.alvatec.farmuser.application.base;

import android.content.Context;

public abstract class BasePresenter<V> {
    private V view;
    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view){
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("在请求数据前请先调用 Presenter.attachView(MVPView).");
        }
    }
}
