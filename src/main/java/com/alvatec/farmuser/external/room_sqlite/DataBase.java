/*
 * Room database over seven entity tables, exposed as one lazily built, process-wide instance that
 * offers accessors for two DAOs.
 */
package com.alvatec.farmuser.external.room_sqlite;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.alvatec.farmuser.external.room_sqlite.dao.MsgOverviewDao;
import com.alvatec.farmuser.external.room_sqlite.dao.StaffUserDao;
import com.alvatec.farmuser.external.room_sqlite.entity.FarmOwnerEntity;
import com.alvatec.farmuser.external.room_sqlite.entity.IdFarmOwnerEntity;
import com.alvatec.farmuser.external.room_sqlite.entity.LegacyEntity;
import com.alvatec.farmuser.external.room_sqlite.entity.MsgOverviewEntity;
import com.alvatec.farmuser.external.room_sqlite.entity.SpareEntity;
import com.alvatec.farmuser.external.room_sqlite.entity.StaffUserEntity;
import com.alvatec.farmuser.external.room_sqlite.entity.UserFarmEntity;

/**
 * <b>功能描述：</b>Room 通用数据操作能力类<br>
 */
@Database(entities = {StaffUserEntity.class,
        LegacyEntity.class,
        SpareEntity.class,
        MsgOverviewEntity.class,
        IdFarmOwnerEntity.class,
        UserFarmEntity.class,
        FarmOwnerEntity.class}, version = 8)
public abstract class DataBase extends RoomDatabase {
    // Volatile, so the double-checked lock in getInstance hands other threads a fully built
    // instance.
    private static volatile DataBase instance = null;

    public static DataBase getInstance(Context context) {
        if(instance == null) {
            synchronized (DataBase.class) {
                if(instance == null) {
                    // The application context keeps the singleton from holding an activity. With
                    // destructive fallback, a version change that has no migration drops and
                    // recreates all tables, losing their stored rows.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DataBase.class, "nbi_farmUser.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }

        return instance;
    }

    public abstract StaffUserDao staffUserDao();

    public abstract MsgOverviewDao msgOverviewDao();
}
