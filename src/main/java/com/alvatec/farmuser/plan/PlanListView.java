/*
 * List view: setPlans replaces the shown list, while appendPlans adds the next page.
 */
package com.alvatec.farmuser.plan;

import com.alvatec.farmuser.bean.NBIMissionDetailBean;

import java.util.ArrayList;

public interface PlanListView extends PlanView {

    // 重新设置新的数据
    void setPlans(ArrayList<NBIMissionDetailBean> plans);

    void appendPlans(ArrayList<NBIMissionDetailBean> plans);


}
