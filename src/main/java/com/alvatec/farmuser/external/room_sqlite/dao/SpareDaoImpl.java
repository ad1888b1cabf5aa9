/*
 * Implements SpareDao with a single static getEntities returning an immutable empty list.
 */
package com.alvatec.farmuser.external.room_sqlite.dao;

import java.util.Collections;
import java.util.List;

public final class SpareDaoImpl implements SpareDao {

    public static List<Class<?>> getEntities() {
        return Collections.emptyList();
    }
}
