/*
 * Builds the user-scoped parameter map for the plan overview request, adding fixed type and status
 * values plus the page number.
 */
package com.alvatec.farmuser.plan;

import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.HashMap;

public class PlanQuery extends RequestParams {


    public static HashMap<String, Object> buildParams(int page, boolean append_limit){
        HashMap<String, Object> params = getParamsWithUser( );
        params.put("type", 3);

        params.put("status", 3);

        params.put("page", page);
        // Limit 20 only when requested; PlanPresenter always passes true and relies on that size.
        if(append_limit){
            params.put("limit", 20);
        }
        return params;
    }

}
