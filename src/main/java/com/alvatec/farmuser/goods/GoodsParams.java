/*
 * Builds the request maps for goods calls on top of RequestParams.getParamsWithUser.
 */
package com.alvatec.farmuser.goods;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.HashMap;

public class GoodsParams extends RequestParams {

    public static HashMap<String, Object> buildGoodsParams(String unitString, boolean isConfirm) {
        HashMap<String, Object> map = getParamsWithUser();
        map.put("name", unitString);
        // An unconfirmed save adds type 2 and a confirmed one adds status 1, so the map never
        // carries both. Example: ("Corn", false) gives name=Corn and type=2.
        if (!isConfirm) {
            map.put("type", 2);
        } else {
            map.put("status", 1);
        }
        return map;
    }

    public static HashMap<String, Object> buildGoodsIdParams(String unitId) {
        HashMap<String, Object> map = getParamsWithUser();
        // A null or empty id leaves goods_id out, so the request is sent without it.
        if (!StringUtils.isEmpty(unitId)) {
            map.put("goods_id", unitId);
        }

        return map;
    }
}
