/*
 * Drives device screens: it opens QMUI dialogs to confirm unbinding and to enter a new name, sends
 * each request through FarmRepository with an HttpSubscriber wrapping an HttpListener, and routes
 * results to whichever DeviceView subinterface the attached view implements, skipping calls the
 * view cannot take. Most requests call showProgress first (loadDeviceLogs does not), and every
 * listener callback calls showLoading. Successful renames and unbinds post a TextEvent on the
 * EventBus default instance. The page field carries log paging across calls, and the dialog field
 * links the rename dialog to its button handlers.
 */
package com.alvatec.farmuser.device;

import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.bean.NBIControlDeviceListBean;
import com.alvatec.farmuser.bean.NBIDeviceFlowBean;
import com.alvatec.farmuser.bean.NBIDeviceFormBean;
import com.alvatec.farmuser.bean.NBIDeviceHandlerLogBean;
import com.alvatec.farmuser.event.TextEvent;
import com.alvatec.farmuser.external.retrofit.HttpListener;
import com.alvatec.farmuser.external.retrofit.HttpSubscriber;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;
import com.alvatec.farmuser.api.FarmRepository;
import com.alvatec.farmuser.toolkit.RequestParams;
import com.alvatec.lib.devicesocket.core.SocketSubscription;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

public class DevicePresenter extends BasePresenter<DeviceView> {
    private SocketSubscription socketSubscription = null;
    private CompositeDisposable disposable = null;
    /**
     * Next page for load-more log requests. A refresh asks for page 1 and on success sets 2; each
     * successful load-more asks for the current page and adds 1. For example, a refresh leaves 2,
     * and the next load-more asks for 2 and leaves 3. Failures leave it unchanged, so a retry asks
     * for the same page.
     */
    private int page = 1;
    /**
     * The latest rename dialog; both button handlers read the input field through this field
     * rather than their callback argument, so it must point at the dialog whose buttons are
     * pressed.
     */
    private QMUIDialog  dialog = null;

    static {
        new Gson();
    }

    public DevicePresenter(Context context) {
        super(context);


    }


    /**
     * Nothing is sent until the user picks the unbind action; cancel only dismisses.
     */
    public void showUnbindDialog(String physicalSn, String deviceType) {
        QMUIDialogBuilder<?> builder = new QMUIDialog.MessageDialogBuilder(context).setMessage(R.string.sure_to_cut).addAction(0, R.string.cancel, 0, (dialogInterface, i) -> dialogInterface.dismiss()).addAction(0, R.string.device_unbind, 0, (dialogInterface, i) -> onUnbindConfirmed(physicalSn, deviceType, dialogInterface, i));
        builder.create().show();
    }

    /**
     * The confirmation closes before unbindDevice validates and shows progress.
     */
    private void onUnbindConfirmed(String physicalSn, String deviceType, QMUIDialog dialogInterface, int i) {
        dialogInterface.dismiss();
        unbindDevice(physicalSn, deviceType);

    }

    /**
     * Each of the two fields is disposed only when it is non-null; the references are kept
     * afterwards.
     */
    public void cancelRequests() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (socketSubscription != null) {
            socketSubscription.dispose();
        }
    }


    public void showRenameDialog(String deviceId, String deviceType, String oldValue, String newValue) {
        // Without a device id no dialog opens and the user sees a toast, whereas renameDevice only
        // logs in this case.
        if (StringUtils.isEmpty(deviceId)) {
            DeviceView view = getView();
            view.showToast(context.getString(R.string.input_device_no));
            return;
        }
        // Not cancelable, so only the two actions close it: cancel hides the keyboard and
        // dismisses, OK validates first.
        QMUIDialogBuilder<?> builder = new QMUIDialog.EditTextDialogBuilder(context).setTitle(context.getString(R.string.input_defice_name)).setCancelable(false).addAction(0, R.string.cancel, 0, (dialogInterface, i) -> onRenameCancelled(dialogInterface, i)
        ).addAction(0, R.string.dialog_ok, 0, (dialogInterface, i) -> onRenameConfirmed(oldValue, deviceId, deviceType, dialogInterface, i)).setPlaceholder(context.getString(R.string.input_defice_name_example));

        // Stored before the field is prefilled so that the handlers later read this same EditText.
        dialog = builder.create();
        EditText editText = dialog.findViewById(R.id.input_device);
        // Prefills newValue, or oldValue when StringUtils.isEmpty(newValue) is true, and puts the cursor after the
        // last character.
        editText.setText(StringUtils.isEmpty(newValue) ? oldValue : newValue);
        // When newValue is empty, oldValue must be non-null, because both the text and the cursor
        // position read it.
        editText.setSelection(StringUtils.isEmpty(newValue) ? oldValue.length() : newValue.length());

        dialog.show();

    }

    /**
     * Keeps the dialog open with a toast when StringUtils.isEmpty(newValue) is true or the text equals oldValue;
     * otherwise it calls h.a on the field, dismisses and sends the rename.
     */
    private void onRenameConfirmed(String oldValue, String deviceId, String deviceType, QMUIDialog dialogInterface, int i) {
        EditText editText = dialog.findViewById(R.id.input_device);
        String newValue = editText.getText().toString();
        if (StringUtils.isEmpty(newValue)) {
            getView().showToast(context.getString(R.string.device_name_cannot_be_empty));
        } else {
            // oldValue must be non-null here, since equals is called on it.
            if (!oldValue.equals(newValue)) {
                QMUIKeyboardHelper.hideKeyboard(editText);
                dialogInterface.dismiss();
                renameDevice(deviceId, deviceType, oldValue, newValue);
            } else {
                getView().showToast(context.getString(R.string.new_name_cannot_same_as_old_name));
            }
        }
    }

    private void onRenameCancelled(QMUIDialog dialogInterface, int i) {
        EditText editText = dialog.findViewById(R.id.input_device);
        QMUIKeyboardHelper.hideKeyboard(editText);
        dialogInterface.dismiss();
    }

    /**
     * Checks again for callers that bypass the dialog, but only logs on empty input. The request
     * carries device_id, type and name, with newValue as the name.
     */
    public void renameDevice(String deviceId, String deviceType, String oldValue, String newValue) {
        if (StringUtils.isEmpty(deviceId)) {
            LogUtils.e(context.getString(R.string.input_device_no));
            return;
        }

        if (StringUtils.isEmpty(newValue)) {
            LogUtils.e(context.getString(R.string.device_name_cannot_be_empty));
            return;
        }

        getView().showProgress(null, false);
        FarmRepository.getInstance().editDeviceName(DeviceParams.renameDeviceParams(deviceId, deviceType, newValue), new HttpSubscriber<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                getView().showLoading();
                // Apart from the toast, the new name leaves this presenter only through this event
                // carrying deviceId and newValue.
                EventBus.getDefault().post(new TextEvent(deviceId, newValue));
                getView().showToast(context.getString(R.string.device_rename_success));
            }

            @Override
            public void onFail(NBIHttpStatus error) {
                getView().showLoading();
                // An auth failure shows a non-cancelable dialog with the server message, and its
                // OK runs dismissAndFinish.
                if (error == NBIHttpStatus.FAIL_AUTH) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setMessage(error.message);
                    builder.addAction(R.string.dialog_ok, (dialog, which) -> dismissAndFinish(dialog, which));
                    builder.setCancelable(false).create().show();
                } else {

                    getView().showToast(error.toastMsg());
                    // Other failures reopen the rename dialog, and since showRenameDialog prefers
                    // newValue, the field shows the name that failed: old "Pump" and tried "Pump
                    // A" gives a field reading "Pump A".
                    showRenameDialog(deviceId, deviceType, oldValue, newValue);

                }
            }
        }));
    }

    /**
     * Closes the auth dialog, then asks the view to dismiss its own dialog.
     */
    private void  dismissAndFinish(QMUIDialog dialog, int which){
        dialog.dismiss();
        getView().dismissDialog();
    }


    /**
     * Sends only the user parameters; the list reaches the view only when it implements
     * DeviceListView, and a failure just shows a toast.
     */
    public void loadControlDevices() {
        getView().showProgress(null, false);
        FarmRepository.getInstance().getIrrigationList(RequestParams.getParamsWithUser(), new HttpSubscriber<>(new HttpListener<ArrayList<NBIControlDeviceListBean>>() {
            @Override
            public void onSuccess(ArrayList<NBIControlDeviceListBean> nbiControlDeviceListBeans) {
                if (getView() instanceof DeviceListView) {
                    ((DeviceListView) getView()).showControlDevices(nbiControlDeviceListBeans);
                }
                getView().showLoading();
            }

            @Override
            public void onFail(NBIHttpStatus error) {
                getView().showToast(error.toastMsg());
                getView().showLoading();
            }
        }));
    }

    public void loadDeviceLogs(String sn_no, String day, boolean isRefresh) {
        // An empty serial stops here with a toast; no request is sent and page is unchanged.
        if (StringUtils.isEmpty(sn_no)) {
            getView().showToast(context.getString(R.string.load_device_log_failed));
            return;
        }
        // DeviceParams.deviceLogParams applies the same default, so day is "1" either way.
        if (StringUtils.isEmpty(day)) {
            LogUtils.w("默认选择1天了，因为传入的day值为空");
            day = "1";
        }
        // A refresh always asks for page 1, and load-more asks for page; unlike the other loads,
        // no showProgress call precedes this request.
        FarmRepository.getInstance().getHandleLog(DeviceParams.deviceLogParams(sn_no, day, isRefresh ? 1 : page), new HttpSubscriber<>(new HttpListener<NBIDeviceHandlerLogBean>() {
            @Override
            public void onSuccess(NBIDeviceHandlerLogBean logBean) {
                if (isRefresh) {
                    page = 2;
                } else {
                    page++;
                }
                if (getView() instanceof DeviceDetailView) {
                    ((DeviceDetailView) getView()).showDeviceLogs(logBean.log, isRefresh);
                }
                getView().showLoading();
            }

            @Override
            public void onFail(NBIHttpStatus error) {
                getView().showToast(error.toastMsg());
                getView().showLoading();
                // Stops the detail screen's refresh indicator; the success path does not call
                // setRefreshing here.
                if (getView() instanceof DeviceDetailView) {
                    ((DeviceDetailView) getView()).setRefreshing(false);
                }
            }
        }));
    }

    public void loadDeviceForm(String physical_sn, String type, boolean showProgress) {
        // Reuses the load_device_log_failed message for an empty serial, and nothing is sent.
        if (StringUtils.isEmpty(physical_sn)) {
            getView().showToast(context.getString(R.string.load_device_log_failed));
            return;
        }
        if (showProgress) {
            getView().showProgress(null, false);
        } else {
            getView().showProgress(null, false);
        }
        // Built by deviceListParams, so an empty type omits device_type from the request.
        FarmRepository.getInstance().getDeviceInfo(DeviceParams.deviceListParams(physical_sn, type), new HttpSubscriber<>(new HttpListener<NBIDeviceFormBean>() {
            @Override
            public void onSuccess(NBIDeviceFormBean formBean) {
                if (getView() instanceof DeviceDetailView) {
                    ((DeviceDetailView) getView()).showDeviceForm(formBean);
                }
                getView().showLoading();
            }


            @Override

            public void onFail(NBIHttpStatus error) {
                getView().showToast(error.toastMsg());
                getView().showLoading();
                if (getView() instanceof  DeviceDetailView){
                    ((DeviceDetailView)getView()).setRefreshing(false);
                }
            }
        }));
    }

    /**
     * No serial check here; both arguments go out as given, under physical_sn and sn_type.
     */
    public void loadDeviceFlow(String physical_sn, String type) {
        getView().showProgress(null, false);
        HashMap<String, Object> params = DeviceParams.deviceFlowParams(physical_sn, type);
        FarmRepository.getInstance().getResidualFlow(params, new HttpSubscriber<>(new HttpListener<NBIDeviceFlowBean>() {
            @Override
            public void onSuccess(NBIDeviceFlowBean lastFlow) {
                if (getView() instanceof DeviceDetailView) {
                    ((DeviceDetailView) getView()).showDeviceFlow(lastFlow);
                }
                getView().showLoading();
            }

            @Override
            public void onFail(NBIHttpStatus error) {
                // Unlike the form and log loads, failures here do not call setRefreshing.
                getView().showToast(error.toastMsg());
                getView().showLoading();
            }
        }));
    }

    public void unbindDevice(String physicalSn, String deviceType) {
        // Both the serial and the device type must be non-empty; each miss is logged and toasted,
        // and nothing is sent.
        if (StringUtils.isEmpty(physicalSn)) {
            LogUtils.e(context.getString(R.string.input_device_no));
            getView().showToast(context.getString(R.string.input_device_no));
            return;
        }

        if (StringUtils.isEmpty(deviceType)) {
            LogUtils.e(context.getString(R.string.wrong_scan_code));
            getView().showToast(context.getString(R.string.wrong_scan_code));
            return;
        }

        getView().showProgress(null, false);
        HashMap<String, Object> params = DeviceParams.deviceFormParams(physicalSn, deviceType);
        FarmRepository.getInstance().cutDevice(params, new HttpSubscriber<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                // On success the order is: the unbind view callback, then the single-argument
                // TextEvent, then showLoading and the toast.
                if (getView() instanceof DeviceUnbindView) {
                    ((DeviceUnbindView) getView()).onDeviceUnbound(physicalSn);
                }
                EventBus.getDefault().post(new TextEvent(physicalSn));
                getView().showLoading();

                getView().showToast(context.getString(R.string.device_unbind_success));
            }

            @Override
            public void onFail(NBIHttpStatus error) {
                getView().showLoading();
                // Auth failures are handled as in renameDevice; other failures toast and stop a
                // detail screen's refresh, with no retry dialog.
                if (error == NBIHttpStatus.FAIL_AUTH) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                    builder.setMessage(error.message);
                    builder.addAction(R.string.dialog_ok, (dialog, which) -> dismissAndFinish(dialog, which));

                    builder.setCancelable(false).create().show();
                } else {

                    getView().showToast(error.toastMsg());
                    if (getView() instanceof DeviceDetailView) {
                        ((DeviceDetailView) getView()).setRefreshing(false);
                    }
                }


            }
        }));
    }
}
