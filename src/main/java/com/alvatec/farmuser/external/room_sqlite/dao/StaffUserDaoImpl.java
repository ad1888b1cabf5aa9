/*
 * Builds Room statement helpers for StaffUserEntity in the constructor: an insert-or-replace
 * adapter that writes all thirteen columns, and a reusable delete by token. The adapter's bind
 * copies one entity into the placeholders in the same order as the column list. getEntities
 * returns an immutable empty list.
 */
package com.alvatec.farmuser.external.room_sqlite.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvatec.farmuser.external.room_sqlite.entity.StaffUserEntity;

import java.util.Collections;
import java.util.List;

public final class StaffUserDaoImpl implements StaffUserDao {

    public static List<Class<?>> getEntities() {
        return Collections.emptyList();
    }

    public StaffUserDaoImpl(RoomDatabase __db) {
        new EntityInsertionAdapter<StaffUserEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means saving a user whose key already exists overwrites that row
                // instead of failing. No id is generated here, so every value comes from the
                // entity.
                return "INSERT OR REPLACE INTO `StaffUserEntity` (`token`,`thumb_url`,`green_amount`,`money`,`user_id`,`phone`,`phone_prefix`,`email`,`role_id`,`role_level`,`role_name`,`user_name`,`tel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind index n is the nth column above, 1 token through 13 tel, so the SQL and these
            // indexes must change together. String fields bind NULL when they are null.
            @Override
            public void bind(SupportSQLiteStatement stmt, StaffUserEntity value) {
                if (value.token == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.token);
                }

                if (value.thumbUrl == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.thumbUrl);
                }

                // greenAmount is the only value bound with bindLong and without a null check.
                stmt.bindLong(3, value.greenAmount);

                if (value.money == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.money);
                }

                if (value.userId == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.userId);
                }

                if (value.phone == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.phone);
                }

                if (value.phonePrefix == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.phonePrefix);
                }

                if (value.email == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.email);
                }

                if (value.roleId == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.roleId);
                }

                if (value.roleLevel == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.roleLevel);
                }

                if (value.roleName == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.roleName);
                }

                if (value.userName == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.userName);
                }

                if (value.tel == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.tel);
                }
            }
        };

        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes rows whose token equals the argument; a NULL token matches nothing,
                // because = never matches NULL in SQL.
                String _query = "delete from StaffUserEntity where token = ?";
                return _query;
            }
        };
    }
}
