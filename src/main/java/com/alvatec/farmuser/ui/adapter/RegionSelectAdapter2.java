/*
 * Keeps one chosen NBIGreenRegionBean in a selectable list and carries that choice across data
 * reloads. Clicks toggle the choice the same way CropSelectAdapter does and report it to the n
 * listener. When l0 receives new data, it first checks the row matching pendingRegionId and
 * reports it to initListener. Otherwise it finds the previously chosen region by id in the new
 * data and checks that instance.
 */
package com.alvatec.farmuser.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIGreenRegionBean;

import java.util.List;

import xyz.zpayh.adapter.b;
import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;
import xyz.zpayh.adapter.n;

public class RegionSelectAdapter2 extends b {

    public NBIGreenRegionBean selectedRegion;
    private int selectedPosition = -1;
    private n checkedListener;
    private InitListener initListener;

    public RegionSelectAdapter2() {
        setOnItemClickListener((view, pos) -> handleItemClick(view, pos));
        m0(R.layout.item_search_column2);
    }

    /**
     * When set, the next l0 call checks the region with this id and reports it to initListener. It
     * is cleared by that call.
     */
    public String pendingRegionId = null;

    @Override
    public void B(c holder, int type) {
        holder.e(R.id.select_header, true);
    }

    /**
     * Clicking the chosen region again clears it; a click on a non-region row leaves the choice as
     * it was.
     */
    private void handleItemClick(View view, int pos) {
        l item = Y(pos);
        if (selectedRegion != null) {
            selectedRegion.setChecked(false);
            if (selectedPosition != -1) R(selectedPosition);
        }

        if (item instanceof NBIGreenRegionBean) {
            if (selectedRegion == null || !TextUtils.equals(selectedRegion.id, ((NBIGreenRegionBean) item).id)) {
                selectedRegion = (NBIGreenRegionBean) item;
                selectedPosition = pos;
            } else {
                selectedRegion = null;
                selectedPosition = -1;
            }
            if (checkedListener != null) {
                checkedListener.a(view, selectedPosition != -1, pos);
            }
        }

        if (selectedRegion != null) {
            selectedRegion.setChecked(true);
            if (selectedPosition != -1) R(selectedPosition);
        }
    }

    @Override
    public void l0(@Nullable List<? extends l> data) {
        // The pending id wins over the previous choice. E.g. pendingRegionId "7" matching index 2
        // checks that row, sets selectedPosition to 2, calls onRestored(true, 2) and returns
        // before the second search.
        super.l0(data);
        if (!TextUtils.isEmpty(pendingRegionId)) {
            for (int i = 0; i < a_3.size(); i++) {
                l item = a_3.get(i);
                if (item instanceof NBIGreenRegionBean) {
                    if (TextUtils.equals(pendingRegionId, ((NBIGreenRegionBean) item).id)) {
                        ((NBIGreenRegionBean) item).setChecked(true);
                        selectedRegion = (NBIGreenRegionBean) item;
                        selectedPosition = i;
                        if (initListener != null) {
                            initListener.onRestored(true, i);
                        }
                        pendingRegionId = null;
                        return;
                    }
                }
            }
            // An unmatched pending id is dropped, and the previous choice is searched for instead.
            pendingRegionId = null;
        }

        // selectedRegion is replaced by the matching object from the new data, so later clicks
        // uncheck a row that is in the list. With no match, selectedPosition becomes -1 but
        // selectedRegion is kept.
        if (selectedRegion == null) return;
        for (int i = 0; i < a_3.size(); i++) {
            l item = a_3.get(i);
            if (item instanceof NBIGreenRegionBean) {
                if (TextUtils.equals(selectedRegion.id, ((NBIGreenRegionBean) item).id)) {
                    ((NBIGreenRegionBean) item).setChecked(true);
                    selectedRegion = (NBIGreenRegionBean) item;
                    selectedPosition = i;
                    return;
                }
            }
        }
        selectedPosition = -1;
    }

    public interface InitListener {
        /**
         * Called only from l0, and only with state true.
         */
        void onRestored(boolean state, int position);
    }

    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public void setOnItemCheckedChangeListener(n checkedChangeListener) {
        this.checkedListener = checkedChangeListener;
    }

}
