/*
 * Room DAO interface declaring no methods; MsgOverviewDaoImpl implements it.
 */
package com.alvatec.farmuser.external.room_sqlite.dao;

import androidx.room.Dao;

@Dao
public interface MsgOverviewDao {
}
