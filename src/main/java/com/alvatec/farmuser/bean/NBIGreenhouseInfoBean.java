/*
 * Carries a greenhouse's real-scene images and inspection reports, and each report has its own
 * image list. A report keeps its sampling time as epoch-millisecond text: setAssayTime turns a
 * yyyy/MM/dd date into millis, and getAssayTime formats the stored value back into yyyy/MM/dd,
 * widening a 10-digit seconds value to millis first. Images build their fetch URL from a base URL,
 * a size part and a file type. Every class renders itself as JSON through Gson.
 */
package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NBIGreenhouseInfoBean implements NBIBaseBean {

    private ArrayList<NBIRealImgMap> realMap;
    private ArrayList<NBIReportInfoBean> reportInfo;

    /**
     * IMAGE & REPORT
     */
    public ArrayList<NBIRealImgMap> getRealMap() {
        return realMap;
    }

    public ArrayList<NBIReportInfoBean> getReportInfo() {
        return reportInfo;
    }

    public void setRealMap(ArrayList<NBIRealImgMap> realMap) {
        this.realMap = realMap;
    }

    public void setReportInfo(ArrayList<NBIReportInfoBean> reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * One inspection report. imd_ids is kept as received and img_info holds the report's own
     * images.
     */
    public static class NBIReportInfoBean implements NBIBaseBean {
        private String id;
        private String assayType;//检测项目
        private String assayDepartment;//检测机构
        private String assayTime;//抽样时间
        private String conclusion;//结论
        private String imd_ids;
        private ArrayList<NBIRealImgMap> img_info;

        public ArrayList<NBIRealImgMap> getImg_info() {
            return img_info;
        }

        public String getAssayDepartment() {
            return assayDepartment;
        }

        /**
         * Accepts a stored value in seconds or in millis: a 10-character value gets "000" appended
         * before formatting with the default locale. The padded form is written back into the
         * field, so later calls see 13 digits. An empty or null value returns null, and text that
         * is not a whole number makes Long.parseLong throw NumberFormatException.
         */
        public String getAssayTime() {
            if (!StringUtils.isEmpty(assayTime)) {
                if (assayTime.length() == 10) {
                    assayTime = assayTime + "000";
                }

                return TimeUtils.millis2String(Long.parseLong(assayTime), new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()));
            }
            return null;
        }

        public String getAssayType() {
            return assayType;
        }

        public String getConclusion() {
            return conclusion;
        }

        public String getId() {
            return id;
        }

        public String getImd_ids() {
            return imd_ids;
        }

        public void setAssayDepartment(String assayDepartment) {
            this.assayDepartment = assayDepartment;
        }

        /**
         * Only a value containing "/" is treated as a yyyy/MM/dd date and stored as millisecond
         * text. Anything else, including null or a raw timestamp, is stored unchanged, so a date
         * set here comes back in the same pattern from getAssayTime.
         */
        public void setAssayTime(String assayTime) {
            if (!StringUtils.isEmpty(assayTime) && assayTime.contains("/")) {
                this.assayTime = String.valueOf(TimeUtils.string2Millis(assayTime, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())));
            } else {
                this.assayTime = assayTime;
            }
        }

        public void setAssayType(String assayType) {
            this.assayType = assayType;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImd_ids(String imd_ids) {
            this.imd_ids = imd_ids;
        }

        public void setImg_info(ArrayList<NBIRealImgMap> img_info) {
            this.img_info = img_info;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public static class NBIRealImgMap implements NBIBaseBean {
        private String id;
        private String img_id;
        private String url;
        private String url_type;

        public String getId() {
            return id;
        }

        /**
         * Prefers id when it is non-empty and falls back to img_id, so either field can identify
         * the image.
         */
        public String getImg_id() {
            if(!StringUtils.isEmpty(this.id))
            {
                return this.id;
            }
            return img_id;
        }

        /**
         * Joins url, "_", the size text, "." and url_type. For example, url "a/b" with size
         * "200x200" and type "jpg" gives "a/b_200x200.jpg". A null part appears as the text
         * "null".
         */
        public String getRealUrl(String imgSize) {
            return url + "_" + imgSize + "." + url_type;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_type() {
            return url_type;
        }

        /**
         * True only when url is non-empty and url_type is exactly "gif".
         */
        public boolean isGif()
        {
            return ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(url_type) && "gif".equals(url_type);
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_id(String img_id) {
            this.img_id = img_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
