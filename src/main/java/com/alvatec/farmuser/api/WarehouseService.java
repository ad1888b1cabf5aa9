/*
 * Retrofit interface with three POST endpoints under Mobile/Warehouse, each sending a HashMap as a
 * JSON body. The unit list call yields an Observable of an NBIHttpResponse holding an ArrayList of
 * unit beans. The machine type and store calls yield an untyped Object payload.
 */
package com.alvatec.farmuser.api;

import com.alvatec.farmuser.bean.NBIUnitBean;
import com.alvatec.farmuser.external.retrofit.NBIHttpResponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface WarehouseService {


    /** 库存单位列表 */
    @POST("Mobile/Warehouse/getUnitList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    io.reactivex.Observable<NBIHttpResponse<ArrayList<NBIUnitBean>>> getUnitList(@Body HashMap<String, Object> params);
    /** 新增农机原件种类 */
    @POST("Mobile/Warehouse/addMachineType")
    @Headers("Content-Type: application/json;charset=UTF-8")
    io.reactivex.Observable<NBIHttpResponse<Object>> addMachineType(@Body HashMap<String, Object> params);
    /** 新增库房 */
    @POST("Mobile/Warehouse/addStore")
    @Headers("Content-Type: application/json;charset=UTF-8")
    io.reactivex.Observable<NBIHttpResponse<Object>> addStore(@Body HashMap<String, Object> params);
}
