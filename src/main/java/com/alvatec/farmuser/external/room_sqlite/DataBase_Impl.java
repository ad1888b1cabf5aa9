/*
 * Defines the Room database for seven tables: StaffUserEntity, GoodsEntity, MachineEntity,
 * MsgOverviewEntity, MsgFarmPlanEntity, MsgFarmNoticeEntity and MsgFarmAlarmEntity. It creates,
 * drops, validates and clears those tables and hands out two DAO instances. createOpenHelper wraps
 * a RoomOpenHelper delegate whose methods Room calls when the file is created, migrated, validated
 * or opened. onOpen stores the connection in mDatabase and starts the invalidation tracker that
 * createInvalidationTracker built over the same seven names. The table names, columns and index
 * names must agree across createAllTables, dropAllTables, clearAllTables, the tracker and
 * onValidateSchema, or opening an existing file fails validation.
 */
package com.alvatec.farmuser.external.room_sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alvatec.farmuser.external.room_sqlite.dao.LegacyDao;
import com.alvatec.farmuser.external.room_sqlite.dao.LegacyDaoImpl;
import com.alvatec.farmuser.external.room_sqlite.dao.SpareDao;
import com.alvatec.farmuser.external.room_sqlite.dao.SpareDaoImpl;
import com.alvatec.farmuser.external.room_sqlite.dao.MsgOverviewDao;
import com.alvatec.farmuser.external.room_sqlite.dao.MsgOverviewDaoImpl;
import com.alvatec.farmuser.external.room_sqlite.dao.StaffUserDao;
import com.alvatec.farmuser.external.room_sqlite.dao.StaffUserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends DataBase and implements its two DAO accessors, overriding the RoomDatabase hooks for
 * clearing, change tracking, opening and type converters; the DAO getters use this instance as
 * their lock.
 */
public final class DataBase_Impl extends DataBase {
    /**
     * Holds the StaffUserDao, not a machine DAO; volatile so a thread that reads it non-null
     * outside the lock also sees a fully built object.
     */
    private volatile StaffUserDao machineDao;
    /**
     * Cached MsgOverviewDao, filled lazily by msgOverviewDao under the same volatile-plus-lock
     * rule as machineDao; stays null until first requested.
     */
    private volatile MsgOverviewDao msgDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread before touching the writable connection, since seven
        // deletes plus a checkpoint and VACUUM can block for a long time.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction: if any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back, so no
            // table is left cleared while others keep rows.
            super.beginTransaction();
            // Only rows are removed; tables, indexes and room_master_table stay, so the stored
            // identity hash still matches on the next open. AUTOINCREMENT counters on the message
            // tables are not reset by DELETE, so new self_auto_id values keep rising after a
            // clear.
            _db.execSQL("DELETE FROM `StaffUserEntity`");
            _db.execSQL("DELETE FROM `GoodsEntity`");
            _db.execSQL("DELETE FROM `MachineEntity`");
            _db.execSQL("DELETE FROM `MsgOverviewEntity`");
            _db.execSQL("DELETE FROM `MsgFarmPlanEntity`");
            _db.execSQL("DELETE FROM `MsgFarmNoticeEntity`");
            _db.execSQL("DELETE FROM `MsgFarmAlarmEntity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete failed, so the transaction is always closed before the
            // checkpoint; on failure it rolls back because it was never marked successful.
            super.endTransaction();
            // A FULL WAL checkpoint writes the logged deletes into the main database file before
            // compaction; the returned cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so compaction is skipped when an outer
            // transaction on this connection is still open, for example when clearAllTables runs
            // nested inside another transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow-table or view mappings are registered and the tracker
        // watches only the seven base tables passed next.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        // These names must match the CREATE TABLE names exactly; a table missing from this list
        // would not notify observers when its rows change.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "StaffUserEntity", "GoodsEntity", "MachineEntity", "MsgOverviewEntity", "MsgFarmPlanEntity", "MsgFarmNoticeEntity", "MsgFarmAlarmEntity");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper receives this delegate with the value 8 and the two hash strings given
        // after it. It calls the delegate methods below as the file is created, migrated or
        // opened.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this run against a file that already has the table without
                // failing. user_id and green_amount are the only NOT NULL columns, matching the
                // true not-null flags that onValidateSchema expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StaffUserEntity` (`token` TEXT, `thumb_url` TEXT, `green_amount` INTEGER NOT NULL, `money` TEXT, `user_id` TEXT NOT NULL, `phone` TEXT, `phone_prefix` TEXT, `email` TEXT, `role_id` TEXT, `role_level` TEXT, `role_name` TEXT, `user_name` TEXT, `tel` TEXT, PRIMARY KEY(`user_id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_StaffUserEntity_user_name` ON `StaffUserEntity` (`user_name`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GoodsEntity` (`self_id` TEXT NOT NULL, `goods_id` TEXT, `goods_name` TEXT, `brand` TEXT, `url` TEXT, `url_type` TEXT, `unit` TEXT, `price` TEXT, `type_id` TEXT, `type_name` TEXT, `total_amount` TEXT, `code` TEXT, `token` TEXT, PRIMARY KEY(`self_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MachineEntity` (`self_id` TEXT NOT NULL, `machine_id` TEXT, `machine_name` TEXT, `type_id` TEXT, `style` TEXT, `price` TEXT, `url_id` TEXT, `type_name` TEXT, `url` TEXT, `url_type` TEXT, `token` TEXT, PRIMARY KEY(`self_id`))");
                // The four message tables key rows by self_auto_id INTEGER PRIMARY KEY
                // AUTOINCREMENT, so SQLite assigns keys and never reuses one from a deleted row.
                // Each table also carries owner_user_id and owner_farm_id, indexed together for
                // lookups by owner pair.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgOverviewEntity` (`msg_type` TEXT, `unread` TEXT, `latest` TEXT, `self_auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_user_id` TEXT, `owner_farm_id` TEXT)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgOverviewEntity_owner_user_id_owner_farm_id` ON `MsgOverviewEntity` (`owner_user_id`, `owner_farm_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgFarmPlanEntity` (`id` INTEGER NOT NULL, `plan_id` TEXT, `house_name` TEXT, `created` TEXT, `type` TEXT, `deadline` TEXT, `farming` TEXT, `source` TEXT, `user_name` TEXT, `self_auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_user_id` TEXT, `owner_farm_id` TEXT)");
                // MsgFarmPlanEntity is the only table with a second index, a non-unique one on id;
                // validation expects both of its indexes with exactly these names.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgFarmPlanEntity_id` ON `MsgFarmPlanEntity` (`id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgFarmPlanEntity_owner_user_id_owner_farm_id` ON `MsgFarmPlanEntity` (`owner_user_id`, `owner_farm_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgFarmNoticeEntity` (`id` INTEGER NOT NULL, `type` TEXT, `payload` TEXT, `created` TEXT, `source` TEXT, `user_name` TEXT, `self_auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_user_id` TEXT, `owner_farm_id` TEXT)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgFarmNoticeEntity_owner_user_id_owner_farm_id` ON `MsgFarmNoticeEntity` (`owner_user_id`, `owner_farm_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgFarmAlarmEntity` (`id` INTEGER NOT NULL, `house_name` TEXT, `house_id` TEXT, `area` TEXT, `unit` TEXT, `leader` TEXT, `crops` TEXT, `metric_level` TEXT, `metric_val` TEXT, `metric` TEXT, `self_auto_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_user_id` TEXT, `owner_farm_id` TEXT)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgFarmAlarmEntity_owner_user_id_owner_farm_id` ON `MsgFarmAlarmEntity` (`owner_user_id`, `owner_farm_id`)");
                // room_master_table holds the schema identity. The hash written here is the same
                // string passed to RoomOpenHelper below, which is how a later open recognizes this
                // schema. INSERT OR REPLACE keeps a single row under the fixed id instead of
                // failing on a repeat run.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6637d0a227d1462497ad4f41c4d71855')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the seven entity tables but not room_master_table; its row is overwritten
                // by the INSERT OR REPLACE in createAllTables when the tables are made again.
                _db.execSQL("DROP TABLE IF EXISTS `StaffUserEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `GoodsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MachineEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MsgOverviewEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MsgFarmPlanEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MsgFarmNoticeEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MsgFarmAlarmEntity`");
                // Callbacks hear onDestructiveMigration only after the drops, so a handler sees
                // the tables already gone. A null mCallbacks means none were registered, and the
                // loop is skipped.
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Does no schema work; it passes the creation event to each registered callback in
                // list order and does nothing when the list is null.
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first so that the invalidation tracker, initialised next on
                // this same connection, and any onOpen callback can already reach the database
                // through this object.
                DataBase_Impl.this.mDatabase = _db;
                DataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (DataBase_Impl.this.mCallbacks != null) {
                    int _size = DataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Left empty, so nothing extra runs after migrations finish.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops Room's FTS sync triggers before migrations run, so the migration SQL
                // cannot fire them while tables are being altered.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table, reads the real one with TableInfo.read
                // and compares them with equals. The first table that differs ends validation with
                // false and a message showing both shapes. The Column arguments begin with name,
                // declared type, not-null flag and primary-key position, where 0 means not part of
                // the key.
                HashMap<String, TableInfo.Column> _columnsStaffUserEntity = new HashMap<>(13);
                _columnsStaffUserEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("green_amount", new TableInfo.Column("green_amount", "INTEGER", true, 0, null, 1));
                _columnsStaffUserEntity.put("money", new TableInfo.Column("money", "TEXT", false, 0, null, 1));
                // Not null and key position 1, mirroring PRIMARY KEY(`user_id`) in
                // createAllTables; a file whose key sits on another column fails this comparison.
                _columnsStaffUserEntity.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsStaffUserEntity.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("phone_prefix", new TableInfo.Column("phone_prefix", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("role_level", new TableInfo.Column("role_level", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("role_name", new TableInfo.Column("role_name", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                _columnsStaffUserEntity.put("tel", new TableInfo.Column("tel", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysStaffUserEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesStaffUserEntity = new HashSet<>(1);
                // Expects a non-unique index with exactly this name over user_name, so a file
                // missing it fails validation even when every column matches.
                _indicesStaffUserEntity.add(new TableInfo.Index("index_StaffUserEntity_user_name", false, Arrays.asList("user_name")));
                TableInfo _infoStaffUserEntity = new TableInfo("StaffUserEntity", _columnsStaffUserEntity, _foreignKeysStaffUserEntity, _indicesStaffUserEntity);
                TableInfo _existingStaffUserEntity = TableInfo.read(_db, "StaffUserEntity");
                // Example: if the file's StaffUserEntity lacks the tel column, the read info has
                // twelve columns instead of thirteen, equals is false, and the result names the
                // StaffUserEntity class with both descriptions; the later tables are not checked.
                if (!_infoStaffUserEntity.equals(_existingStaffUserEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "StaffUserEntity(com.alvatec.farmuser.external.room_sqlite.entity.StaffUserEntity).\n Expected:\n" + _infoStaffUserEntity + "\n Found:\n" + _existingStaffUserEntity);
                }
                // GoodsEntity expects thirteen columns with no foreign keys and no indexes;
                // self_id is its only key and its only not-null column.
                HashMap<String, TableInfo.Column> _columnsGoodsEntity = new HashMap<>(13);
                _columnsGoodsEntity.put("self_id", new TableInfo.Column("self_id", "TEXT", true, 1, null, 1));
                _columnsGoodsEntity.put("goods_id", new TableInfo.Column("goods_id", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("goods_name", new TableInfo.Column("goods_name", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("brand", new TableInfo.Column("brand", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("url_type", new TableInfo.Column("url_type", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("type_id", new TableInfo.Column("type_id", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("total_amount", new TableInfo.Column("total_amount", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, 1));
                _columnsGoodsEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGoodsEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGoodsEntity = new HashSet<>(0);
                TableInfo _infoGoodsEntity = new TableInfo("GoodsEntity", _columnsGoodsEntity, _foreignKeysGoodsEntity, _indicesGoodsEntity);
                TableInfo _existingGoodsEntity = TableInfo.read(_db, "GoodsEntity");
                if (!_infoGoodsEntity.equals(_existingGoodsEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "GoodsEntity(com.alvatec.farmuser.external.room_sqlite.entity.GoodsEntity).\n Expected:\n" + _infoGoodsEntity + "\n Found:\n" + _existingGoodsEntity);
                }
                // MachineEntity follows the same rules with eleven columns: self_id is the TEXT
                // key and every other column is nullable TEXT.
                HashMap<String, TableInfo.Column> _columnsMachineEntity = new HashMap<>(11);
                _columnsMachineEntity.put("self_id", new TableInfo.Column("self_id", "TEXT", true, 1, null, 1));
                _columnsMachineEntity.put("machine_id", new TableInfo.Column("machine_id", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("machine_name", new TableInfo.Column("machine_name", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("type_id", new TableInfo.Column("type_id", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("url_id", new TableInfo.Column("url_id", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("url_type", new TableInfo.Column("url_type", "TEXT", false, 0, null, 1));
                _columnsMachineEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMachineEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMachineEntity = new HashSet<>(0);
                TableInfo _infoMachineEntity = new TableInfo("MachineEntity", _columnsMachineEntity, _foreignKeysMachineEntity, _indicesMachineEntity);
                TableInfo _existingMachineEntity = TableInfo.read(_db, "MachineEntity");
                if (!_infoMachineEntity.equals(_existingMachineEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MachineEntity(com.alvatec.farmuser.external.room_sqlite.entity.MachineEntity).\n Expected:\n" + _infoMachineEntity + "\n Found:\n" + _existingMachineEntity);
                }
                HashMap<String, TableInfo.Column> _columnsMsgOverviewEntity = new HashMap<>(6);
                _columnsMsgOverviewEntity.put("msg_type", new TableInfo.Column("msg_type", "TEXT", false, 0, null, 1));
                _columnsMsgOverviewEntity.put("unread", new TableInfo.Column("unread", "TEXT", false, 0, null, 1));
                _columnsMsgOverviewEntity.put("latest", new TableInfo.Column("latest", "TEXT", false, 0, null, 1));
                // self_auto_id must be INTEGER, not null and key position 1, matching the
                // AUTOINCREMENT key declared in createAllTables.
                _columnsMsgOverviewEntity.put("self_auto_id", new TableInfo.Column("self_auto_id", "INTEGER", true, 1, null, 1));
                _columnsMsgOverviewEntity.put("owner_user_id", new TableInfo.Column("owner_user_id", "TEXT", false, 0, null, 1));
                _columnsMsgOverviewEntity.put("owner_farm_id", new TableInfo.Column("owner_farm_id", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMsgOverviewEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMsgOverviewEntity = new HashSet<>(1);
                _indicesMsgOverviewEntity.add(new TableInfo.Index("index_MsgOverviewEntity_owner_user_id_owner_farm_id", false, Arrays.asList("owner_user_id", "owner_farm_id")));
                TableInfo _infoMsgOverviewEntity = new TableInfo("MsgOverviewEntity", _columnsMsgOverviewEntity, _foreignKeysMsgOverviewEntity, _indicesMsgOverviewEntity);
                TableInfo _existingMsgOverviewEntity = TableInfo.read(_db, "MsgOverviewEntity");
                if (!_infoMsgOverviewEntity.equals(_existingMsgOverviewEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MsgOverviewEntity(com.alvatec.farmuser.external.room_sqlite.entity.MsgOverviewEntity).\n Expected:\n" + _infoMsgOverviewEntity + "\n Found:\n" + _existingMsgOverviewEntity);
                }
                HashMap<String, TableInfo.Column> _columnsMsgFarmPlanEntity = new HashMap<>(12);
                // id is not null but not a key; nothing enforces uniqueness, because
                // index_MsgFarmPlanEntity_id is declared non-unique on the next lines.
                _columnsMsgFarmPlanEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("plan_id", new TableInfo.Column("plan_id", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("house_name", new TableInfo.Column("house_name", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("deadline", new TableInfo.Column("deadline", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("farming", new TableInfo.Column("farming", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("self_auto_id", new TableInfo.Column("self_auto_id", "INTEGER", true, 1, null, 1));
                _columnsMsgFarmPlanEntity.put("owner_user_id", new TableInfo.Column("owner_user_id", "TEXT", false, 0, null, 1));
                _columnsMsgFarmPlanEntity.put("owner_farm_id", new TableInfo.Column("owner_farm_id", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMsgFarmPlanEntity = new HashSet<>(0);
                // Both plan indexes must be present with the exact names used in createAllTables;
                // a missing or renamed one fails validation.
                HashSet<TableInfo.Index> _indicesMsgFarmPlanEntity = new HashSet<>(2);
                _indicesMsgFarmPlanEntity.add(new TableInfo.Index("index_MsgFarmPlanEntity_id", false, Arrays.asList("id")));
                _indicesMsgFarmPlanEntity.add(new TableInfo.Index("index_MsgFarmPlanEntity_owner_user_id_owner_farm_id", false, Arrays.asList("owner_user_id", "owner_farm_id")));
                TableInfo _infoMsgFarmPlanEntity = new TableInfo("MsgFarmPlanEntity", _columnsMsgFarmPlanEntity, _foreignKeysMsgFarmPlanEntity, _indicesMsgFarmPlanEntity);
                TableInfo _existingMsgFarmPlanEntity = TableInfo.read(_db, "MsgFarmPlanEntity");
                if (!_infoMsgFarmPlanEntity.equals(_existingMsgFarmPlanEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MsgFarmPlanEntity(com.alvatec.farmuser.external.room_sqlite.entity.MsgFarmPlanEntity).\n Expected:\n" + _infoMsgFarmPlanEntity + "\n Found:\n" + _existingMsgFarmPlanEntity);
                }
                HashMap<String, TableInfo.Column> _columnsMsgFarmNoticeEntity = new HashMap<>(9);
                // The notice table repeats the plan table's id and owner columns but expects only
                // the owner-pair index.
                _columnsMsgFarmNoticeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsMsgFarmNoticeEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsMsgFarmNoticeEntity.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
                _columnsMsgFarmNoticeEntity.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
                _columnsMsgFarmNoticeEntity.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
                _columnsMsgFarmNoticeEntity.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                _columnsMsgFarmNoticeEntity.put("self_auto_id", new TableInfo.Column("self_auto_id", "INTEGER", true, 1, null, 1));
                _columnsMsgFarmNoticeEntity.put("owner_user_id", new TableInfo.Column("owner_user_id", "TEXT", false, 0, null, 1));
                _columnsMsgFarmNoticeEntity.put("owner_farm_id", new TableInfo.Column("owner_farm_id", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMsgFarmNoticeEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMsgFarmNoticeEntity = new HashSet<>(1);
                _indicesMsgFarmNoticeEntity.add(new TableInfo.Index("index_MsgFarmNoticeEntity_owner_user_id_owner_farm_id", false, Arrays.asList("owner_user_id", "owner_farm_id")));
                TableInfo _infoMsgFarmNoticeEntity = new TableInfo("MsgFarmNoticeEntity", _columnsMsgFarmNoticeEntity, _foreignKeysMsgFarmNoticeEntity, _indicesMsgFarmNoticeEntity);
                TableInfo _existingMsgFarmNoticeEntity = TableInfo.read(_db, "MsgFarmNoticeEntity");
                if (!_infoMsgFarmNoticeEntity.equals(_existingMsgFarmNoticeEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MsgFarmNoticeEntity(com.alvatec.farmuser.external.room_sqlite.entity.MsgFarmNoticeEntity).\n Expected:\n" + _infoMsgFarmNoticeEntity + "\n Found:\n" + _existingMsgFarmNoticeEntity);
                }
                HashMap<String, TableInfo.Column> _columnsMsgFarmAlarmEntity = new HashMap<>(13);
                // The alarm table has thirteen columns; id is not null, self_auto_id is the key,
                // and the owner pair is indexed.
                _columnsMsgFarmAlarmEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("house_name", new TableInfo.Column("house_name", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("house_id", new TableInfo.Column("house_id", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("leader", new TableInfo.Column("leader", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("crops", new TableInfo.Column("crops", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("metric_level", new TableInfo.Column("metric_level", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("metric_val", new TableInfo.Column("metric_val", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("metric", new TableInfo.Column("metric", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("self_auto_id", new TableInfo.Column("self_auto_id", "INTEGER", true, 1, null, 1));
                _columnsMsgFarmAlarmEntity.put("owner_user_id", new TableInfo.Column("owner_user_id", "TEXT", false, 0, null, 1));
                _columnsMsgFarmAlarmEntity.put("owner_farm_id", new TableInfo.Column("owner_farm_id", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMsgFarmAlarmEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMsgFarmAlarmEntity = new HashSet<>(1);
                _indicesMsgFarmAlarmEntity.add(new TableInfo.Index("index_MsgFarmAlarmEntity_owner_user_id_owner_farm_id", false, Arrays.asList("owner_user_id", "owner_farm_id")));
                TableInfo _infoMsgFarmAlarmEntity = new TableInfo("MsgFarmAlarmEntity", _columnsMsgFarmAlarmEntity, _foreignKeysMsgFarmAlarmEntity, _indicesMsgFarmAlarmEntity);
                TableInfo _existingMsgFarmAlarmEntity = TableInfo.read(_db, "MsgFarmAlarmEntity");
                if (!_infoMsgFarmAlarmEntity.equals(_existingMsgFarmAlarmEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MsgFarmAlarmEntity(com.alvatec.farmuser.external.room_sqlite.entity.MsgFarmAlarmEntity).\n Expected:\n" + _infoMsgFarmAlarmEntity + "\n Found:\n" + _existingMsgFarmAlarmEntity);
                }
                // Reached only when all seven tables matched their expected shapes; the null
                // message means there is nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6637d0a227d1462497ad4f41c4d71855", "e0c2723d5ec0d4a7de151d20201e0295");
        // The RoomOpenHelper is installed as the SQLite open callback, so the delegate methods
        // above run on the framework's create, upgrade and open events; the file name comes from
        // the configuration.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The configuration's factory, not this class, chooses the concrete open helper that is
        // returned.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // com.alvatec.farmuser.external.room_sqlite.DataBase
    public MsgOverviewDao msgOverviewDao() {
        MsgOverviewDao msgOverviewDao;
        // The lock-free fast path: once the field is set, a volatile read is enough to return it.
        if (this.msgDao != null) {
            return this.msgDao;
        }
        // Locks on this database and checks again, so two threads that both saw null build only
        // one MsgOverviewDaoImpl.
        synchronized (this) {
            if (this.msgDao == null) {
                this.msgDao = new MsgOverviewDaoImpl(this);
            }
            // Returns the value captured under the lock instead of reading the field a second
            // time.
            msgOverviewDao = this.msgDao;
        }
        return msgOverviewDao;
    }

    @Override // com.alvatec.farmuser.external.room_sqlite.DataBase
    public StaffUserDao staffUserDao() {
        StaffUserDao staffUserDao;
        // Same lazy single-instance pattern as msgOverviewDao, applied to the StaffUserDao held in
        // machineDao.
        if (this.machineDao != null) {
            return this.machineDao;
        }
        synchronized (this) {
            if (this.machineDao == null) {
                this.machineDao = new StaffUserDaoImpl(this);
            }
            staffUserDao = this.machineDao;
        }
        return staffUserDao;
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Pairs each DAO interface with the list returned by its implementation's static
        // getEntities; Room reads this map through its required-type-converter hook.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(StaffUserDao.class, StaffUserDaoImpl.getEntities());
        // The map has four entries, one per DAO interface, including LegacyDao and SpareDao, which
        // have no getter in this class.
        _typeConvertersMap.put(LegacyDao.class, LegacyDaoImpl.getEntities());
        _typeConvertersMap.put(SpareDao.class, SpareDaoImpl.getEntities());
        _typeConvertersMap.put(MsgOverviewDao.class, MsgOverviewDaoImpl.getEntities());
        return _typeConvertersMap;
    }
}
