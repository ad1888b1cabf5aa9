/*
 * Turns screen requests into HTTP calls and routes each result back to the caller's Observer. On
 * its first call, getInstance builds the single repository and fills static fields with one
 * Retrofit proxy per API interface. Each public method picks a proxy call and hands its Observable
 * to subscribeResponse, or for harvest records to subscribeRecords. Both first check connectivity,
 * then run the request on the io scheduler, check the server status and deliver data or an error
 * on the Android main thread. Failing statuses are also posted to the default EventBus as
 * ResumeEvent, AddressEvent or BooleanEvent.
 */
package com.alvatec.farmuser.api;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIControlDeviceListBean;
import com.alvatec.farmuser.bean.NBICropListBean;
import com.alvatec.farmuser.bean.NBIDeviceFlowBean;
import com.alvatec.farmuser.bean.NBIDeviceFormBean;
import com.alvatec.farmuser.bean.NBIDeviceHandlerLogBean;
import com.alvatec.farmuser.bean.NBIGreenRegionBean;
import com.alvatec.farmuser.bean.NBIHarvestRecordResult;
import com.alvatec.farmuser.bean.NBIPlanOverviewBean;
import com.alvatec.farmuser.bean.NBIUnitBean;
import com.alvatec.farmuser.event.AddressEvent;
import com.alvatec.farmuser.event.BooleanEvent;
import com.alvatec.farmuser.event.FlagEvent;
import com.alvatec.farmuser.event.ResumeEvent;
import com.alvatec.farmuser.external.retrofit.ApiException;
import com.alvatec.farmuser.external.retrofit.HttpSubscriber;
import com.alvatec.farmuser.external.retrofit.NBIHttpEmptyResponse;
import com.alvatec.farmuser.external.retrofit.NBIHttpResponse;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;
import com.alvatec.farmuser.external.retrofit.NoAuthException;
import com.alvatec.farmuser.external.retrofit.RetrofitClient;
import com.alvatec.farmuser.external.retrofit.TokenAvailableException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class FarmRepository {
    /**
     * Monitor for the inner check in getInstance; because the method is also static synchronized,
     * creation runs under both locks.
     */
    private static final Object lock = new Object();
    /**
     * Set once by getInstance and never reset afterwards.
     */
    private static FarmRepository instance;

    /**
     * Proxies filled by initApis. Some names differ from the type they hold: weatherApi is a
     * FieldService, planApi a FarmingService, userApi a WarehouseService and sensorApi a
     * DeviceService.
     */
    private static ConfigApi configApi;
    private static FieldService weatherApi = null;
    private static GreenhouseApi greenhouseApi = null;
    private static OrderService reportApi = null;
    private static FarmingService planApi = null;
    private static DeviceService sensorApi = null;
    private static UnitApi unitApi = null;
    private static WarehouseService userApi = null;
    private static OrderApi orderApi;
    private static ExportApi exportApi;
    private static FarmApi farmApi = null;
    private static DeviceApi deviceApi = null;
    private static ShopService messageApi = null;
    private static RecoveryApi recoveryApi = null;

    static {
        new com.google.gson.Gson();
    }

    /**
     * initApis runs right after the instance is assigned and while the locks are still held.
     * Callers can reach the instance methods only once the static proxies are set.
     */
    public static synchronized FarmRepository getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FarmRepository();
                    initApis();
                }
            }
        }
        return instance;
    }

    private FarmRepository() {
    }

    /**
     * A new API interface needs a field and a createService line here. Without them its field
     * stays null, and any call through it throws NullPointerException.
     */
    private static void initApis() {
        farmApi = RetrofitClient.getInstance().createService(FarmApi.class);
        configApi = RetrofitClient.getInstance().createService(ConfigApi.class);
        weatherApi = RetrofitClient.getInstance().createService(FieldService.class);
        greenhouseApi = RetrofitClient.getInstance().createService(GreenhouseApi.class);
        reportApi = RetrofitClient.getInstance().createService(OrderService.class);
        planApi = RetrofitClient.getInstance().createService(FarmingService.class);
        sensorApi = RetrofitClient.getInstance().createService(DeviceService.class);
        unitApi = RetrofitClient.getInstance().createService(UnitApi.class);
        userApi = RetrofitClient.getInstance().createService(WarehouseService.class);
        deviceApi = RetrofitClient.getInstance().createService(DeviceApi.class);
        messageApi = RetrofitClient.getInstance().createService(ShopService.class);
        orderApi = RetrofitClient.getInstance().createService(OrderApi.class);
        exportApi = RetrofitClient.getInstance().createService(ExportApi.class);
        recoveryApi = RetrofitClient.getInstance().createService(RecoveryApi.class);
    }

    private void subscribeRecords(Observable<NBIHarvestRecordResult> observable, Observer<NBIHarvestRecordResult> subscriber) {
        // When NetworkUtils.isConnected() is false the observable is never subscribed, so the subscriber
        // gets no onSubscribe, onNext or onError; only FlagEvent(false) and the no_internet string
        // signal it.
        if (!NetworkUtils.isConnected()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new FlagEvent(false));
            ToastUtils.showShort(NBIApplication.getContext().getString(R.string.no_internet));
        } else {
            // The request and the HarvestRecordMapper status check run on the io scheduler.
            // observeOn after map moves only delivery to the main thread, so onNext and errors
            // thrown by the mapper reach the Observer there.
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(HarvestRecordMapper.INSTANCE)
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Offline handling matches subscribeRecords: nothing is subscribed, so the Observer gets no
     * callbacks, only the FlagEvent and the toast. Online, the map step unwraps NBIHttpResponse
     * into its data, or turns a failing status into an exception that arrives as onError.
     */
    private <T> void subscribeResponse(Observable<NBIHttpResponse<T>> observable, Observer<T> subscriber) {
        if (!NetworkUtils.isConnected()) {
            FlagEvent event = new FlagEvent(false);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
            ToastUtils.showShort(NBIApplication.getContext().getString(R.string.no_internet));
        } else {
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new Function<NBIHttpResponse<T>, T>() {
                        @Override
                        public T apply(NBIHttpResponse<T> response) throws Exception {
                            // On SUCCESS only the data is passed on. If the data is null, RxJava
                            // 2's map rejects the null and the Observer gets onError with a
                            // NullPointerException instead of onNext.
                            if (response.getStatus() == NBIHttpStatus.SUCCESS.code) {
                                // The wrapper is dropped after this step, so the status and
                                // message are copied into an NBIHttpEmptyResponse payload for the
                                // Observer to read.
                                if (response.getData() instanceof NBIHttpEmptyResponse) {
                                    ((NBIHttpEmptyResponse) response.getData()).setCode(response.getStatus());
                                    ((NBIHttpEmptyResponse) response.getData()).setMessage(response.getMessage());
                                }
                                return response.getData();
                            } else if (response.getStatus() == NBIHttpStatus.FAIL_TOKEN_UNACCESS.code) {
                                // The event is posted before the throw, so listeners learn of the
                                // token status while the caller only sees onError with
                                // TokenAvailableException.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ResumeEvent());
                                throw new TokenAvailableException();
                            } else if (response.getStatus() == NBIHttpStatus.NEED_TO_PAY.code) {
                                // The server message travels in AddressEvent, and the ApiException
                                // carries the fixed text 不弹框 in its place.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new AddressEvent(response.getMessage()));
                                throw new ApiException(response.getStatus(), "不弹框");
                            }else if (response.getStatus() == NBIHttpStatus.FAIL_AUTH.code) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new BooleanEvent(true));
                                // Writes into the static NBIHttpStatus.FAIL_AUTH object that every
                                // request shares, before the exception is built, so it holds the
                                // message of the latest FAIL_AUTH response.
                                NBIHttpStatus.FAIL_AUTH.message = response.getMessage();
                                throw new NoAuthException(NBIHttpStatus.FAIL_AUTH);
                            } else {
                                // Any other status, including codes not listed above, becomes an
                                // ApiException with the server's status and message.
                                throw new ApiException(response.getStatus(), response.getMessage());
                            }
                        }
                    })
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Like every public method here, it starts the request at once and reports only through the
     * Observer. When online, the Disposable from onSubscribe is the only handle for cancelling it.
     */
    public void addPlanSpecification(HashMap<String, Object> params, Observer<Object> subscriber) {
        subscribeResponse(planApi.addFarmingCate(params), subscriber);
    }

    /**
     * When machine is true the params go to userApi.addMachineType, otherwise to userApi.addStore;
     * both get the same status handling.
     */
    public void saveUnit(HashMap<String, Object> params, Observer<Object> subscriber, boolean machine) {
        subscribeResponse(machine ? userApi.addMachineType(params) : userApi.addStore(params), subscriber);
    }

    public void addRecoverySpecification(HashMap<String, Object> params, Observer<Object> subscriber) {
        subscribeResponse(recoveryApi.addSpecification(params), subscriber);
    }

    /**
     * subscribeResponse takes an Observer, so HttpSubscriber must implement Observer for this call
     * to compile.
     */
    public void saveRegion(HashMap<String, Object> params, HttpSubscriber<Object> subscriber) {
        subscribeResponse(greenhouseApi.saveRegion(params), subscriber);
    }

    public void addCropVariety(HashMap<String, Object> params, HttpSubscriber<Object> subscriber) {
        subscribeResponse(greenhouseApi.addCropVariety(params), subscriber);
    }

    public void editDeviceName(HashMap<String, Object> params, Observer<Object> subscriber) {
        subscribeResponse(deviceApi.editDeviceName(params), subscriber);
    }

    public void getIrrigationList(HashMap<String, Object> params, Observer<ArrayList<NBIControlDeviceListBean>> subscriber) {
        subscribeResponse(deviceApi.getIrrigationList(params), subscriber);
    }

    public void fetchCropData(HashMap<String, Object> params, HttpSubscriber<NBICropListBean> subscriber) {
        subscribeResponse(greenhouseApi.fetchCropData(params), subscriber);
    }

    public void getDeviceInfo(HashMap<String, Object> params, Observer<NBIDeviceFormBean> subscriber) {
        subscribeResponse(deviceApi.getDeviceInfo(params), subscriber);
    }

    public void getHandleLog(HashMap<String, Object> params, Observer<NBIDeviceHandlerLogBean> subscriber) {
        subscribeResponse(deviceApi.getHandleLog(params), subscriber);
    }

    public void getUnitList(HashMap<String, Object> params, Observer<ArrayList<NBIUnitBean>> subscriber) {
        subscribeResponse(userApi.getUnitList(params), subscriber);
    }

    /**
     * The only method routed through subscribeRecords, because getHarvestRecords returns
     * NBIHarvestRecordResult without the NBIHttpResponse wrapper. The subscriber gets the whole
     * result, status included.
     */
    public void getHarvestRecords(HashMap<String, Object> params, Observer<NBIHarvestRecordResult> subscriber) {
        subscribeRecords(recoveryApi.getHarvestRecords(params), subscriber);
    }

    public void getPlanOverview(HashMap<String, Object> params, Observer<NBIPlanOverviewBean> subscriber) {
        subscribeResponse(planApi.getPlanOverview(params), subscriber);
    }

    public void getRegionList(HashMap<String, Object> params, HttpSubscriber<ArrayList<NBIGreenRegionBean>> subscriber) {
        subscribeResponse(greenhouseApi.getRegionList(params), subscriber);
    }

    public void getResidualFlow(HashMap<String, Object> params, Observer<NBIDeviceFlowBean> subscriber) {
        subscribeResponse(deviceApi.getResidualFlow(params), subscriber);
    }

    public void cutDevice(HashMap<String, Object> params, Observer<Object> subscriber) {
        subscribeResponse(deviceApi.cutDevice(params), subscriber);
    }
}
