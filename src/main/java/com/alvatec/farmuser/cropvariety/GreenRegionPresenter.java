/*
 * Saves a named green region and loads the region list through FarmRepository, reporting to a
 * GreenRegionView. Both request flows start with showProgress and send the map from
 * RequestParams.getParamsWithUser. Both flows call showLoading on failure and on success, and
 * failures also show the status toast.
 */
package com.alvatec.farmuser.cropvariety;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.api.FarmRepository;
import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.bean.NBIGreenRegionBean;
import com.alvatec.farmuser.external.retrofit.HttpListener;
import com.alvatec.farmuser.external.retrofit.HttpSubscriber;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;
import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class GreenRegionPresenter extends BasePresenter<GreenRegionView> {
    /**
     * Holds the last loaded list, which is also the list that showGreenRegions receives.
     */
    private ArrayList<NBIGreenRegionBean> greenRegions;

    public GreenRegionPresenter(Context context) {
        super(context);
    }

    /**
     * A null or empty name only shows the name_empty toast. Otherwise the name is sent under the
     * key name, and success calls onGreenRegionAdded without reloading the list.
     */
    public void addGreenRegion(@Nullable String regionName) {
        if (StringUtils.isEmpty(regionName)) {
            getView().showToast(context.getString(R.string.name_empty));
            return;
        }

        getView().showProgress(null, false);
        HashMap<String, Object> params = RequestParams.getParamsWithUser();
        params.put("name", regionName);
        FarmRepository.getInstance().saveRegion(params, new HttpSubscriber<>(new HttpListener<Object>() {
            @Override
            public void onFail(NBIHttpStatus status) {
                getView().showLoading();
                getView().showToast(status.toastMsg());
            }

            @Override
            public void onSuccess(Object o) {
                getView().showLoading();
                getView().onGreenRegionAdded();
            }
        }));
    }

    public void loadGreenRegions() {
        getView().showProgress(null, false);

        HashMap<String, Object> params = RequestParams.getParamsWithUser();
        // No extra keys are added, so the request carries only the base params.
        FarmRepository.getInstance().getRegionList(params, new HttpSubscriber<>(new HttpListener<ArrayList<NBIGreenRegionBean>>() {
            @Override
            public void onFail(NBIHttpStatus status) {
                getView().showLoading();
                getView().showToast(status.toastMsg());
            }

            @Override
            public void onSuccess(ArrayList<NBIGreenRegionBean> nbiGreenRegionBeans) {
                greenRegions = nbiGreenRegionBeans;
                getView().showGreenRegions(greenRegions);
                getView().showLoading();
            }
        }));
    }
}
