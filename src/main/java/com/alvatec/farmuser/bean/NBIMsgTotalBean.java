/*
 * Holds the unread plan and message counts as strings and returns them, alone or summed, as ints.
 * An empty, null or non-numeric value is treated as 0.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

public class NBIMsgTotalBean implements NBIBaseBean {

    /**
     * plan : 5
     * message : 3
     */

    public String plan;
    public String message;

    /**
     * 所有类型的消息即包含计划和报警通知
     * @return  所有类型的消息即包含计划和报警通知
     */
    public int getUnreadTotal() {
        int total = 0;
        // Each field is parsed in its own try block, so a bad value in one does not drop the
        // other. For example, plan "5" and message "x" give 5.
        try {
            if (!StringUtils.isEmpty(message)) {
                total += Integer.parseInt(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!StringUtils.isEmpty(plan)) {
                total += Integer.parseInt(plan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Same parsing as in getUnreadTotal, applied to plan alone.
     */
    public int getPlanCount() {
        int total = 0;
        try {
            if (!StringUtils.isEmpty(plan)) {
                total += Integer.parseInt(plan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    public int getMessageCount() {
        int total = 0;
        try {
            if (!StringUtils.isEmpty(message)) {
                total += Integer.parseInt(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }
}
