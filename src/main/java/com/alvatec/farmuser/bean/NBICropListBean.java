/*
 * Holds the crop list and the variety list that arrive together.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBICropListBean implements NBIBaseBean {
    public ArrayList<NBICropBean>    crops;
    public ArrayList<NBIVarietyBean> variety;
}
