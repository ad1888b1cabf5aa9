/*
 * Describes one harvest specification that belongs to a farm, and prints itself as JSON of its
 * four fields through a new Gson instance each call.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

public class NBIHarvestSpecificationBean implements NBIBaseBean {
    public String farm_id;
    public String created_at;
    public String name;
    public String id;

    public NBIHarvestSpecificationBean(){}

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
