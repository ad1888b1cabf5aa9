/*
 * Binds one row of the add-harvest form to the shared item_harvest_list_item layout. The title and
 * icon are resource ids fixed at construction. The row's type picks which one of the public value
 * fields is shown as detail text. Callers fill the field that matches the row's type and then
 * rebind; fields for other types are ignored. NBILevelBean pairs a name with an id and returns the
 * name from getPickerViewText.
 */
package com.alvatec.farmuser.bean;

import com.alvatec.farmuser.R;
import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.alvatec.farmuser.widget.NBICommonListItemView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import e.a.b.a;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIAddHarvestBean implements l {
    /**
     * Codes that convert switches on. TYPE_MEMBER_TITLE, TYPE_MEMBER_ITEM and TYPE_PLOT_VOLUME
     * have no case there, and TYPE_ADD_MEMBER_BTN's case is empty, so convert sets no detail text
     * for those rows.
     */
    public static final int TYPE_PLOT = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_SPECIFICATION = 2;
    public static final int TYPE_VOLUME = 3;
    public static final int TYPE_LEVEL = 4;
    public static final int TYPE_SHELF = 5;
    public static final int TYPE_MEMBER_TITLE = 6;
    public static final int TYPE_MEMBER_ITEM = 7;
    public static final int TYPE_ADD_MEMBER_BTN = 100;
    public static final int TYPE_MEMBER = 201;
    public static final int TYPE_PLOT_VOLUME = 202;

    /**
     * String resource id, read with getString in convert.
     */
    private int title;
    /**
     * Drawable resource id, passed to ContextCompat.getDrawable in convert.
     */
    private int icon;
    public int type;

    public NBIHarvestSpecificationBean specificationBean;
    /**
     * Read only as NBIGreenBean or NBIGreenBean.NBIGreenPipeBean. Any other Parcelable leaves the
     * detail text unset, and null clears it.
     */
    public Parcelable plot;
    /**
     * Raw volume text. The harvest_volume_suffix string is appended only when this is non-empty.
     */
    public String volume;
    public NBILevelBean levelBean;
    public Date harvestDate;
    public NBIMissionInfoBean.NBIWorkerBean leader;
    public String shelf;

    public NBIAddHarvestBean(int title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_harvest_list_item;
    }

    @Override
    public int getSpanSize() {
        return 4;
    }

    @Override
    public void convert(c holder) {
        Context context = holder.itemView.getContext();
        NBICommonListItemView civ = (NBICommonListItemView) holder.c(R.id.common_list_item);
        // Styling is reapplied on every bind. The 140dp max width set here is the default, and
        // TYPE_SPECIFICATION narrows it to 100dp further down.
        civ.getTextView().setTextColor(ContextCompat.getColor(context, R.color.harvest_item_text));
        civ.setOrientation(1);
        civ.getDetailTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        civ.getDetailTextView().setMaxWidth(QMUIDisplayHelper.dp2px(context, 140));
        civ.setImageDrawable(ContextCompat.getDrawable(context, icon));
        civ.setText(context.getResources().getString(title));
        switch (type) {
            case TYPE_PLOT:
                if (plot != null) {
                    String detail;
                    if (plot instanceof NBIGreenBean) {
                        detail = ((NBIGreenBean) plot).getGreen_house_name();
                        civ.setDetailText(detail);
                    } else if (plot instanceof NBIGreenBean.NBIGreenPipeBean) {
                        // A pipe shows as parent name, " - ", pipe name, e.g. "House 1 - Pipe 3".
                        detail = ((NBIGreenBean.NBIGreenPipeBean) plot).getParent_name() + " - " + ((NBIGreenBean.NBIGreenPipeBean) plot).getPipe_name();
                        civ.setDetailText(detail);
                    }
                } else {
                    civ.setDetailText("");
                }
                break;
            case TYPE_TIME:
                // Formats only the date part, as yyyy-MM-dd in the default locale. A null
                // harvestDate passes null as the detail text.
                String detail = harvestDate == null ? null : TimeUtils.date2String(harvestDate, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                civ.setDetailText(detail);
                break;
            case TYPE_SPECIFICATION:
                civ.setDetailText(specificationBean == null ? null : specificationBean.name);
                // Runs after the 140dp default, so only specification rows get the narrower limit.
                civ.getDetailTextView().setMaxWidth(QMUIDisplayHelper.dp2px(context, 100));
                break;
            case TYPE_VOLUME:
                // Null or empty volume gives "". Otherwise the suffix is appended, e.g. "12" plus
                // harvest_volume_suffix.
                String detail_volume = TextUtils.isEmpty(volume) ? "" : volume + context.getResources().getString(R.string.harvest_volume_suffix);
                civ.setDetailText(detail_volume);
                break;
            case TYPE_LEVEL:
                civ.setDetailText(levelBean == null ? null : levelBean.name);
                break;
            case TYPE_SHELF:
                // Unlike volume, an empty shelf passes null rather than "".
                String shelf_detail = TextUtils.isEmpty(shelf) ? null : shelf + context.getResources().getString(R.string.harvest_shelf_suffix);
                civ.setDetailText(shelf_detail);
                break;
            case TYPE_MEMBER://领主
                civ.setDetailText(leader == null ? null : leader.getUser_name());
                break;
            case TYPE_ADD_MEMBER_BTN:
                break;
        }
        // Every row type, TYPE_ADD_MEMBER_BTN included, gets the chevron.
        civ.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
    }



    /**
     * Returns the same name from getPickerViewText that convert shows for TYPE_LEVEL rows, while
     * id is carried alongside it.
     */
    public static class NBILevelBean implements a {
        public String name;
        public String id;

        public NBILevelBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

}
