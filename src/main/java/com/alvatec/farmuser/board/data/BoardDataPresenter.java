package com.alvatec.farmuser.board.data;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.alvatec.farmuser.application.base.BasePresenter;

/**
 * Holds raw board data for one boardKey; subclasses name the map key that a valid response must
 * contain.
 */
public abstract class BoardDataPresenter extends BasePresenter {

    public BoardDataPresenter(Context context, String boardKey) {
        super(context);
        this.boardKey = boardKey;
    }

    private String boardKey;

    public abstract String getDataKey();

    protected Object data;
    
    /**
     * Starts at 1; ListBoardPresenter treats page 1 as new data.
     */
    int page = 1;

    public abstract void onDataLoaded(boolean isRefresh, Object data);


    /**
     * Valid means a non-null LinkedTreeMap holding getDataKey(). The key check is skipped when
     * StringUtils.isEmpty(getDataKey()) is true, and each rejection calls n.i and returns false.
     */
    public boolean isValidData(Object data){
        if (data == null) {
            LogUtils.e("设备数据加载为空");
            return false;
        }
        if (!(data instanceof LinkedTreeMap)) {
            LogUtils.e("数据格式不对，不是treeMap。boardKey = %s" + "\n" +
                    "返回的数据是：%s，现在的类型是：%s", boardKey, data.toString(), data.getClass().getSimpleName());
            return false;
        }
        LinkedTreeMap<String, Object> lk = (LinkedTreeMap<String, Object>) data;
        if (!StringUtils.isEmpty(getDataKey()) && !lk.containsKey(getDataKey())) {
            LogUtils.e("数据格式不对，没有包含%s。boardKey = %s" + "\n" +
                    "返回的数据是：%s", getDataKey(), boardKey, data.toString());
            return false;
        }
        return true;
    }

    public Object getData() {
        return data;
    }


}
