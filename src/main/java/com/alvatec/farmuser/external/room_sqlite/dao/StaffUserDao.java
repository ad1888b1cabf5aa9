/*
 * Room DAO interface without methods, implemented by StaffUserDaoImpl.
 */
package com.alvatec.farmuser.external.room_sqlite.dao;

import androidx.room.Dao;

@Dao
public interface StaffUserDao {
}
