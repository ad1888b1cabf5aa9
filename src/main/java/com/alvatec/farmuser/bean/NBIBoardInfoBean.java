/*
 * Describes a named board with a remark and a list of ChartInfo entries. Each entry's numeric
 * chart_type picks both a title string and a background image. The two lookups group the codes
 * differently: getType gives each of 1 to 11 its own title, while getBgImg spreads five
 * backgrounds across them. Any other chart_type gets chart_unknown as its title and the trend
 * background.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.NBIApplication;

import java.util.ArrayList;

public class NBIBoardInfoBean implements NBIBaseBean {

    public String name;
    public String remark;
    public ArrayList<ChartInfo> chart_list;

    public static class ChartInfo implements NBIBaseBean {

        /**
         * Codes 1 to 11 are known. A code such as 0 or 12 falls to the defaults in both getType
         * and getBgImg.
         */
        public int chart_type;
        public String sort_type;
        public String params;
        public String device_name;

        public boolean isSelected;//选中状态

        // title string resource for each chart type
        public String getType() {
            int stringId;
            if (chart_type == 1) {
                stringId = R.string.chart_monitor_trend;
            } else if (chart_type == 2) {
                stringId = R.string.chart_device_statistics;
            } else if (chart_type == 3) {
                stringId = R.string.chart_rain_forecast;
            } else if (chart_type == 4) {
                stringId = R.string.chart_temperature_24h;
            } else if (chart_type == 5) {
                stringId = R.string.chart_alarm_statistics;
            } else if (chart_type == 6) {
                stringId = R.string.chart_alarm_ranking;
            } else if (chart_type == 7) {
                stringId = R.string.chart_alarm_distribution;
            } else if (chart_type == 8) {
                stringId = R.string.chart_water_statistics;
            } else if (chart_type == 9) {
                stringId = R.string.chart_water_distribution;
            } else if (chart_type == 10) {
                stringId = R.string.chart_farming;
            } else if (chart_type == 11) {
                stringId = R.string.chart_task_statistics;
            } else {
                stringId = R.string.chart_unknown;
            }
            // Reads through NBIApplication.getContext(), so it needs no caller context. For
            // example, chart_type 8 returns the chart_water_statistics text.
            return NBIApplication.getContext().getString(stringId);
        }

        /**
         * 通过chart_type判断背景图片
         *
         * @return 背景图id
         */
        public int getBgImg() {
            // Types 1 and 4 share the trend background with the fallback, so an unknown type looks
            // like a trend chart.
            if (chart_type == 1 || chart_type == 4) {
                return R.mipmap.bg_board_trend;
            } else if (chart_type == 2 || chart_type == 11) {
                return R.mipmap.bg_board_statistics;
            } else if (chart_type == 3 || chart_type == 5 || chart_type == 8) {
                return R.mipmap.bg_board_bar;
            } else if (chart_type == 6 || chart_type == 7 || chart_type == 9) {
                return R.mipmap.bg_board_distribution;
            } else if (chart_type == 10) {
                // Type 10 is the only code with the farming background.
                return R.mipmap.bg_board_farming;
            } else {
                return R.mipmap.bg_board_trend;
            }
        }
    }
}
