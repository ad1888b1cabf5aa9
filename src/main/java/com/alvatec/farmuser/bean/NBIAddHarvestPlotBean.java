/*
 * Binds one plot row, showing the plot's display name from FormatUtils and an editable volume
 * field.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.alvatec.farmuser.toolkit.FormatUtils;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestPlotBean implements l {
    public Parcelable plot;
    public String ids;
    /**
     * Current volume text, pushed into et_plot_volume on each bind.
     */
    public String volume;
    private String unit;

    public NBIAddHarvestPlotBean(Parcelable plot, String ids, String volume, String unit) {
        this.plot = plot;
        this.ids = ids;
        this.volume = volume;
        this.unit = unit;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_plot;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {

        holder.i(R.id.view2, FormatUtils.getDisplayName(plot));
        AppCompatEditText et = (AppCompatEditText) holder.c(R.id.et_plot_volume);
        // Writes only when the field's content differs, because setText moves the cursor and
        // notifies text watchers. Rebinding while the user types "12" therefore leaves the field
        // alone.
        if (!TextUtils.equals(volume, et.getText())) {
            et.setText(volume);
        }
    }
}
