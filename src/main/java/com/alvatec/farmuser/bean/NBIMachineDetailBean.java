/*
 * Wraps one machine's info object and exposes its fields through delegating getters and setters,
 * so a detail bean and any other holder of the same info object see each other's changes. The
 * no-argument constructor starts from an empty info object, while the other keeps the one it is
 * given. If that is null, every method except getInfo and setInfo throws NullPointerException.
 * NBIMachineInfo adds price, style, type id and url id on top of the machine fields it inherits.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

public class NBIMachineDetailBean implements NBIBaseBean {
    private NBIMachineInfo info;

    public NBIMachineDetailBean(NBIMachineInfo info) {
        this.info = info;
    }

    public NBIMachineDetailBean() {
        info = new NBIMachineInfo();
    }

    public NBIMachineInfo getInfo() {
        return info;
    }

    public String getMachine_id() {
        return info.getMachine_id();
    }

    public String getMachine_name() {
        return info.getMachine_name();
    }

    /**
     * Reads the nested class's private field directly, which Java allows from the enclosing class;
     * the result equals info.getPrice().
     */
    public String getPrice() {
        return info.price;
    }

    /**
     * Joins the stored url, an underscore, the given suffix, a dot and the url type: url "pic/m1",
     * suffix "small" and type "jpg" give "pic/m1_small.jpg". A null part is joined as the text
     * "null".
     */
    public String getRealUrl(String url ){
        return getUrl() + "_" + url + "." + getUrl_type();
    }

    public String getStyle() {
        return info.style;
    }

    public String getType_id() {
        return info.type_id;
    }

    public String getType_name() {
        return info.getType_name();
    }

    public String getUrl() {
        return info.getUrl();
    }

    public String getUrl_id() {
        return info.url_id;
    }

    public String getUrl_type() {
        return info.getUrl_type();
    }

    public boolean isGif() {
        return info.isGif();
    }

    public boolean isSelected() {
        return info.isSelected();
    }

    public void setInfo(NBIMachineInfo info) {
        this.info = info;
    }

    public void setMachine_id(String machine_id) {
        info.setMachine_id(machine_id);
    }

    public void setMachine_name(String machine_name) {
        info.setMachine_name(machine_name);
    }

    public void setPrice(String price) {
        info.price = price;
    }

    public void setSelected(boolean selected) {
        info.setSelected(selected);
    }

    public void setStyle(String style) {
        info.style = style;
    }

    public void setType_id(String type_id) {
        info.type_id = type_id;
    }

    public void setType_name(String type_name) {
        info.setType_name(type_name);
    }

    public void setUrl(String url) {
        info.setUrl(url);
    }

    public void setUrl_id(String url_id) {
        info.url_id = url_id;
    }

    public void setUrl_type(String url_type) {
        info.setUrl_type(url_type);
    }

    /**
     * Prints only the info object's JSON, so the output has no outer "info" key.
     */
    @Override
    public String toString() {
        return info.toString();
    }


    public static class NBIMachineInfo extends NBIMissionInfoBean.NBIMachineBean {
        private String price;
        private String style;
        private String type_id;
        private String url_id;

        public String getPrice() {
            return price;
        }

        public String getStyle() {
            return style;
        }

        public String getType_id() {
            return type_id;
        }

        public String getUrl_id() {
            return url_id;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }

        /**
         * Gson also writes the fields inherited from the superclass, so this JSON covers the whole
         * machine record.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
