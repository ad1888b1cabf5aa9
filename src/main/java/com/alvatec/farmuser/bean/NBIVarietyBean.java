/*
 * Represents one selectable variety item with an id, a name and a checked flag, bound to the
 * new_variety_item layout through the adapter interface l.
 */
package com.alvatec.farmuser.bean;

import android.text.TextUtils;

import com.alvatec.farmuser.R;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIVarietyBean implements NBIBaseBean, l {

    public String id;
    public String name;

    private boolean checked;

    @Override
    public int getLayoutRes() {
        return R.layout.new_variety_item;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    public int getCheckableViewId() {
        return R.id.btn_variety_item;
    }

    @Override
    public void convert(c adapterHelper) {
        // A null or empty name is shown as "-", and the button id receives the checked state.
        adapterHelper.i(R.id.tv_variety_item, TextUtils.isEmpty(name) ? "-" : name);
        adapterHelper.d(R.id.btn_variety_item, checked);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
