/*
 * Room DAO interface with no query methods; LegacyDaoImpl implements it.
 */
package com.alvatec.farmuser.external.room_sqlite.dao;

import androidx.room.Dao;

@Dao
public interface LegacyDao {

}
