/*
 * Loads the varieties of one crop, filters them by substring and adds new varieties through
 * FarmRepository, reporting each result to a CropVarietyView. loadVarieties caches the fetched
 * list in varieties, and filterVarieties reads only that cache. Filtering before the first
 * successful load therefore shows a null list. The current filter text is remembered so that a
 * reload applies it again. Each request calls showProgress first, and both of its callbacks call
 * showLoading.
 */
package com.alvatec.farmuser.cropvariety;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.api.FarmRepository;
import com.alvatec.farmuser.application.base.BasePresenter;
import com.alvatec.farmuser.bean.NBICropListBean;
import com.alvatec.farmuser.bean.NBIVarietyBean;
import com.alvatec.farmuser.external.retrofit.HttpListener;
import com.alvatec.farmuser.external.retrofit.HttpSubscriber;
import com.alvatec.farmuser.external.retrofit.NBIHttpStatus;
import com.alvatec.farmuser.toolkit.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class CropVarietyPresenter extends BasePresenter<CropVarietyView> {
    /**
     * Sent as crop_id on both requests. It stays null when the one-argument constructor is used.
     */
    private String cropId;
    /**
     * Holds the last list returned by loadVarieties. filterVarieties scans this list and never
     * fetches.
     */
    private ArrayList<NBIVarietyBean> varieties = new ArrayList<>();
    /**
     * Reused buffer for filter results. It is cleared and refilled on each non-empty filter, so
     * the view gets the same list instance every time.
     */
    private ArrayList<NBIVarietyBean> filteredVarieties = new ArrayList<>();
    /**
     * Null means no filter. It is compared with the incoming text so that a repeated filter is
     * skipped.
     */
    private String filterText = null;  // 过滤文字

    public CropVarietyPresenter(Context context) {
        super(context);
    }

    public CropVarietyPresenter(Context context, String cropId) {
        super(context);
        this.cropId = cropId;
    }

    /**
     * A null or empty name only shows the name_empty toast. Otherwise the base params plus crop_id
     * and the name are posted, and success calls onVarietyAdded without reloading the list.
     */
    public void addVariety(@Nullable String varietyName) {
        if (StringUtils.isEmpty(varietyName)) {
            getView().showToast(context.getString(R.string.name_empty));
            return;
        }

        getView().showProgress(null, false);
        HashMap<String, Object> params = RequestParams.getParamsWithUser();
        params.put("crop_id", cropId);
        params.put("crop_variety_name", varietyName);
        FarmRepository.getInstance().addCropVariety(params, new HttpSubscriber<>(new HttpListener<Object>() {
            @Override
            public void onFail(NBIHttpStatus status) {
                getView().showLoading();
                getView().showToast(status.toastMsg());
            }

            @Override
            public void onSuccess(Object o) {
                getView().showLoading();
                getView().onVarietyAdded();
            }
        }));
    }

    public void loadVarieties() {
        getView().showProgress(null, false);

        HashMap<String, Object> params = RequestParams.getParamsWithUser();
        params.put("crop_id", cropId);
        FarmRepository.getInstance().fetchCropData(params, new HttpSubscriber<>(new HttpListener<NBICropListBean>() {
            @Override
            public void onFail(NBIHttpStatus status) {
                getView().showLoading();
                getView().showToast(status.toastMsg());
            }

            @Override
            public void onSuccess(NBICropListBean o) {
                varieties = o.variety;
                // The text is cleared before filtering because filterVarieties returns early when
                // the text equals the stored one. Without this reset, a reload with an unchanged
                // filter would never reach the view.
                String text = filterText;
                filterText = null;
                // With no filter the raw server list is shown. Otherwise filterVarieties stores
                // the text again and shows the matches.
                if (TextUtils.isEmpty(text)) {
                    getView().showVarieties(o.variety);
                } else {
                    filterVarieties(text);
                }
                getView().showLoading();
            }
        }));
    }

    /**
     * Matches each name by case-sensitive substring, and beans with a null name never match.
     * Example: names Rice A and rice B with the filter Rice show only Rice A. An empty filter
     * shows the whole cached list, and an empty or null cache shows null.
     */
    public void filterVarieties(@Nullable String filterText) {
        // The same text as last time returns without touching the view. Two nulls also count as
        // equal.
        if (TextUtils.equals(this.filterText, filterText)) {
            return;
        }

        this.filterText = filterText;
        ArrayList<NBIVarietyBean> reducedList = null;
        if (varieties != null && !varieties.isEmpty()) {
            if (TextUtils.isEmpty(filterText)) {
                reducedList = varieties;
            } else {
                filteredVarieties.clear();
                for (NBIVarietyBean bean: varieties) {
                    if (bean.name != null && bean.name.contains(filterText)) {
                        filteredVarieties.add(bean);
                    }
                }
                reducedList = filteredVarieties;
            }
        }
        getView().showVarieties(reducedList);
    }
}
