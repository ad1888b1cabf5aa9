/*
 * Each row is one staff user in a Room table whose primary key is the token column, marked NonNull
 * so Room creates it NOT NULL. The other columns are public fields mapped by their ColumnInfo
 * names; green_amount is the one int column and the rest are text.
 */
package com.alvatec.farmuser.external.room_sqlite.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A signed-in staff user, kept per login token.
 */
@Entity
public class StaffUserEntity {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "token") public String token = "";
    @ColumnInfo(name = "thumb_url") public String thumbUrl;
    @ColumnInfo(name = "green_amount") public int greenAmount;
    @ColumnInfo(name = "money") public String money;
    @ColumnInfo(name = "user_id") public String userId;
    @ColumnInfo(name = "phone") public String phone;
    @ColumnInfo(name = "phone_prefix") public String phonePrefix;
    @ColumnInfo(name = "email") public String email;
    @ColumnInfo(name = "role_id") public String roleId;
    @ColumnInfo(name = "role_level") public String roleLevel;
    @ColumnInfo(name = "role_name") public String roleName;
    @ColumnInfo(name = "user_name") public String userName;
    @ColumnInfo(name = "tel") public String tel;
}
