/*
 * Pairs the paging data of a remark list with that page's NBIRemarkBean entries, using plain
 * getters and setters.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBIRemarkListBean implements NBIBaseBean {

    private NBIPageBean page;
    private ArrayList<NBIRemarkBean> remark;

    public NBIPageBean getPage() {
        return page;
    }

    public ArrayList<NBIRemarkBean> getRemark() {
        return remark;
    }

    public void setPage(NBIPageBean page) {
        this.page = page;
    }

    public void setRemark(ArrayList<NBIRemarkBean> remark) {
        this.remark = remark;
    }
}
