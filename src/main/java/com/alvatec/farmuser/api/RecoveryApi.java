/*
 * Declares the harvest-record and specification endpoints. getHarvestRecords returns
 * NBIHarvestRecordResult directly rather than inside NBIHttpResponse, so FarmRepository checks it
 * with HarvestRecordMapper instead of subscribeResponse.
 */
package com.alvatec.farmuser.api;

import com.alvatec.farmuser.bean.NBIHarvestRecordResult;
import com.alvatec.farmuser.external.retrofit.NBIHttpResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RecoveryApi {
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("mobile/recovery/revoceryStatisticsList")
    Observable<NBIHarvestRecordResult> getHarvestRecords(@Body HashMap<String, Object> params);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Mobile/recovery/addSpecification")
    Observable<NBIHttpResponse<Object>> addSpecification(@Body HashMap<String, Object> params);
}
