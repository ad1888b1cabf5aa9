/*
 * Shows a horizontal row of equally sized text tabs that are added at run time; at most one tab is
 * selected, and a listener is told when the user clicks a different tab. Tab size, text size and
 * colour come from XML attributes, and initSegment can then override the width and text size by
 * comparing three string resources. Each addTab call appends a tab and restyles every background
 * so the first and last tabs get end-cap drawables. The selection is kept in each tab's selected
 * state, which selectTab, onClick and getSelectedTab read and write.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

public class NBITabSegment extends LinearLayout implements View.OnClickListener {
    /**
     * Pixel sizes applied to every tab in addTab; zero means not yet set, and initSegment fills it
     * in.
     */
    private int tabWidth = 0;
    private int tabHeight = 0;

    private ColorStateList textColor = null;
    private int textSize = 0;
    /**
     * Fallback colour used when no colour state list was given; addTab treats 0 as unset and fills
     * it in then.
     */
    private int defaultTextColor = 0;

    /**
     * Tabs in the order they were added; the index in this list is the position given to the
     * listener and the one selectTab expects.
     */
    private ArrayList<AppCompatTextView> tabs = new ArrayList<>();
    private OnTabSegmentListener listener = null;

    public NBITabSegment(@NonNull Context context) {
        super(context);
        initSegment(context);
    }

    public NBITabSegment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Each attribute falls back to a default when absent: 80dp width, 40dp height, 14sp text
        // and the deep_blue colour. The colour state list stays null when absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NBIMoreItemView);
        tabWidth = array.getDimensionPixelSize(
                4,
                QMUIDisplayHelper.dp2px(getContext(), 80));
        tabHeight = array.getDimensionPixelSize(
                0,
                QMUIDisplayHelper.dp2px(getContext(), 40));
        textSize = array.getDimensionPixelSize(
                3,
                QMUIDisplayHelper.sp2px(getContext(), 14));
        textColor = array.getColorStateList(2);
        defaultTextColor = array.getColor(1,
                ContextCompat.getColor(getContext(), R.color.deep_blue));

        // Recycled before initSegment runs, since initSegment only reads the fields already copied
        // out.
        array.recycle();
        initSegment(context);
    }

    private void initSegment(@NonNull Context context) {
        String orderString = context.getString(R.string.pl_order);
        String materialString = context.getString(R.string.material);
        String tabNoneDefault = context.getString(R.string.pl_tab_variance);
        // The width is 100dp when pl_order equals pl_tab_variance, otherwise 80dp; the text size
        // is 14sp when pl_order equals material, otherwise 12sp.
        int width = TextUtils.equals(orderString, tabNoneDefault) ? 100 : 80;
        // This local shadows the field; the field is written as this.textSize below.
        int textSize = TextUtils.equals(orderString, materialString) ? 14 : 12;
        // When pl_order equals pl_tab_variance, 100dp replaces any XML width; otherwise a width is
        // only filled in when still 0, as after the one-argument constructor.
        if (tabWidth == 0 || TextUtils.equals(orderString, tabNoneDefault)) {
            tabWidth = QMUIDisplayHelper.dp2px(getContext(), width);
        }
        if (tabHeight == 0) {
            tabHeight = QMUIDisplayHelper.dp2px(getContext(), 40);
        }
        // Unless pl_order equals material, 12sp replaces any XML text size. For example, when all
        // three strings differ, the one-argument constructor ends with 80dp by 40dp tabs and 12sp
        // text.
        if (this.textSize == 0 || !TextUtils.equals(orderString, materialString)) {
            this.textSize = QMUIDisplayHelper.sp2px(getContext(), textSize);
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * With three tabs, the drawables are left, all and right in that order. This is only called
     * after a tab has been added, so the list is never empty here.
     */
    private void updateBackgrounds() {
        // Only one, get all
        if (tabs.size() == 1) {
            tabs.get(0).setBackgroundDrawable(ContextCompat.getDrawable(getContext(),
                    R.drawable.nbi_all_tab_bg));
            return;
        }

        tabs.get(0).setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nbi_left_tab_bg));
        for (int i = 1; i < tabs.size(); i++) {
            if (i == tabs.size() - 1) {
                tabs.get(i).setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nbi_right_tab_bg));
            } else {
                tabs.get(i).setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nbi_all_tab_bg));
            }
        }
    }

    public NBITabSegment addTab(String tabName, int tabID) {
        AppCompatTextView tab = new AppCompatTextView(getContext());
        tab.setText(tabName);
        tab.setId(tabID);
        tab.setOnClickListener(this);
        tab.setGravity(Gravity.CENTER);
        // textSize is already in pixels, so the unit must be COMPLEX_UNIT_PX; any other unit would
        // scale it a second time.
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (textColor != null) {
            tab.setTextColor(textColor);
        } else {
            if (defaultTextColor == 0) {
                defaultTextColor = ContextCompat.getColor(getContext(), R.color.deep_blue);
            }

            tab.setTextColor(defaultTextColor);
        }

        tabs.add(tab);

        // The tab is added first so it receives LinearLayout's default layout params, which are
        // then resized; before addView, getLayoutParams would return null.
        addView(tab);
        LayoutParams layoutParams = (LayoutParams) tab.getLayoutParams();
        layoutParams.width = tabWidth;
        layoutParams.height = tabHeight;
        tab.setLayoutParams(layoutParams);

        // A new tab changes which tab is last, so every background is recomputed.
        updateBackgrounds();

        return this;
    }

    /**
     * Marks only the tab at position as selected and does not call the listener. A position at or
     * past the end is logged and ignored, while a negative position clears every selection.
     */
    public void selectTab(int position) {
        if (position >= tabs.size()) {
            LogUtils.d("不能超过tab总数，当前选择的position：%d；tab总数为：%d",
                    position,
                    tabs.size());
            return;
        }

        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(false);

            if (i == position) {
                tabs.get(i).setSelected(true);
            }
        }
    }

    /**
     * Returns the index of the first selected tab, or -1 when no tab is selected.
     */
    public int getSelectedTab() {
        int position = -1;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).isSelected()) {
                position = i;
                break;
            }
        }

        return position;
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (v.isSelected()) {
            return;
        }

        v.setSelected(true);
        for (TextView tab : tabs) {
            if (tab != v) {
                tab.setSelected(false);
            }
        }

        if (listener != null) {
            // indexOf gives the tab's position in the order the tabs were added.
            listener.onTabSelected(v, tabs.indexOf(v));
        }
    }

    public void setTabSegmentListener(OnTabSegmentListener listener) {
        this.listener = listener;
    }

    public interface OnTabSegmentListener {
        void onTabSelected(View v, int position);
    }
}
