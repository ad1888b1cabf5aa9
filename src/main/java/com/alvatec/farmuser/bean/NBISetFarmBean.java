/*
 * Holds the details of one farm: ids and names, thumbnail URL, city_num, the user's role_id and
 * the latitude and longitude bounds in an NBILimitEntry. Apart from isAdmin, which reads role_id,
 * the members only store and return values. isMyself is a flag set on the object and appears
 * neither in the sample nor in toString.
 */
package com.alvatec.farmuser.bean;

/**
 * Describe:  设置中 基地详情
 */

public class NBISetFarmBean implements NBIBaseBean {

    /**
     * city_num : 1
     * farm_id : 1
     * farm_name : test
     * id : 113  商家的相对唯一id
     * limit : {"max_lat":"39.38586","min_lat":"39.167473","max_lng":"119.01185","min_lng":"117.26199"}
     * name :
     * thumb_url : http://127.0.0.1:8000/user/default.jpg
     */

    private String id;
    private String name;
    private String thumb_url;
    private String city_num;
    private String farm_id;
    private String farm_name;
    private NBILimitEntry limit;
    /**
     * role_id is absent from the sample above, and isAdmin is its only reader here.
     */
    private String role_id;
    private boolean isMyself;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getCity_num() {
        return city_num;
    }

    public String getFarm_id() {
        return farm_id;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public NBILimitEntry getLimit() {
        return limit;
    }

    public String getRole_id() {
        return role_id;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    /**
     * Every role_id except "4" counts as admin, including null or empty: "1" gives true and "4"
     * gives false.
     */
    public boolean isAdmin() {
        return !"4".equals(role_id);
    }

    public void setCity_num(String city_num) {
        this.city_num = city_num;
    }

    public void setFarm_id(String farm_id) {
        this.farm_id = farm_id;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public void setLimit(NBILimitEntry limit) {
        this.limit = limit;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }

    /**
     * Latitude and longitude bounds stored as decimal strings, for example max_lat "39.38586". The
     * values are not parsed or compared here.
     */
    public static class NBILimitEntry {
        /**
         * max_lat : 39.38586
         * min_lat : 39.167473
         * max_lng : 119.01185
         * min_lng : 117.26199
         */

        private String max_lat;
        private String min_lat;
        private String max_lng;
        private String min_lng;

        public String getMax_lat() {
            return max_lat;
        }

        public String getMin_lat() {
            return min_lat;
        }

        public String getMax_lng() {
            return max_lng;
        }

        public String getMin_lng() {
            return min_lng;
        }

        public void setMax_lat(String max_lat) {
            this.max_lat = max_lat;
        }

        public void setMin_lat(String min_lat) {
            this.min_lat = min_lat;
        }

        public void setMax_lng(String max_lng) {
            this.max_lng = max_lng;
        }

        public void setMin_lng(String min_lng) {
            this.min_lng = min_lng;
        }

        @Override
        public String toString() {
            // The outer toString embeds this text in place of limit, or "null" when limit is
            // unset.
            return "NBILimitEntry{" +
                    "max_lat='" + max_lat + '\'' +
                    ", min_lat='" + min_lat + '\'' +
                    ", max_lng='" + max_lng + '\'' +
                    ", min_lng='" + min_lng + '\'' +
                    '}';
        }
    }

    /**
     * Lists every field except isMyself.
     */
    @Override
    public String toString() {
        return "NBISetFarmBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", role_id='" + role_id + '\'' +
                ", farm_id='" + farm_id + '\'' +
                ", farm_name='" + farm_name + '\'' +
                ", city_num='" + city_num + '\'' +
                ", limit=" + limit +
                '}';
    }
}
