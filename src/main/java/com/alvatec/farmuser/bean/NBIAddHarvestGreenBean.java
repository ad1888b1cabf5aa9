/*
 * Holds a greenhouse id, a pipe id and a recovery amount, all as strings that are set once by the
 * constructor.
 */
package com.alvatec.farmuser.bean;

public class NBIAddHarvestGreenBean{
    public String green_house_id;
    public String pipe_id;
    public String recovery_amount;


    public NBIAddHarvestGreenBean(String green_house_id, String pipe_id, String recovery_amount) {
        this.green_house_id = green_house_id;
        this.pipe_id = pipe_id;
        this.recovery_amount = recovery_amount;
    }


}
