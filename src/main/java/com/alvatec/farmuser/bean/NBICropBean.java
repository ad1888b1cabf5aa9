/*
 * A crop entry drawn as a checkable adapter row. convert puts name into ihcv_variety and the
 * checked flag into ihcv_selected. The flag lives only in this object, and it is set through
 * setChecked.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBICropBean implements NBIBaseBean, l {
    public String  name;
    public String  img;
    public String  id;
    private boolean checked;

    @Override
    public int getLayoutRes() {
        return R.layout.item_color_varietal;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public void convert(c holder) {
        holder.i(R.id.ihcv_variety, name);
        holder.d(R.id.ihcv_selected, checked);
    }

    public int getCheckableViewId() {
        return R.id.ihcv_selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
