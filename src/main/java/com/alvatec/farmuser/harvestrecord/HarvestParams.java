/*
 * Builds the maps for harvest requests on top of the base user params: one map with only a name
 * and one paged map with optional date filters.
 */
package com.alvatec.farmuser.harvestrecord;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.HashMap;

public class HarvestParams extends RequestParams {

    public static HashMap<String, Object> buildNameParams(String remark) {
        HashMap<String, Object> map = getParamsWithUser();
        map.put("name", remark);
        return map;
    }

    /**
     * An empty date type or date value is left out of the map. page is passed as given and
     * per_page is fixed at 10.
     */
    public static HashMap<String, Object> buildPageParams(String dateType, String sortValue, int pageNum) {
        HashMap<String, Object> map = getParamsWithUser();
        if (ObjectUtils.isNotEmpty(dateType)) {
            map.put("date_type", dateType);
        }

        if (ObjectUtils.isNotEmpty(sortValue)) {
            map.put("date", sortValue);
        }

        map.put("page", pageNum);
        map.put("per_page", 10);
        return map;
    }
}
