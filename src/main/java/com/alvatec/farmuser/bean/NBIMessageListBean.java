/*
 * Wraps a list of NBIMessageBean entries; the list stays null until setList is called.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIMessageListBean implements NBIBaseBean {
    private ArrayList<NBIMessageBean> list;

    public ArrayList<NBIMessageBean> getList() {
        return list;
    }

    public void setList(ArrayList<NBIMessageBean> list) {
        this.list = list;
    }
}
