/*
 * Static builders of request maps for the device endpoints DevicePresenter calls. Each starts from
 * getParamsWithUser() inherited from RequestParams and adds its own keys.
 */
package com.alvatec.farmuser.device;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.HashMap;

public class DeviceParams extends RequestParams {
    /**
     * DevicePresenter.loadDeviceForm uses this map, so an empty type leaves device_type out of
     * that request.
     */
    public static HashMap<String, Object> deviceListParams(String sn_no, String deviceType) {
        HashMap<String, Object> map = getParamsWithUser();
        // device_type is sent only when StringUtils.isEmpty(deviceType) is false; physical_sn is always sent.
        if (!StringUtils.isEmpty(deviceType)) {
            map.put("device_type", deviceType);
        }
        map.put("physical_sn", sn_no);
        return map;
    }

    public static HashMap<String, Object> deviceLogParams(String sn_no, String day, int page) {
        HashMap<String, Object> map = getParamsWithUser();
        map.put("physical_sn", sn_no);
        // DevicePresenter sends 1 on refresh; for example ("SN1", "", 3) gives physical_sn SN1,
        // page 3 and day "1".
        map.put("page", page);
        // day defaults to "1" when StringUtils.isEmpty(day) is true.
        map.put("day", StringUtils.isEmpty(day) ? "1" : day);
        return map;
    }

    public static HashMap<String, Object> renameDeviceParams(String deviceId, String type, String value) {
        HashMap<String, Object> map = getParamsWithUser();
        map.put("device_id", deviceId);
        // The value argument travels as name and the type argument as type.
        map.put("name", value);
        map.put("type", type);
        return map;
    }

    public static HashMap<String, Object> deviceFlowParams(String sn_no, String type) {
        HashMap<String, Object> map = getParamsWithUser();
        map.put("physical_sn", sn_no);
        // The type argument is sent under sn_type, not device_type.
        map.put("sn_type", type);
        return map;
    }

    /**
     * DevicePresenter.unbindDevice uses this map; unlike deviceListParams, it sends device_type
     * even when it is empty.
     */
    public static HashMap<String, Object> deviceFormParams(String physical_sn, String device_type) {
        HashMap<String, Object> map = getParamsWithUser();
        map.put("physical_sn", physical_sn);
        map.put("device_type", device_type);

        return map;
    }
}
