/*
 * When constructed, it fetches the shared DataBase instance and calls msgOverviewDao, discarding
 * the result; it adds no other behaviour.
 */
package com.alvatec.farmuser.cache;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.external.room_sqlite.DataBase;

public class DataCachePresenter extends BasePresenter<Object> {

    public DataCachePresenter(Context context) {
        super(context);
        DataBase.getInstance(this.context).msgOverviewDao();
    }
}
