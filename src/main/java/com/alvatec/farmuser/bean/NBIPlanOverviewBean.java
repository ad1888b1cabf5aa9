/*
 * Holds a plan overview: the total count of plan tasks, the task list, and the greenhouse and
 * farming entries, each entry having an id and a name stored as strings. Only getters and setters
 * are defined, and the lists are stored and returned as given.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIPlanOverviewBean implements NBIBaseBean {

    /**
     * total : 2  计划任务全部数量
     * list : [{"status":"1","name":"黄台4号汇流箱_11测试","sEdge_id":"DD1547EE-3BBC-E751-8F5F-BB8B694C09CA"}]
     * green : [{"green_house_id":"4","green_house_name":"4号大棚"}]
     * farming : [{"farming_id":"2","farming_name":"乌台1号汇流箱_1"}]
     */

    private int total;
    private ArrayList<NBIMissionDetailBean> list;
    private ArrayList<NBIGreenEntity> green;
    private ArrayList<NBIFarmingEntity> farming;

    /**
     * total is an int, unlike the string ids inside the entries, and is stored independently of
     * the list's size.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored reference, so changes made by the caller show up in this bean. It is null
     * while unset.
     */
    public ArrayList<NBIMissionDetailBean> getList() {
        return list;
    }

    public void setList(ArrayList<NBIMissionDetailBean> list) {
        this.list = list;
    }

    public ArrayList<NBIGreenEntity> getGreen() {
        return green;
    }

    public void setGreen(ArrayList<NBIGreenEntity> green) {
        this.green = green;
    }

    public ArrayList<NBIFarmingEntity> getFarming() {
        return farming;
    }

    public void setFarming(ArrayList<NBIFarmingEntity> farming) {
        this.farming = farming;
    }

    /**
     * One item of the farming array, with farming_id and farming_name held as strings such as "2".
     */
    public static class NBIFarmingEntity {
        /**
         * farming_id : 2
         * farming_name : 乌台1号汇流箱_1
         */

        private String farming_id;
        private String farming_name;

        public String getFarming_id() {
            return farming_id;
        }

        public void setFarming_id(String farming_id) {
            this.farming_id = farming_id;
        }

        public String getFarming_name() {
            return farming_name;
        }

        public void setFarming_name(String farming_name) {
            this.farming_name = farming_name;
        }
    }

    /**
     * One item of the green array, pairing a greenhouse id such as "4" with its name.
     */
    public static class NBIGreenEntity {
        /**
         * green_house_id : 4
         * green_house_name : 4号大棚
         */

        private String green_house_id;
        private String green_house_name;

        public String getGreen_house_id() {
            return green_house_id;
        }

        public void setGreen_house_id(String green_house_id) {
            this.green_house_id = green_house_id;
        }

        public String getGreen_house_name() {
            return green_house_name;
        }

        public void setGreen_house_name(String green_house_name) {
            this.green_house_name = green_house_name;
        }
    }
}
