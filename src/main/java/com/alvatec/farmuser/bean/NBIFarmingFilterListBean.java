/*
 * Builds and holds the filter choices for a list: farming types and greenhouses. Each list can be
 * set directly, or rebuilt from NBIFarmingTypeBean or NBIGreenBean data, in which case every entry
 * starts unselected. Entries carry their own isSelected flag, which callers flip through
 * setSelected. All three classes use Gson for toString, so printing one shows its fields as JSON.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 耕种日列表的筛选项
 */
public class NBIFarmingFilterListBean implements NBIBaseBean {

    /**
     * Both lists stay null until a setter runs, so getters can return null.
     */
    private ArrayList<NBIFarmingFilter> farming;
    private ArrayList<NBIGreenFilter>   green;

    public ArrayList<NBIFarmingFilter> getFarming() {
        return farming;
    }

    public void setFarming(ArrayList<NBIFarmingFilter> farming) {
        this.farming = farming;
    }

    /**
     * Always replaces farming with a new list, so earlier selections are lost. When ObjectUtils.isNotEmpty(data) is
     * false, the list ends up empty, not null.
     */
    public void setFarmingFromTypeBean(ArrayList<NBIFarmingTypeBean> data) {
        farming = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(data)) {
            for (NBIFarmingTypeBean bean : data) {
                NBIFarmingFilter filter = new NBIFarmingFilter();
                filter.farming_id = bean.getId();
                filter.farming_name = bean.getName();
                // Set on purpose, so rebuilding always clears any earlier selection.
                filter.isSelected = false;
                farming.add(filter);
            }
        }
    }

    public ArrayList<NBIGreenFilter> getGreen() {
        return green;
    }

    public void setGreen(ArrayList<NBIGreenFilter> green) {
        this.green = green;
    }

    /**
     * Works like setFarmingFromTypeBean for greenhouses. It always replaces green with a new list,
     * which is empty when data is empty or null, and copies each id and name with the entry
     * unselected.
     */
    public void setGreenFromGreenBean(ArrayList<NBIGreenBean> data) {
        green = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(data)) {
            for (NBIGreenBean bean : data) {
                NBIGreenFilter filter = new NBIGreenFilter();
                filter.green_house_id = bean.id;
                filter.green_house_name = bean.name;
                filter.isSelected = false;
                green.add(filter);
            }
        }
    }

    public static class NBIFarmingFilter {
        private String  farming_id;
        private String  farming_name;
        private boolean isSelected;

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

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String toString() {
            // Gson writes the private fields by reflection, e.g.
            // {"farming_id":"3","farming_name":"x","isSelected":false}.
            return new Gson().toJson(this);
        }
    }

    public static class NBIGreenFilter {
        private String  green_house_id;
        private String  green_house_name;
        private boolean isSelected;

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

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    @Override
    public String toString() {
        // Serializes both lists as nested JSON arrays. A null list is left out, because Gson omits
        // null fields by default.
        return new Gson().toJson(this);
    }
}
