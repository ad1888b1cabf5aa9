package com.alvatec.farmuser.external.room_sqlite.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The user-then-farm index backs the per-owner delete in MsgOverviewDaoImpl.
 */
@Entity(indices = {@Index(value = {"owner_user_id", "owner_farm_id"})})
public class MsgOverviewEntity {
    @ColumnInfo(name = "msg_type") public String msgType;
    @ColumnInfo(name = "unread") public String unread;
    @ColumnInfo(name = "latest") public String latest;

    /**自增主键*/
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "self_auto_id")
    public int selfAutoId;

    // Owner ids may be null; such a row is never matched by the owner delete.
    @ColumnInfo(name = "owner_user_id")
    public String ownerUserId;
    @ColumnInfo(name = "owner_farm_id")
    public String ownerFarmId;
}
