/*
 * Models a permission record (id, name, module, sort, status) and holds named integer permission
 * ids grouped by area, such as monitor, irrigate, mission, harvest, sale and repository.
 */
package com.alvatec.farmuser.data

/**
 * Every field is a mutable var, and name and module may be null; as a data class, equality and
 * hashCode compare all five fields.
 */
data class Auth(var id: Int, var name: String?, var module: String?, var sort: Int, var status: Int) {
    companion object {
        /**
         * These are plain vals in a companion object, not const, so Java callers reach them
         * through getters on Auth.Companion; each holds a fixed Int.
         */
        val AUTH_MONITOR_CREATE_PLOT = 1;
        val AUTH_MONITOR_EDIT_PLANT = 3;
        val AUTH_MONITOR_EDIT_RULE = 4;
        val AUTH_IRRIGATE_CONTROL = 5;
        val AUTH_IRRIGATE_EDIT_GROUP = 6;
        val AUTH_VEDIO_EDIT_CAMERA_INFO = 7;
        val AUTH_VEDIO_CONTROL_CAMERA = 8;
        val AUTH_PLANT_EDIT_INFO = 9;
        val AUTH_MISSION_CREATE = 10;
        val AUTH_MISSION_FINISH = 11;
        val AUTH_MISSION_DELETE = 12;
        val AUTH_MODULE_DELETE = 13;
        val AUTH_HARVEST_DELETE_RECORD = 14;
        val AUTH_HARVEST_DELETE_SOURCE = 15;
        /**
         * Listed among the harvest ids but valued 36, higher than every other constant here; no
         * constant uses 2 or 21.
         */
        val AUTH_HARVEST_CREATE_HARVEST = 36;
        val AUTH_SALE_EDIT_SALE_INFO = 16;
        val AUTH_SALE_FINISH_DEAL = 17;
        val AUTH_SALE_PRINT_INFO = 18;
        val AUTH_SALE_CREATE_MODULE = 19;
        val AUTH_SALE_DELETE_MODULE = 20;
        val AUTH_REPOSITORY_EDIT_OR_DELETE_PLOT = 22;
        val AUTH_REPOSITORY_DELETE_DEVICE = 23;
        val AUTH_REPOSITORY_EDIT_DEVICE = 24;
        val AUTH_REPOSITORY_EXPORT_DATA = 25;
        val AUTH_REPOSITORY_EDIT_CAMERA_PICTURE_TIME = 26;
        val AUTH_REPOSITORY_CREATE_STAFF = 27;
        val AUTH_REPOSITORY_EDIT_OR_DELETE_STAFF = 28;
        val AUTH_REPOSITORY_CREATE_ROLE = 29;
        val AUTH_REPOSITORY_EDIT_ROLE_AUTH = 30;
        val AUTH_REPOSITORY_CREATE_MACHINE = 31;
        val AUTH_REPOSITORY_EDIT_OR_DELETE_MACHINE_INFO = 32;
        val AUTH_REPOSITORY_CREATE_OR_DELETE_REPOSITY = 33;
        val AUTH_REPOSITORY_IN_OUT_REPOSITORY = 34;
        val AUTH_REPOSITORY_EDIT_GOODS_INFO = 35;
    }
}
