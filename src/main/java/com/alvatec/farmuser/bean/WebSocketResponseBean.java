/*
 * Models a response made of an int status and a DataInfo holding the device serial, a message, a
 * code and a list of entries. ControlInfo gives the node_num, state and type fields of one such
 * entry.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class WebSocketResponseBean {

    /**
     * status : 1
     * data : {}   以下是状态为1的时候能收到
     */

    public int status;
    public DataInfo data;

    public static class DataInfo {
        /**
         * device_sn : 361613860897034241
         * list : [{"node_num":"017","state":"4,000,000,379,944,960,0,0,0,0,0,0,0,0,0,0","type":"20"},{"node_num":"016","state":"4,000,000,379,944,960,0,0,0,0,0,0,0,0,0,0","type":"20"}]
         * msg :
         * code : 0  有返回，0：设备正常，1：设备掉线
         */

        public String device_sn;
        public String msg;
        public int code;
        /**
         * Held as plain Object, so a reader must convert each entry before it can use the
         * ControlInfo fields.
         */
        public ArrayList<Object> list;
    }

    public static class ControlInfo {

        /**
         * node_num : 017
         * state : 4,000,000,379,944,960,0,0,0,0,0,0,0,0,0,0
         * type : 20
         */

        public String node_num;
        public String state;
        public String type;
    }
}
