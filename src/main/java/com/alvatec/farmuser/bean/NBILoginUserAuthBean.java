/*
 * Defines string codes for single user permissions and carries the list of permissions granted to
 * a user as AuthBean entries. The codes are Strings, not ints, so checks against them must use
 * equals rather than ==. No constant uses code 21, and codes 13 and 20 both carry a delete-module
 * label, so which one applies depends on the module meant.
 */
package com.alvatec.farmuser.bean;

import java.util.ArrayList;

public class NBILoginUserAuthBean implements NBIBaseBean {

    public static final String AUTH_MONITOR_CREATE_PLOT = "1"; // 创建地块
    public static final String AUTH_MONITOR_EDIT_PLANT = "3";        // 编辑植物
    public static final String AUTH_MONITOR_EDIT_RULE ="4";       // 编辑规则
    public static final String AUTH_IRRIGATE_CONTROL ="5";         // 灌溉管理-控制设备
    public static final String AUTH_IRRIGATE_EDIT_GROUP ="6";         // 灌溉管理-编辑分组
    public static final String AUTH_VEDIO_EDIT_CAMERA_INFO = "7"; // 视频-修改摄像头信息
    public static final String AUTH_VEDIO_CONTROL_CAMERA = "8"; // 视频-远程控制相机
    public static final String AUTH_PLANT_EDIT_INFO = "9";        // 修改植物信息
    public static final String AUTH_MISSION_CREATE = "10";          // 创建任务
    public static final String AUTH_MISSION_FINISH = "11";        // 完成任务
    public static final String AUTH_MISSION_DELETE = "12";        // 删除任务
    public static final String AUTH_MODULE_DELETE = "13";        // 删除模块
    public static final String AUTH_HARVEST_DELETE_RECORD = "14"; // 删除采收记录
    public static final String AUTH_HARVEST_DELETE_SOURCE = "15";     // 删除采收源头
    public static final String AUTH_SALE_EDIT_SALE_INFO = "16";     // 修改销售信息
    public static final String AUTH_SALE_FINISH_DEAL = "17";     // 完成交易
    public static final String AUTH_SALE_PRINT_INFO = "18";     // 打印销售信息
    public static final String AUTH_SALE_CREATE_MODULE = "19";     // 创建模块
    public static final String AUTH_SALE_DELETE_MODULE = "20";     // 删除模块
    public static final String AUTH_REPOSITORY_EDIT_OR_DELETE_PLOT = "22";// 编辑或删除种植设施
    public static final String AUTH_REPOSITORY_DELETE_DEVICE = "23"; // 删除设备
    public static final String AUTH_REPOSITORY_EDIT_DEVICE = "24"; // 设备管理-修改设备信息
    public static final String AUTH_REPOSITORY_EXPORT_DATA = "25";// (点击)导出数据
    public static final String AUTH_REPOSITORY_EDIT_CAMERA_PICTURE_TIME = "26";// 修改摄像头录像时间
    public static final String AUTH_REPOSITORY_CREATE_STAFF = "27";// 员工管理-创建员工
    public static final String AUTH_REPOSITORY_EDIT_OR_DELETE_STAFF = "28";// 员工管理-编辑或删除员工信息
    public static final String AUTH_REPOSITORY_CREATE_ROLE = "29";// 员工管理-创建角色
    public static final String AUTH_REPOSITORY_EDIT_ROLE_AUTH = "30";// 员工管理-编辑或删除角色角色权限信息
    public static final String AUTH_REPOSITORY_CREATE_MACHINE = "31";// 机械管理-创建机械
    public static final String AUTH_REPOSITORY_EDIT_OR_DELETE_MACHINE_INFO = "32";// 机械管理-删除或修改机器信息,以及机器的使用
    public static final String AUTH_REPOSITORY_CREATE_OR_DELETE_REPOSITY = "33";// 仓库管理-创建或删除仓库
    public static final String AUTH_REPOSITORY_IN_OUT_REPOSITORY = "34";// 仓库管理-出入库
    public static final String AUTH_REPOSITORY_EDIT_GOODS_INFO = "35";// 仓库管理-编辑物品信息
    public static final String AUTH_HARVEST_CREATE_HARVEST = "36";// 创建采收

    /**
     * Public and mutable; null until assigned, with entry order and any duplicates kept as given.
     */
    public ArrayList<AuthBean> auth;

    /**
     * One permission entry. All five fields are public Strings with no validation, so sort
     * compares as text unless parsed: as text "10" sorts before "9". Unlike its container it does
     * not implement NBIBaseBean.
     */
    public static class AuthBean {
        public String id;
        public String name;
        public String module;
        public String status;
        public String sort;
    }

}
