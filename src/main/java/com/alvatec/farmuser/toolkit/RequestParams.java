/*
 * Builds the HashMap bodies sent with requests: language, data format, source, and the app version
 * name and code. The language string comes from LanguageManager's numeric code.
 */
package com.alvatec.farmuser.toolkit;

import com.blankj.utilcode.util.AppUtils;
import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.data.Cache;
import com.alvatec.farmuser.data.User;

import java.util.HashMap;

/**
 * description: 请求参数
 */

public class RequestParams {

    /**
     * 获取通用请求参数
     */
    public static HashMap<String, Object> getCommonParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Stays cn when the code matches none of the branches below, e.g. a saved 7.
        String language = "cn";
        //多语言
        int lang = new LanguageManager(NBIApplication.Companion.getContext()).getLanguageCode();
        if (lang == 0) {
            language = String.valueOf(LanguageManager.getSystemLocale());
        } else if (lang == 2) {
            language = "en";
        } else if (lang == 1) {
            language = "cn";
        } else if (lang == 3) {
            language = "jp";
        }
        params.put("lang", language);
        //数据格式
        params.put("dataFormat", "json");
        //来源
        params.put("source", "app");
        //app 版本名称
        params.put("version", AppUtils.getAppVersionName());
        //app 版本代码
        params.put("version_code", AppUtils.getAppVersionCode());
        return params;
    }

    /**
     * 获取请求参数（读取当前用户，但不加入参数）
     */
    public static HashMap<String, Object> getParamsWithUser() {
        HashMap<String, Object> params = getCommonParams();
        getCurrentUser();
        return params;
    }

    /**
     * 获取当前用户
     */
    protected static User getCurrentUser() {
        // Reads the user held by the Cache singleton.
        return Cache.INSTANCE.getUser();
    }
}
