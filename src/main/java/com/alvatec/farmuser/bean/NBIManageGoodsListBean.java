/*
 * Wraps one list of managed goods together with a count that stays in the string form it was
 * given. toString renders the whole wrapper as JSON through Gson.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NBIManageGoodsListBean implements NBIBaseBean {
    private ArrayList<NBIManageGoodsBean> list;
    private String count;

    public String getCount() {
        return count;
    }

    public ArrayList<NBIManageGoodsBean> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(ArrayList<NBIManageGoodsBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
