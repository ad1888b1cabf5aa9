/*
 * Holds one greenhouse's details as plain public fields, with nested types for weather, alarm
 * rules, devices and sub-areas, and turns the alarm rules and growth rate into display values.
 * getAlarmString joins each AlarmInfo's toString, which builds a localized sentence from
 * NBIApplication's context, so both need that context to be available. getProgress turns the
 * fractional cycle_rate into a whole percentage.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.alvatec.farmuser.NBIApplication;

import java.util.ArrayList;

public class NBIGreenhouseDetailBean implements NBIBaseBean{
    public String green_house_id;
    public String green_house_name;
    public String owner_name;
    public String owner_id;
    public String area;//亩数
    public String sub_green_house_count;//地块总数
    public ArrayList<SubGreenHouseInfo> sub_green_house_list;
    public String type;
    public WeatherInfo weather;
    public ArrayList<AlarmInfo> alarm;
    public ArrayList<DeviceInfo> deviceList;

    /**
     * Returns the localized not-set text when alarm is null or empty; otherwise it joins every
     * rule's summary, each followed by two spaces, so the result ends with a trailing double
     * space.
     */
    public String getAlarmString(){
        if (!ObjectUtils.isNotEmpty(alarm)){
            return NBIApplication.Companion.requireContext().getString(R.string.rule_not_set);
        }

        StringBuilder stb = new StringBuilder();
        for (AlarmInfo alarmInfo : alarm){
            stb.append(alarmInfo.toString()).append("  ");
        }

        return stb.toString();
    }

    @Override
    public String toString() {
        // Serializes all public fields, nested lists included, to JSON using a new Gson instance
        // on each call.
        return new Gson().toJson(this);
    }


    public static class WeatherInfo{
        public String local_temp;
        public String precipitation;//降雨量
    }

    public static class AlarmInfo{
        public String choice; // 1 报警，其他 预警
        public String sensor_name;
        public String amount;
        public String unit;

        @Override
        public String toString() {
            // Only the exact string "1" selects the above wording; any other value, null included,
            // selects the below wording.
            String choiceText = "1".equals(choice)?NBIApplication.Companion.requireContext().getString(R.string.rule_above):NBIApplication.Companion.requireContext().getString(R.string.rule_below);
            // The summary template gets sensor name, comparison text, amount and unit in that
            // order.
            return NBIApplication.Companion.requireContext().getString(R.string.rule_summary,sensor_name,choiceText,amount,unit);
        }
    }

    public static class DeviceInfo{
        public String device_id;
        public String device_name;
        public String physical_sn;
        public int viewHeight;
        public NBIDeviceInfoCardListBean device_list_bean;
    }

    public static class SubGreenHouseInfo{
        public String cycle_rate;//种植进度（预计）
        public String land_id;//地块id
        public String cycle_time;//大棚生长时间单位(天)
        public String land_type;//大棚类型
        public String owner_name;//主人名称
        public String sub_gh_id;//区域id
        public String sub_greenhouse_name;//区域名称
        public String created;//种植日期
        public String owner_id;//主人用户uuid
        public String crop_id;//	作物id
        public String crop_name;//	作物名称
        public String variety_id;//品种id
        public String variety_name;//品种名称
        public String area;//单个区域亩数
        public String created_date;//种植时间(预计)
        public String finished;//收获日期
        public String finished_date;//收获时间的时间戳

        /**
         * Multiplies cycle_rate by 100 and truncates toward zero, so "0.456" becomes 45. An empty
         * or null rate, or one that fails to parse, yields 0.
         */
        public int getProgress(){
            if(StringUtils.isEmpty(cycle_rate)){
                return 0;
            }
            int result = 0;
            try {
                result = (int) ((Double.parseDouble(cycle_rate)) * 100);
            } catch (Exception e)
            {

            }
            return result;
        }
    }
}
