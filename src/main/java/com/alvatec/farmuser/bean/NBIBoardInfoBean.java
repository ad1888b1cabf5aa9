package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.NBIApplication;

import java.util.ArrayList;

public class NBIBoardInfoBean implements NBIBaseBean {

    public String name;
    public String remark;
    public ArrayList<ChartInfo> chart_list;

    public static class ChartInfo implements NBIBaseBean {

        public int chart_type;
        public String sort_type;
        public String params;
        public String device_name;

        public boolean isSelected;//选中状态

        // title string resource for each chart type
        public String getType() {
            // Types 1 to 11 each map to a title. Any other value, 0 included, gets a fallback
            // title. The ids match those used in NBIBoardDetailBean.getChartTitle.
            int stringId;
            if (chart_type == 1) {
                stringId = 2131755148;
            } else if (chart_type == 2) {
                stringId = 2131755149;
            } else if (chart_type == 3) {
                stringId = 2131755156;
            } else if (chart_type == 4) {
                stringId = 2131755157;
            } else if (chart_type == 5) {
                stringId = 2131755147;
            } else if (chart_type == 6) {
                stringId = 2131755146;
            } else if (chart_type == 7) {
                stringId = 2131755145;
            } else if (chart_type == 8) {
                stringId = 2131755153;
            } else if (chart_type == 9) {
                stringId = 2131755152;
            } else if (chart_type == 10) {
                stringId = 2131755150;
            } else if (chart_type == 11) {
                stringId = 2131755151;
            } else {
                stringId = 2131755155;
            }
            return NBIApplication.getContext().getString(stringId);
        }

        /**
         * 通过chart_type判断背景图片
         *
         * @return 背景图id
         */
        public int getBgImg() {
            // Several chart types share one image. Values outside 1 to 11 reuse the image of types
            // 1 and 4.
            if (chart_type == 1 || chart_type == 4) {
                return 2131623954;
            } else if (chart_type == 2 || chart_type == 11) {
                return 2131623955;
            } else if (chart_type == 3 || chart_type == 5 || chart_type == 8) {
                return 2131623956;
            } else if (chart_type == 6 || chart_type == 7 || chart_type == 9) {
                return 2131623953;
            } else if (chart_type == 10) {
                return 2131623952;
            } else {
                return 2131623954;
            }
        }
    }
}
