/*
 * Holds the detail of one mission as Gson parses it: creation and finish times, repeat settings,
 * status, remark, and lists of devices, goods, machines and workers. The leader field is declared
 * as Object, so Gson fills it with a LinkedTreeMap. getLeaderObject turns that map into an
 * NBIWorkerBean and stores the result back into the field. Three nested Parcelable beans support
 * the mission: workers, machines with a selection flag and an image URL builder, and images whose
 * URL gets the app-wide AppUtils.imageSize suffix. isFinished follows the same rule as the mission
 * detail: status must be the string "3".
 */
package com.alvatec.farmuser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.alvatec.farmuser.AppUtils;

import java.util.ArrayList;

public class NBIMissionInfoBean implements NBIBaseBean {
    private String created;
    private ArrayList<NBIDeviceBean> device;
    private String farming_id;
    private String farming_name;
    private String finished;
    private ArrayList<NBIGoodsBean> goods;
    private String green_house_name;
    private String is_repeat;
    /**
     * Can hold null, a Gson LinkedTreeMap, or an NBIWorkerBean once getLeaderObject or setLeader
     * has run. getLeader returns whichever form is currently stored.
     */
    private Object leader;
    private ArrayList<NBIMachineBean> machine;
    private String pipe_name;
    private String plan_id;
    private String remark;
    private String repeat_day;
    private String status;
    private String type;
    private ArrayList<NBIWorkerBean> worker;

    /**
     * A public field with no accessors, read and written directly by callers.
     */
    public ArrayList<ImageBean> imageBeans;

    public String getCreated() {
        return created;
    }

    public ArrayList<NBIDeviceBean> getDevice() {
        return device;
    }

    public String getFarming_id() {
        return farming_id;
    }

    public String getFarming_name() {
        return farming_name;
    }

    public String getFinished() {
        return finished;
    }

    public ArrayList<NBIGoodsBean> getGoods() {
        return goods;
    }

    public String getGreen_house_name() {
        return green_house_name;
    }

    public String getIs_repeat() {
        return is_repeat;
    }

    public Object getLeader() {
        return leader;
    }

    /**
     * A map is re-serialized to JSON and parsed as NBIWorkerBean, and an existing bean is cast.
     * Anything else, including null or a plain string, yields null. The result replaces leader, so
     * later calls take the cast branch and toString then serializes the bean form. An unrecognized
     * value is lost and becomes null.
     */
    public NBIWorkerBean getLeaderObject() {
        NBIWorkerBean leaderObj;
        if (getLeader() instanceof LinkedTreeMap) {
            // leader parsed as a generic map; convert it into a worker bean
            Gson gson = new Gson();
            // The JSON round trip maps keys such as user_id and user_name onto the bean's fields
            // of the same names; keys with no matching field are dropped.
            leaderObj = gson.fromJson(gson.toJson(getLeader()), NBIWorkerBean.class);
        } else if (getLeader() instanceof NBIWorkerBean) {
            leaderObj = (NBIWorkerBean) getLeader();
        } else {
            leaderObj = null;
        }
        leader = leaderObj;
        return leaderObj;
    }

    public ArrayList<NBIMachineBean> getMachine() {
        return machine;
    }

    public String getPipe_name() {
        return pipe_name;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepeat_day() {
        return repeat_day;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public ArrayList<NBIWorkerBean> getWorker() {
        return worker;
    }

    /**
     * True only when status equals exactly "3"; null or any other text gives false.
     */
    public boolean isFinished() {
        return "3".equals(status);
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDevice(ArrayList<NBIDeviceBean> device) {
        this.device = device;
    }

    public void setFarming_id(String farming_id) {
        this.farming_id = farming_id;
    }

    public void setFarming_name(String farming_name) {
        this.farming_name = farming_name;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setGoods(ArrayList<NBIGoodsBean> goods) {
        this.goods = goods;
    }

    public void setGreen_house_name(String green_house_name) {
        this.green_house_name = green_house_name;
    }

    public void setIs_repeat(String is_repeat) {
        this.is_repeat = is_repeat;
    }

    public void setLeader(Object leader) {
        this.leader = leader;
    }

    public void setMachine(ArrayList<NBIMachineBean> machine) {
        this.machine = machine;
    }

    public void setPipe_name(String pipe_name) {
        this.pipe_name = pipe_name;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat_day(String repeat_day) {
        this.repeat_day = repeat_day;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorker(ArrayList<NBIWorkerBean> worker) {
        this.worker = worker;
    }

    /**
     * Serializes leader in whatever form it holds at that moment, either map or bean.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * One person on the mission, also used as the leader; score stays a string.
     */
    public static class NBIWorkerBean implements NBIBaseBean, Parcelable {
        private String user_id;
        private String user_name;
        private String user_url;
        private String score;

        public String getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_url() {
            return user_url;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_url(String user_url) {
            this.user_url = user_url;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public static final Creator<NBIWorkerBean> CREATOR = new Creator<NBIWorkerBean>() {
            @Override
            public NBIWorkerBean createFromParcel(Parcel source) {
                return new NBIWorkerBean(source);
            }

            @Override
            public NBIWorkerBean[] newArray(int size) {
                return new NBIWorkerBean[size];
            }
        };

        public NBIWorkerBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads the four strings in the same order that writeToParcel writes them.
         */
        protected NBIWorkerBean(Parcel in) {
            this.user_id = in.readString();
            this.user_name = in.readString();
            this.user_url = in.readString();
            this.score = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.user_name);
            dest.writeString(this.user_url);
            dest.writeString(this.score);
        }
    }

    /**
     * One machine with its image reference, plus a client-side selection flag that also travels
     * through the parcel.
     */
    public static class NBIMachineBean implements NBIBaseBean, Parcelable {
        private String machine_id;
        private String machine_name;
        private String type_name;
        private String url;
        private String url_type;

        public String getMachine_id() {
            return machine_id;
        }

        public String getMachine_name() {
            return machine_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_type() {
            return url_type;
        }

        /**
         * Joins the parts as url + "_" + param + "." + url_type. For url "m/1", param "200" and
         * url_type "png" the result is "m/1_200.png". A null part appears as the text "null".
         */
        public String getRealUrl(String param) {
            return getUrl() + "_" + param + "." + getUrl_type();
        }

        /**
         * True only when url is non-empty and url_type is exactly "gif"; the match is
         * case-sensitive, so "GIF" gives false.
         */
        public boolean isGif() {
            return ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(url_type) && "gif".equals(url_type);

        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public void setMachine_name(String machine_name) {
            this.machine_name = machine_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * Defaults to false and is written as the last byte of the parcel.
         */
        private boolean isSelected = false;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public static final Creator<NBIMachineBean> CREATOR = new Creator<NBIMachineBean>() {
            @Override
            public NBIMachineBean createFromParcel(Parcel source) {
                return new NBIMachineBean(source);
            }

            @Override
            public NBIMachineBean[] newArray(int size) {
                return new NBIMachineBean[size];
            }
        };

        public NBIMachineBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order matches writeToParcel: five strings, then the selection byte.
         */
        protected NBIMachineBean(Parcel in) {
            this.machine_id = in.readString();
            this.machine_name = in.readString();
            this.type_name = in.readString();
            this.url = in.readString();
            this.url_type = in.readString();
            this.isSelected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.machine_id);
            dest.writeString(this.machine_name);
            dest.writeString(this.type_name);
            dest.writeString(this.url);
            dest.writeString(this.url_type);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }
    }

    /**
     * One attached image, with public fields and no setters.
     */
    public static class ImageBean implements NBIBaseBean, Parcelable {
        public String url;
        public String url_id;
        public String url_type;

        /**
         * Adds the shared AppUtils.imageSize as a size suffix: url "p/q" with url_type "jpg"
         * becomes "p/q_" + imageSize + ".jpg".
         */
        public String getRealUrl() {
            return url + "_" + AppUtils.imageSize + "." + url_type;
        }

        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel source) {
                return new ImageBean(source);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };

        public ImageBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Private, so instances come from a Parcel only through CREATOR.
         */
        private ImageBean(Parcel in) {
            this.url = in.readString();
            this.url_id = in.readString();
            this.url_type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.url_id);
            dest.writeString(this.url_type);
        }
    }
}
