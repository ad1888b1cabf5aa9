/*
 * Keeps one chosen NBICropBean for a selectable list: a click unchecks the current choice, then
 * picks the clicked crop or, if its id equals the current one, clears the choice, and passes the
 * result to the n listener before checking the new choice.
 */
package com.alvatec.farmuser.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBICropBean;

import xyz.zpayh.adapter.b;
import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;
import xyz.zpayh.adapter.n;

public class CropSelectAdapter extends b {

    public NBICropBean selectedCrop;
    /**
     * Index of selectedCrop in the list, or -1 when nothing is chosen; only this index is passed
     * to R after a change.
     */
    private int selectedPosition = -1;
    private n checkedListener;

    public CropSelectAdapter() {
        setOnItemClickListener((view, pos) -> handleItemClick(view, pos));
        m0(R.layout.item_search_column1);
    }

    @Override
    public void B(c holder, int type) {
        holder.e(R.id.select_header, true);
    }

    private void handleItemClick(View view, int pos) {
        l item = Y(pos);
        if (selectedCrop != null) {
            selectedCrop.setChecked(false);
            if (selectedPosition != -1) R(selectedPosition);
        }

        // A click on a non-crop row leaves selectedCrop as it was: it is unchecked above and
        // checked again below, and the listener is not called.
        if (item instanceof NBICropBean) {
            if (selectedCrop == null || !TextUtils.equals(selectedCrop.id, ((NBICropBean) item).id)) {
                selectedCrop = (NBICropBean) item;
                selectedPosition = pos;
            } else {
                selectedCrop = null;
                selectedPosition = -1;
            }
            if (checkedListener != null) {
                checkedListener.a(view, selectedPosition != -1, pos);
            }
        }

        if (selectedCrop != null) {
            selectedCrop.setChecked(true);
            if (selectedPosition != -1) R(selectedPosition);
        }
    }

    public void setInitListener(InitListener initListener) {

    }

    public interface InitListener {

    }

    public void setOnItemCheckedChangeListener(n checkedChangeListener) {
        this.checkedListener = checkedChangeListener;
    }

}
