/*
 * Models one row of a harvest-entry list. Every row carries the same harvest fields, and
 * mAdapterPosition tells which field the row stands for, using the ADAPTER_POSITION constants.
 * Positions from 7 upward map to entries of mWorkers, and 100 marks the add-member row. update
 * copies field references from another instance, so a row built with the two-argument constructor
 * shares its date, lists and nested beans with its source instead of holding copies.
 */
package com.alvatec.farmuser.bean;

import android.os.Parcelable;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;

import e.a.b.a;

import java.util.ArrayList;
import java.util.Date;

public class NBIHarvestDetailBean implements NBIBaseBean {

    public Parcelable mPlot;
    public Date mHarvestDate;
    public NBIHarvestLevelBean mHarvestLevel;
    public ArrayList<NBIMissionInfoBean.NBIWorkerBean> mWorkers;
    public String mShelf;
    public String mVolume;
    public NBIHarvestSpecificationBean mHarvestSpecificationBean;

    public int mAdapterPosition;
    public static final int ADAPTER_POSITION_PLOT = 0;
    public static final int ADAPTER_POSITION_TIME = 1;
    public static final int ADAPTER_POSITION_SPECIFICATION = 2;
    public static final int ADAPTER_POSITION_VOLUME = 3;
    public static final int ADAPTER_POSITION_LEVEL = 4;
    public static final int ADAPTER_POSITION_SHELF = 5;
    public static final int ADAPTER_POSITION_MEMBER_TITLE = 6;
    public static final int ADAPTER_POSITION_MEMBER_ITEM = 7;
    /**
     * Kept well above the worker rows, which start at 7.
     */
    public static final int ADAPTER_POSITION_ADD_MEMBER_BTN = 100;


    public NBIHarvestDetailBean(int position) {
        mAdapterPosition = position;
    }

    public NBIHarvestDetailBean(int position, NBIHarvestDetailBean bean) {
        mAdapterPosition = position;
        update(bean);
    }

    /**
     * Treats index as an adapter position: 7 maps to worker 0, 8 to worker 1, and so on. It
     * returns null when the list is null or empty or the offset is past its end. Callers must pass
     * at least 7, since a smaller index gives a negative list index.
     */
    public NBIMissionInfoBean.NBIWorkerBean getWorkerBeanFromIndex(int index) {
        if (ObjectUtils.isNotEmpty(mWorkers)) {
            if (mWorkers.size() > index - 7) {
                return mWorkers.get(index - 7);
            }
        }
        return null;
    }

    public void update(NBIHarvestDetailBean bean) {
        mPlot = bean.mPlot;
        mHarvestDate = bean.mHarvestDate;
        mHarvestLevel = bean.mHarvestLevel;
        mWorkers = bean.mWorkers;
        mShelf = bean.mShelf;
        mVolume = bean.mVolume;
        mHarvestSpecificationBean = bean.mHarvestSpecificationBean;
    }

    /**
     * A harvest grade option: getPickerViewText returns level_name, and toString gives JSON of
     * both fields.
     */
    public static class NBIHarvestLevelBean implements a {

        public String level_name;
        public String level_id;

        public NBIHarvestLevelBean()
        {

        }

        public NBIHarvestLevelBean(String name,String id)
        {
            level_name = name;
            level_id = id;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        @Override
        public String getPickerViewText() {
            return level_name;
        }
    }
}
