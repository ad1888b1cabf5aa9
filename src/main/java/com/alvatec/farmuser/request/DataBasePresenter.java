package com.alvatec.farmuser.request;

import android.content.Context;

import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.external.room_sqlite.DataBase;

/**
 * A presenter with an Object payload that calls DataBase.getInstance(context) and its staffUserDao() once,
 * when it is built.
 */
public class DataBasePresenter extends BasePresenter<Object> {
    public DataBasePresenter(Context context) {
        super(context);
        DataBase base = DataBase.getInstance(context);
        base.staffUserDao();
    }
}
