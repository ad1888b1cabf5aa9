/*
 * Builds the map for a paged list request: it starts from RequestParams.getParamsWithUser() and
 * adds the page number, the user id and fixed filter values.
 */
package com.alvatec.farmuser.request;

import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.HashMap;

public class ListParams extends RequestParams {
    public static HashMap<String, Object> buildParams(String uuid, int page) {
        HashMap<String, Object> params = RequestParams.getParamsWithUser();
        // The page size is stored as the string "10", while page, type and time are stored as
        // integers.
        params.put("limit", "10");
        params.put("page", page);
        params.put("type", 1);
        params.put("time", 1);
        params.put("user_id", uuid);
        return params;
    }
}
