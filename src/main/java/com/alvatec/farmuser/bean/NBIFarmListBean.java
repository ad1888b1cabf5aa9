/*
 * Splits a user's farms into two lists of NBIFarmDetailBean, owned (my_farm) and joined (join),
 * each with its own count. The counts are stored separately and never derived from the list sizes,
 * so they can differ from them. The class is Serializable, which works only because
 * NBIFarmDetailBean is Serializable too.
 */
package com.alvatec.farmuser.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NBIFarmListBean implements Serializable {
    private ArrayList<NBIFarmDetailBean> my_farm;
    private int                          my_farms_amount;
    private int                          join_farms_amount;
    private ArrayList<NBIFarmDetailBean> join;

    public ArrayList<NBIFarmDetailBean> getMy_farm() {
        return my_farm;
    }

    public void setMy_farm(ArrayList<NBIFarmDetailBean> my_farm) {
        this.my_farm = my_farm;
    }

    public int getMy_farms_amount() {
        return my_farms_amount;
    }

    public void setMy_farms_amount(int my_farms_amount) {
        this.my_farms_amount = my_farms_amount;
    }

    public int getJoin_farms_amount() {
        return join_farms_amount;
    }

    public void setJoin_farms_amount(int join_farms_amount) {
        this.join_farms_amount = join_farms_amount;
    }

    public ArrayList<NBIFarmDetailBean> getJoin() {
        return join;
    }

    public void setJoin(ArrayList<NBIFarmDetailBean> join) {
        this.join = join;
    }

    @Override
    public String toString() {
        // Each list prints through ArrayList.toString, which calls NBIFarmDetailBean.toString on
        // every element; a null list prints as "null".
        return "NBIFarmListBean{" +
                "my_farm=" + my_farm +
                ", my_farms_amount=" + my_farms_amount +
                ", join_farms_amount=" + join_farms_amount +
                ", join=" + join +
                '}';
    }
}
