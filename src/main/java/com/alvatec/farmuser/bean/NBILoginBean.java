/*
 * Holds what a login returns: a token string and one nested user record, both set and read through
 * plain getters and setters with no checks or conversion. LoginUserEntity is a static nested
 * class, so it can be built and passed on alone. Every profile value in it, even money, level,
 * status and the two timestamps, is kept as a String, so any caller that needs a number, flag or
 * date must parse it first. Neither class overrides toString, equals or hashCode.
 */
package com.alvatec.farmuser.bean;

// 登录返回的bean
public class NBILoginBean implements NBIBaseBean {

    /**
     * Login token as received; nothing here checks its format, and it stays null until setToken is
     * called.
     */
    private String token;
    /**
     * Profile of the user who logged in; null until setUser is called, so callers should check it
     * before reading its fields.
     */
    private LoginUserEntity user;

    public String getToken() {
        return token;
    }

    public LoginUserEntity getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(LoginUserEntity user) {
        this.user = user;
    }

    /**
     * Every field starts null and is only filled through its setter; the snake_case names are used
     * as they stand, and each getter and setter name follows its field name.
     */
    public static class LoginUserEntity implements NBIBaseBean {

        private String id;
        private String name;
        private String thumb_url;
        private String phone;
        private String phone_prefix;
        private String wechat_id;
        // 用户名
        private String nickname;
        private String email;
        private String address;
        // 公司
        private String company;
        /**
         * Balance held as text; parse it before doing arithmetic, and expect null when it was
         * never set.
         */
        private String money;
        /**
         * Set independently of crop_name and farm_name, so nothing here keeps the three consistent
         * with each other.
         */
        private String farm_id;
        // 作物名
        private String crop_name;
        // 大棚名
        private String farm_name;
        // 用户状态
        private String status;
        // 用户等级
        private String level;
        // 用户版本视图
        private String personal_version;
        // 默认地图模式
        private String map_model;
        /**
         * Spelling used as it stands; getModifed and setModifed follow it, so callers must use
         * exactly this name.
         */
        private String modifed;
        /**
         * Creation time as text; no date format is enforced here.
         */
        private String created;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhone_prefix() {
            return phone_prefix;
        }

        public String getWechat_id() {
            return wechat_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getCompany() {
            return company;
        }

        public String getMoney() {
            return money;
        }

        public String getFarm_id() {
            return farm_id;
        }

        public String getCrop_name() {
            return crop_name;
        }

        public String getFarm_name() {
            return farm_name;
        }

        public String getStatus() {
            return status;
        }

        public String getLevel() {
            return level;
        }

        public String getPersonal_version() {
            return personal_version;
        }

        public String getMap_model() {
            return map_model;
        }

        public String getModifed() {
            return modifed;
        }

        public String getCreated() {
            return created;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhone_prefix(String phone_prefix) {
            this.phone_prefix = phone_prefix;
        }

        public void setWechat_id(String wechat_id) {
            this.wechat_id = wechat_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setFarm_id(String farm_id) {
            this.farm_id = farm_id;
        }

        public void setCrop_name(String crop_name) {
            this.crop_name = crop_name;
        }

        public void setFarm_name(String farm_name) {
            this.farm_name = farm_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setPersonal_version(String personal_version) {
            this.personal_version = personal_version;
        }

        public void setMap_model(String map_model) {
            this.map_model = map_model;
        }

        public void setModifed(String modifed) {
            this.modifed = modifed;
        }

        public void setCreated(String created) {
            this.created = created;
        }
    }
}
