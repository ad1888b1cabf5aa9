/*
 * Describes one board chart and resolves how it is shown: board_key selects the item layout and
 * the title, while graph_type selects the background image. Each api_params entry keeps its option
 * untyped. getOptionArray or getOptionSource converts that option into a ParamOptionInfo list or a
 * ParamSourceInfo. ParamSourceInfo.getUrl turns a relative value into a full address on
 * AppUtils.baseUrl.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.alvatec.farmuser.AppUtils;
import com.alvatec.farmuser.NBIApplication;

import e.a.b.a;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 图表信息
 */
public class NBIBoardDetailBean implements NBIBaseBean {

    public String title;
    public String graph_type;
    public String id;
    public String board_key;
    public String category;
    public String api;
    /**
     * One entry per parameter. Its option keeps whatever Gson built for an Object field until it
     * is converted.
     */
    public ArrayList<ApiParamsInfo> api_params;

    public boolean isSelected;

    /**
     * Compared with board_key through String.equals in itemLayoutId and getChartTitle. A key must
     * match exactly, case included.
     */
    public static final String KEY_FARMING = "farming";
    public static final String KEY_DEVICE_STATISTICS = "device_statistics";
    public static final String KEY_WATER_DISTRIBUTION = "water_distribution";
    public static final String KEY_ALARM_STATISTICS = "alarm_statistics";
    public static final String KEY_ALARM_DISTRIBUTION = "alarm_distribution";
    public static final String KEY_ALARM_RANKING = "alarm_ranking";
    public static final String KEY_RAIN_FORECAST = "rain_forecast";
    public static final String KEY_TASK_STATISTICS = "task_statistics";
    public static final String KEY_WATER_STATISTICS = "water_statistics";
    public static final String KEY_TEMPERATURE_24 = "temperature_24";
    public static final String KEY_MONITORY_TREND = "monitor_trend";

    /**
     * Maps board_key to an item layout. Returns -1 when StringUtils.isEmpty(board_key) holds or the key is not
     * listed, so callers must check for -1. Several keys share one layout.
     */
    public int itemLayoutId() {
        if (StringUtils.isEmpty(board_key)) {
            return -1;
        }
        // A null string in a switch throws NullPointerException. The isEmpty check above keeps
        // null out of the switch.
        switch (board_key) {
            case KEY_DEVICE_STATISTICS:
                return R.layout.item_board_statistics;
            case KEY_MONITORY_TREND:
                return R.layout.item_board_line_chart;
            case KEY_RAIN_FORECAST:
            case KEY_WATER_STATISTICS:
            case KEY_ALARM_STATISTICS:
                return R.layout.item_board_bar_chart;
            case KEY_TASK_STATISTICS:
                return R.layout.item_board_statistics;
            case KEY_TEMPERATURE_24:
                return R.layout.item_board_line_chart;
            case KEY_FARMING:
                return R.layout.item_board_farming;
            case KEY_WATER_DISTRIBUTION:
            case KEY_ALARM_DISTRIBUTION:
            case KEY_ALARM_RANKING:
                return R.layout.item_board_distribution;
            default:
                return -1;
        }
    }

    public String getChartTitle() {
        if (StringUtils.isEmpty(board_key)) {
            // Empty and unknown keys both return this fixed literal rather than a resource. Known
            // keys read their string through NBIApplication.Companion.getContext(), so no caller
            // context is needed.
            return "未知图表";
        }
        switch (board_key) {
            case KEY_DEVICE_STATISTICS:
                return NBIApplication.Companion.getContext().getString(R.string.chart_device_statistics);
            case KEY_MONITORY_TREND:
                return NBIApplication.Companion.getContext().getString(R.string.chart_monitor_trend);
            case KEY_RAIN_FORECAST:
                return NBIApplication.Companion.getContext().getString(R.string.chart_rain_forecast);
            case KEY_WATER_STATISTICS:
                return NBIApplication.Companion.getContext().getString(R.string.chart_water_statistics);
            case KEY_ALARM_STATISTICS:
                return NBIApplication.Companion.getContext().getString(R.string.chart_alarm_statistics);
            case KEY_TASK_STATISTICS:
                return NBIApplication.Companion.getContext().getString(R.string.chart_task_statistics);
            case KEY_TEMPERATURE_24:
                return NBIApplication.Companion.getContext().getString(R.string.chart_temperature_24h);
            case KEY_FARMING:
                return NBIApplication.Companion.getContext().getString(R.string.chart_farming);
            case KEY_WATER_DISTRIBUTION:
                return NBIApplication.Companion.getContext().getString(R.string.chart_water_distribution);
            case KEY_ALARM_DISTRIBUTION:
                return NBIApplication.Companion.getContext().getString(R.string.chart_alarm_distribution);
            case KEY_ALARM_RANKING:
                return NBIApplication.Companion.getContext().getString(R.string.chart_alarm_ranking);
            default:
                return "未知图表";
        }
    }

    public int getBgImg() {
        int imgID;
        // graph_type must be a decimal integer string: Integer.parseInt throws
        // NumberFormatException for null or text such as "2a". Values 1 to 5 each pick a
        // background, and any other number, e.g. 7, gets the trend background, the same as 1.
        switch (Integer.parseInt(graph_type)) {
            case 1:
                imgID = R.mipmap.bg_board_trend;
                break;
            case 2:
                imgID = R.mipmap.bg_board_statistics;
                break;
            case 3:
                imgID = R.mipmap.bg_board_bar;
                break;
            case 4:
                imgID = R.mipmap.bg_board_distribution;
                break;
            case 5:
                imgID = R.mipmap.bg_board_farming;
                break;
            default:
                imgID = R.mipmap.bg_board_trend;
                break;
        }
        return imgID;
    }

    @Override
    public String toString() {
        // Gson skips static fields, so the KEY_ constants do not appear. The nested api_params
        // list does.
        return new Gson().toJson(this);
    }


    public static class ApiParamsInfo implements NBIBaseBean {

        public String param_key;
        /**
         * For an Object field, Gson builds an ArrayList from a JSON array and a LinkedTreeMap from
         * a JSON object. The two getters below test for exactly those cases.
         */
        public Object option;
        public String title;
        public String name;
        public String val;
        public boolean isSelected;//选中状态

        public ArrayList<ParamOptionInfo> getOptionArray() {
            if (option instanceof ArrayList) {
                Gson gson = new Gson();
                // Round-trips option through JSON to turn a list of maps into typed
                // ParamOptionInfo objects. The anonymous TypeToken subclass keeps the generic
                // element type that erasure would otherwise drop. Any option that is not a list
                // returns null.
                Type listType = new TypeToken<ArrayList<ParamOptionInfo>>() {
                }.getType();
                return gson.fromJson(gson.toJson(option), listType);
            } else {
                return null;
            }
        }

        public ParamSourceInfo getOptionSource() {
            // The same round trip for a single JSON object gives a ParamSourceInfo. A list, a
            // string, a number or a null option returns null.
            if (option instanceof LinkedTreeMap) {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(option), ParamSourceInfo.class);
            } else {
                return null;
            }
        }

        @Override
        public String toString() {
            // Serializes this parameter, option included, as Gson JSON.
            return new Gson().toJson(this);
        }
    }

    /**
     * getPickerViewText returns name, and val is kept beside it.
     */
    public static class ParamOptionInfo implements NBIBaseBean, a {

        public String name;
        public String val;

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class ParamSourceInfo implements NBIBaseBean {

        public String status;
        public String value;

        public String getUrl() {
            // Only status "1" yields an address, and any other status, null included, returns
            // null. value must then be non-empty: new StringBuilder(null) throws
            // NullPointerException, and charAt(0) on "" throws StringIndexOutOfBoundsException.
            if ("1".equals(status)) {
                StringBuilder stringBuilder = new StringBuilder(value);
                // Drops one leading slash before joining, so "/api/list" gives baseUrl +
                // "api/list". A value of "//x" still keeps one slash.
                if ("/".equals(String.valueOf(stringBuilder.charAt(0)))) {
                    stringBuilder.deleteCharAt(0);
                }
                return AppUtils.baseUrl + stringBuilder.toString();
            } else {
                return null;
            }
        }
    }
}
