/*
 * Holds a named group of facility beans with a count kept as text. Count is set separately from
 * list, so it need not match list.size(). toString prints the whole group, nested facilities
 * included, as Gson JSON.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NBIManageFarmListBean implements NBIBaseBean {
    private String count;
    private String name;
    private ArrayList<NBIManageFarmBean> list;

    public NBIManageFarmListBean() {
    }

    public String getCount() {
        return count;
    }

    public ArrayList<NBIManageFarmBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(ArrayList<NBIManageFarmBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
