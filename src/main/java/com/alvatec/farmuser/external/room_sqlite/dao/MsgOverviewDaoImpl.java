/*
 * Builds Room statement helpers for MsgOverviewEntity in the constructor: an insert-or-replace
 * adapter, an update adapter keyed by self_auto_id and a reusable delete by owner user and farm.
 * Each adapter's bind fills the placeholders of its createQuery from one entity, in column order.
 * getEntities returns an immutable empty list.
 */
package com.alvatec.farmuser.external.room_sqlite.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvatec.farmuser.external.room_sqlite.entity.MsgOverviewEntity;

import java.util.Collections;
import java.util.List;

public final class MsgOverviewDaoImpl implements MsgOverviewDao {

    public static List<Class<?>> getEntities() {
        return Collections.emptyList();
    }

    public MsgOverviewDaoImpl(RoomDatabase __db) {
        new EntityInsertionAdapter<MsgOverviewEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row with a conflicting key. nullif(?, 0) turns a
                // selfAutoId of 0 into NULL, so SQLite assigns a fresh id: selfAutoId 0 inserts a
                // new row, while selfAutoId 7 replaces row 7.
                return "INSERT OR REPLACE INTO `MsgOverviewEntity` (`msg_type`,`unread`,`latest`,`self_auto_id`,`owner_user_id`,`owner_farm_id`) VALUES (?,?,?,nullif(?, 0),?,?)";
            }

            // Indexes follow the column list, 1 msg_type through 6 owner_farm_id. Each String
            // field binds NULL when it is null, because Android's bindString rejects null.
            @Override
            public void bind(SupportSQLiteStatement stmt, MsgOverviewEntity value) {
                if (value.msgType == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.msgType);
                }

                if (value.unread == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.unread);
                }

                if (value.latest == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.latest);
                }

                // selfAutoId is a primitive int and is bound directly; the 0 case is left to
                // nullif in the SQL.
                stmt.bindLong(4, value.selfAutoId);

                if (value.ownerUserId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.ownerUserId);
                }

                if (value.ownerFarmId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.ownerFarmId);
                }
            }
        };

        new EntityDeletionOrUpdateAdapter<MsgOverviewEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement on a constraint conflict and undoes its changes.
                return "UPDATE OR ABORT `MsgOverviewEntity` SET `msg_type` = ?,`unread` = ?,`latest` = ?,`self_auto_id` = ?,`owner_user_id` = ?,`owner_farm_id` = ? WHERE `self_auto_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MsgOverviewEntity value) {
                if (value.msgType == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.msgType);
                }

                if (value.unread == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.unread);
                }

                if (value.latest == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.latest);
                }

                stmt.bindLong(4, value.selfAutoId);

                if (value.ownerUserId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.ownerUserId);
                }

                if (value.ownerFarmId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.ownerFarmId);
                }

                // The WHERE key reuses selfAutoId, which SET writes back unchanged, so an update
                // never moves a row to another id. If no row has that id, nothing changes.
                stmt.bindLong(7, value.selfAutoId);
            }
        };

        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row for one user and farm, using the entity's composite index. A
                // NULL argument matches no row, since = never matches NULL.
                String _query = "delete from MsgOverviewEntity where owner_user_id = ? AND owner_farm_id = ?";
                return _query;
            }
        };
    }
}
