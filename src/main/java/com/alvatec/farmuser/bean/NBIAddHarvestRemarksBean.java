/*
 * Binds the remarks row by copying content into its edit text.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestRemarksBean implements l {
    /**
     * Text for et_remarks; null clears the field.
     */
    public String content;

    public NBIAddHarvestRemarksBean(String content) {
        this.content = content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_remarks;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {
        AppCompatEditText et = (AppCompatEditText) holder.c(R.id.et_remarks);
        // Skips setText when the text already matches, so rebinding does not reset the cursor or
        // notify text watchers.
        if (!TextUtils.equals(et.getText(), content)) {
            et.setText(content);
        }
    }
}
