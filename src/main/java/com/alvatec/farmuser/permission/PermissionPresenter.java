/*
 * Asks for one runtime permission at a time and reports the outcome to a PermissionView through
 * its three callbacks. Instances come only from PermissionBuilder, whose activity supplies the
 * context, the helper and the settings launcher. requestPermission first checks helper.f and
 * reports a grant at once; otherwise it subscribes to helper.l and handles each emitted item. For
 * that item it reports a grant or shows a QMUI dialog whose buttons retry the request, report a
 * refusal, or open the app's system settings page.
 */
package com.alvatec.farmuser.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.application.base.BasePresenter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import e.f.a.a;
import e.f.a.b;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PermissionPresenter extends BasePresenter<PermissionView> {

    private final Activity activity;

    /**
     * May be null; when set, it is preferred over the activity for launching the settings screen.
     */
    private final Fragment fragment;

    private final b helper;

    /**
     * 使用 builder 模式的构造函数
     */
    private PermissionPresenter(PermissionBuilder builder) {
        // Both the base context and the helper come from builder.activity, so setActivity must be
        // called before build.
        super(builder.activity);
        activity = builder.activity;
        fragment = builder.fragment;
        attachView(builder.view);
        helper = new b(builder.activity);
    }

    /**
     * 打开设置界面
     */
    private void openAppSettings() {
        // The URI has the form "package:" followed by this app's package name, which targets the
        // settings page of this app.
        Uri packageURI = Uri.parse("package:" + context.getPackageName( ));

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        // Launching from the fragment sends the result (request code 9000) to the fragment rather
        // than the activity; with neither set, nothing opens.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 9000);
        } else if (activity != null) {
            activity.startActivityForResult(intent, 9000);
        }
    }

    public void requestPermission(String permission) {
        LogUtils.i( "请求权限");

        // A true result here reports the grant synchronously and no request or dialog follows.
        if (helper.f(permission)) {
            // 已经有权限
            LogUtils.i( "权限已同意");
            getView( ).onPermissionGranted(permission);
            return;
        }
        // The returned Disposable is not stored, so this class never cancels the subscription.
        LogUtils.i( "开始请求权限");

        // 尚未有权限，请求权限
        helper.l(permission).subscribe(new Observer< a>( ) {


            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(a aPermission) {
                LogUtils.i( "请求权限结果：" + aPermission.a);

                // The grant is reported with the item's own field aPermission.a, not the method
                // argument.
                if (aPermission.b) {
                    // 用户同意授权了
                    LogUtils.i( "权限同意：" + aPermission.a);
                    getView( ).onPermissionGranted(aPermission.a);
                } else{
                    // In this branch the left button retries through retryRequest and the center
                    // button reports a permanent denial through onDenyAgain.
                    if (aPermission.c) {
                        LogUtils.i( "拒绝权限：" + aPermission.a);
                        showRationaleDialog(
                                aPermission.a,
                                context.getString(R.string.first_application_permission_refused_title),
                                context.getString(R.string.first_application_permission_refused_message),
                                context.getString(R.string.alert_update_cancel),
                                context.getString(R.string.text_alert_got_it),
                                (dialog, which) -> retryRequest(aPermission, dialog, which),
                                (dialog, which) -> onDenyAgain(aPermission, permission, dialog, which)
                        );
                    } else {
                        // 拒绝授权，且不再询问，此时默认要去设置
                        LogUtils.i( "不再询问权限：" + aPermission.a);
                        // Null title and button labels make showRationaleDialog fall back to its
                        // default strings; left opens settings, center reports a refusal.
                        showRationaleDialog(
                                aPermission.a,
                                null,
                                context.getString(R.string.first_application_permission_refused_message),
                                null,
                                null,
                                (dialog, which) -> goToSettings(aPermission, dialog, which),
                                (dialog, which) -> onDenied(permission, dialog, which)
                        );
                    }
                    // Called straight after the dialog is shown, so "complete" is logged before
                    // the user taps any button; it only logs.
                    onComplete();
                }
            }

            // Stream errors are swallowed, so the view gets no callback in that case.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                LogUtils.i( "请求权限完成");
            }
        });
    }

    /**
     * Dismissing first, then re-running requestPermission rechecks helper.f, so the loop ends once
     * the check passes or the user picks another button.
     */
    private void retryRequest(a aPermission, QMUIDialog dialog, int which) {
        LogUtils.i( "重新请求权限：" + aPermission.a);
        dialog.dismiss();
        requestPermission(aPermission.a);
    }

    /**
     * Reports with the original requested name, not aPermission.a.
     */
    private void onDenyAgain(a aPermission, String defaultPermission, QMUIDialog dialog, int which) {
        LogUtils.i( "再次拒绝权限：" + aPermission.a);
        dialog.dismiss();
        getView( ).onPermanentlyDenied(defaultPermission);
    }

    private void goToSettings(a aPermission, QMUIDialog dialog, int which) {
        LogUtils.i("同意去设置开启：" + aPermission.a);
        dialog.dismiss();
        this.openAppSettings();
    }

    /**
     * The false flag tells the view not to ask again.
     */
    private void onDenied(String permission, QMUIDialog dialog, int which) {
        getView( ).onPermissionRefused(permission, false);
        dialog.dismiss();
    }

    /**
     * 显示授权说明dialog
     *
     * @param permission 当前请求权限的类型
     * @param rationale  授权说明
     */
    public void showRationaleDialog(String permission, String title, String rationale, String left, String center,
                                    QMUIDialogAction.ActionListener leftListener,
                                    QMUIDialogAction.ActionListener centerListener) {

        // If the check already passes, no dialog appears and the view receives no callback from
        // this call.
        if (helper.f(permission)) {
            // 如果已经授权，直接返回
            return;
        }

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context).setTitle(StringUtils.isEmpty(title) ? context.getString(R.string.first_application_permission_refused_title) : title);
        builder.setMessage(StringUtils.isEmpty(rationale) ? context.getString(R.string.first_application_permission_refused_message) : rationale);
        // The center action uses the four-argument overload with zeros; a null listener falls back
        // to onSecondDeny, which reports a refusal.
        builder.addAction(0, StringUtils.isEmpty(center) ? context.getString(R.string.text_alert_got_it) : center, 0, null == centerListener ? ((dialog, which) -> onSecondDeny(permission, dialog, which)) : centerListener);
        // A null left listener falls back to onSecondRequest; the default label here is
        // alert_cancel, unlike the alert_update_cancel passed by requestPermission.
        builder.addAction(StringUtils.isEmpty(left) ? context.getString(R.string.alert_cancel) : left, null == leftListener ? ((dialog, which) -> onSecondRequest(permission, dialog, which)) : leftListener);
        builder.create(R.style.QMUI_Dialog)
                .show();
    }

    private void onSecondRequest(String permission, QMUIDialog dialog, int which) {
        dialog.dismiss();

        // 再次请求权限
        LogUtils.i("二次请求授权");
        requestPermission(permission);
    }

    private void onSecondDeny(String permission, QMUIDialog dialog, int which) {
        LogUtils.i("二次拒绝授权");

        dialog.dismiss();
        getView().onPermissionRefused(permission, false);
    }


    /**
     * Collects the fields that the private constructor reads directly; build creates a new
     * presenter each time.
     */
    public static class PermissionBuilder {
        Fragment fragment;
        Activity activity;

        PermissionView view;

        public PermissionBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public PermissionBuilder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public PermissionBuilder setView(PermissionView view) {
            this.view = view;
            return this;
        }

        public PermissionPresenter build() {
            return new PermissionPresenter(this);
        }
    }
}
