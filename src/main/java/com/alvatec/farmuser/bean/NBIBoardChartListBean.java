/*
 * Groups NBIBoardDetailBean lists under six category fields; any list left unassigned stays null.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

/**
 * （推荐及分类）图表list
 */
public class NBIBoardChartListBean implements NBIBaseBean {

    public ArrayList<NBIBoardDetailBean> recently;
    public ArrayList<NBIBoardDetailBean> farming;
    public ArrayList<NBIBoardDetailBean> device;
    public ArrayList<NBIBoardDetailBean> watering;
    public ArrayList<NBIBoardDetailBean> alarm;
    public ArrayList<NBIBoardDetailBean> weather;

}
