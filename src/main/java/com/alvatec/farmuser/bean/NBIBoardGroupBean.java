/*
 * Holds a chart group: id, title, comment, board_num as text and its NBIBoardDetailBean list.
 * toString returns the group as Gson JSON.
 */
package com.alvatec.farmuser.bean;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 组合图表
 */
public class NBIBoardGroupBean implements NBIBaseBean {

    public String id;
    public String title;
    public String comment;
    public String board_num;
    public ArrayList<NBIBoardDetailBean> boards;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
