/*
 * Retrofit interface with two POST endpoints under Mobile/Farming. Each sends a HashMap as a JSON
 * body and returns an RxJava Observable of an NBIHttpResponse: a plan overview bean for the first,
 * an untyped Object for the second.
 */
package com.alvatec.farmuser.api;

import com.alvatec.farmuser.bean.NBIPlanOverviewBean;
import com.alvatec.farmuser.external.retrofit.NBIHttpResponse;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FarmingService {

    /** 农事详情1 */
    @POST("Mobile/Farming/getPlanOverview")
    @Headers("Content-Type: application/json;charset=UTF-8")
    io.reactivex.Observable<NBIHttpResponse<NBIPlanOverviewBean>> getPlanOverview(@Body HashMap<String, Object> params);

    /** 添加农事种类 */
    @POST("Mobile/Farming/addFarmingCate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    io.reactivex.Observable<NBIHttpResponse<Object>> addFarmingCate(@Body HashMap<String, Object> params);
}
