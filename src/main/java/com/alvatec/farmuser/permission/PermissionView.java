package com.alvatec.farmuser.permission;

import com.alvatec.farmuser.application.base.MvpView;

/**
 * PermissionPresenter always passes again as false; onPermanentlyDenied only follows a second
 * denial at the retry prompt.
 */
public interface PermissionView extends MvpView {

    /**
     * 获得了某项授权
     *
     * @param permission 请求的权限类型
     */
    void onPermissionGranted(String permission);

    /**
     * 拒绝了某项授权
     *
     * @param permission 请求的权限类型
     * @param again      是否还可再次请求
     */
    void onPermissionRefused(String permission, boolean again);

    /**
     * 永久拒绝了某项授权
     *
     * @param permission 请求的权限类型
     */
    void onPermanentlyDenied(String permission);
}
