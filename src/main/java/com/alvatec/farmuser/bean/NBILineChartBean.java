/*
 * Holds one time point of chart data as a list of sensor readings whose index and value arrive as
 * text. The getters parse them and fall back to 0 when parsing fails.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

public class NBILineChartBean implements NBIBaseBean {
    public ArrayList<DataInfo> data;
    public String time;

    public static class DataInfo{
        public String sensor_id;
        public String socket_id;
        public String socket_name;
        public String master_id;
        public String master_name;
        public String index;
        public String value;

        /**
         * Parses index as a whole number. Null, empty or non-numeric text prints the stack trace
         * and returns 0, which looks the same as a real index of 0.
         */
        public int getIndex(){
            try {
                return Integer.parseInt(index);
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }

        /**
         * Same fallback as getIndex: text that does not parse as a float gives 0.0.
         */
        public float getValue(){
            try {
                return Float.parseFloat(value);
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }

        /**
         * Returns baseName alone only when both names are empty; otherwise it appends both names
         * in parentheses, so base "Temp" with master "M1" and socket "S2" gives "Temp(M1S2)".
         */
        public String getShowName(String baseName){
            if(StringUtils.isEmpty(master_name) && StringUtils.isEmpty(socket_name)){
                return baseName;
            }else {
                return baseName + "("+ master_name + socket_name + ")";
            }
        }
    }

}
