/*
 * Holds a list of machine info records and can turn them into detail beans.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NBIMachineListBean implements NBIBaseBean {
    private ArrayList<NBIMachineDetailBean.NBIMachineInfo> list;

    /**
     * Returns a new list on each call. It is empty when the stored list is null or empty, and
     * never null. Each wrapper shares its info object with the stored list, so setters on a
     * returned bean change the stored entry too.
     */
    public ArrayList<NBIMachineDetailBean> getDetailBean() {
        ArrayList<NBIMachineDetailBean> list = new ArrayList<>();
        if (this.list != null && this.list.size() > 0) {
            for (NBIMachineDetailBean.NBIMachineInfo it : this.list) {
                list.add(new NBIMachineDetailBean(it));
            }
        }
        return list;
    }

    public ArrayList<NBIMachineDetailBean.NBIMachineInfo> getList() {
        return list;
    }

    public void setList(ArrayList<NBIMachineDetailBean.NBIMachineInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this) ;
    }
}
