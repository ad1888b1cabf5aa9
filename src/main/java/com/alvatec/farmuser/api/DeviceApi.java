/*
 * Declares the device endpoints as Retrofit POST calls. Each call sends its HashMap params as a
 * JSON body with a UTF-8 content type, and returns an RxJava Observable of NBIHttpResponse
 * wrapping a typed payload. FarmRepository creates the service through RetrofitClient and passes
 * each Observable to subscribeResponse, which checks the status and hands only the payload to the
 * caller. Paths are relative, so Retrofit resolves them against the client's base URL.
 */
package com.alvatec.farmuser.api;

import com.alvatec.farmuser.bean.NBIControlDeviceListBean;
import com.alvatec.farmuser.bean.NBIDeviceFlowBean;
import com.alvatec.farmuser.bean.NBIDeviceFormBean;
import com.alvatec.farmuser.bean.NBIDeviceHandlerLogBean;
import com.alvatec.farmuser.external.retrofit.NBIHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceApi {

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Mobile/Device/getDeviceInfo")
    Observable<NBIHttpResponse<NBIDeviceFormBean>> getDeviceInfo(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Mobile/AutoIrrigation/getIrrigationList")
    Observable<NBIHttpResponse<ArrayList<NBIControlDeviceListBean>>> getIrrigationList(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Mobile/UserPay/getResidualFlow")
    Observable<NBIHttpResponse<NBIDeviceFlowBean>> getResidualFlow(@Body HashMap<String, Object> params);

    /**
     * The payload is typed Object, so callers learn of success from onNext arriving rather than
     * from its content.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Mobile/Device/editDeviceName")
    Observable<NBIHttpResponse<Object>> editDeviceName(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Mobile/Device/cutDevice")
    Observable<NBIHttpResponse<Object>> cutDevice(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Mobile/Ctrldevice/getHandleLog")
    Observable<NBIHttpResponse<NBIDeviceHandlerLogBean>> getHandleLog(@Body HashMap<String, Object> params);
}
