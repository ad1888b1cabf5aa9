/*
 * Declares the greenhouse and crop endpoints as Retrofit POST calls with JSON bodies built from
 * the HashMap params. Each returns an Observable of NBIHttpResponse, which FarmRepository unwraps
 * through subscribeResponse before calling HttpSubscriber callers.
 */
package com.alvatec.farmuser.api;

import com.alvatec.farmuser.bean.NBICropListBean;
import com.alvatec.farmuser.bean.NBIGreenRegionBean;
import com.alvatec.farmuser.external.retrofit.NBIHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GreenhouseApi {
    /**
     * These paths start with lowercase mobile/, while DeviceApi uses Mobile/; Retrofit sends each
     * path exactly as written.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("mobile/greenhouse/saveRegion")
    Observable<NBIHttpResponse<Object>> saveRegion(@Body HashMap<String, Object> params);

    /**
     * The method name differs from its endpoint, fetchDataBySelf.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("mobile/greenhouse/fetchDataBySelf")
    Observable<NBIHttpResponse<NBICropListBean>> fetchCropData(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("mobile/crop/addCropVariety")
    Observable<NBIHttpResponse<Object>> addCropVariety(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("mobile/greenhouse/getRegionList")
    Observable<NBIHttpResponse<ArrayList<NBIGreenRegionBean>>> getRegionList(@Body HashMap<String, Object> params);
}
