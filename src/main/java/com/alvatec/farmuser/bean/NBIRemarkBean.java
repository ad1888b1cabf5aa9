package com.alvatec.farmuser.bean;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

/**
 * One remark, with its author, text, images and time.
 */
public class NBIRemarkBean implements NBIBaseBean {
    /**
     * remark_id : 85 (  ---> new_saasgrow_farm_recipe_remark 表的 id)
     * user_id : 92
     * user_name :
     * user_url : (用户头像)
     * remark : ???????????????????
     * img : [{"url_id":"84","url":"","img_type":"jpg","width":"0","height":"0"}]
     * time : 1565768531(时间戳)
     */

    private String remark_id;
    private String user_id;
    private String user_name;
    private String user_url;
    private String remark;
    /**
     * Null when the JSON has no img field.
     */
    private ArrayList<NBIImgEntity> img;
    private String time;

    public String getRemark_id() {
        return remark_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_url() {
        return user_url;
    }

    public String getRemark() {
        return remark;
    }

    public ArrayList<NBIImgEntity> getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

    public void setRemark_id(String remark_id) {
        this.remark_id = remark_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setImg(ArrayList<NBIImgEntity> img) {
        this.img = img;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Non-static inner class. Each instance keeps a reference to an enclosing NBIRemarkBean, and
     * creating one outside this class needs an outer instance.
     */
    public class NBIImgEntity implements NBIBaseBean {
        /**
         * url_id : 84 (   ---> new_saasgrow_farm_img表的id )
         * url : (图片地址)
         * img_type : jpg
         * width : 0 (图片宽度)
         * height : 0 (图片高度)
         */

        private String url_id;
        private String url;
        private String img_type;
        private String width;
        private String height;

        public String getUrl_id() {
            return url_id;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_type() {
            return img_type;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImg_type(String img_type) {
            this.img_type = img_type;
        }

        /**
         * Builds url + "_" + size + "." + img_type. size is width "x" height unless StringUtils.isEmpty(height)
         * holds, in which case it is m_default. Only height is tested, so a null width puts "null"
         * into the size. Example, when height is used: url "u", width "300", height "200",
         * img_type "jpg" gives "u_300x200.jpg".
         */
        public String getRealUrl(String m_default) {
            String imgSize;
            if (!StringUtils.isEmpty(this.height)) {
                imgSize = width + "x" + height;
            } else {
                imgSize = m_default;
            }
            return url + "_" + imgSize + "." + img_type;
        }
    }
}
