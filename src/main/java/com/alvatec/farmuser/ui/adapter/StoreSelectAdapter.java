/*
 * Presents stores as a single-choice radio list. The choice lives both in each bean's selected
 * flag and in selectedStore and selectedPosition. Binding reads the flags, a click moves the flag
 * and tells SelectListener, and setList reapplies the current choice to a new list by store id.
 * restoreSelection applies a starting choice once.
 */
package com.alvatec.farmuser.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIStoreBean;
import com.alvatec.farmuser.ui.base.BaseItemAdapter;

import java.util.ArrayList;

public class StoreSelectAdapter extends BaseItemAdapter<NBIStoreBean> {

    /**
     * The chosen store, or null; it is passed to the listener after each click, so deselecting
     * reports null.
     */
    private NBIStoreBean selectedStore = null;
    /**
     * 选择监听
     */
    private SelectListener listener = null;
    //是否初始化选中
    private boolean isInit = false;
    private int selectedPosition = -1;

    public interface SelectListener {
        void onStoreSelected(NBIStoreBean bean);
    }

    public StoreSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.item_course_select;
    }

    @Override
    protected void onBindItem(final BaseItemAdapter<NBIStoreBean>.ViewHolder holder, final int pos) {
        View view = holder.getView(R.id.container);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The last row gets the bottom-corner background, and all others get the plain one.
        int bg = pos == getList().size() - 1 ? R.drawable.bottom_corner_white_bg :
                R.drawable.common_white_bg;
        view.setBackground(ContextCompat.getDrawable(context, bg));
        view.setLayoutParams(lp);
        holder.setText(R.id.item_course_select_title, getItem(pos).getStore_name());
        AppCompatRadioButton vCheck = (AppCompatRadioButton) holder.getView(R.id.item_course_select_view);
        vCheck.setChecked(getItem(pos).isSelected());
        // A bound row whose bean is already flagged selected becomes selectedPosition, so flags
        // set in the data are tracked once shown; selectedStore is not updated here.
        if (getItem(pos).isSelected())
            selectedPosition = pos;
        holder.getView(R.id.container).setOnClickListener(view1 -> onStoreClicked(pos, view1));//点击
    }

    /**
     * E.g. with row 2 chosen, clicking 2 clears it and reports null; clicking 4 instead unflags
     * and refreshes 2, flags 4 and reports its bean.
     */
    private void onStoreClicked(int pos, View view) {
        if (pos == selectedPosition) {
            getItem(pos).setSelected(false);
            selectedPosition = -1;
            selectedStore = null;
        } else {
            if (selectedPosition != -1) {
                getItem(selectedPosition).setSelected(false);
                notifyItemChanged(selectedPosition);
            }
            getItem(pos).setSelected(true);
            selectedStore = getItem(pos);
            selectedPosition = pos;
        }
        notifyItemChanged(pos);
        if (null != listener)
            listener.onStoreSelected(selectedStore);
    }

    public NBIStoreBean getSelectedStore() {
        return selectedStore;
    }

    @Override
    public void setList(ArrayList<NBIStoreBean> list) {
        // Only the first row whose id equals selectedStore's is flagged. selectedStore keeps the
        // old object, and with no match selectedPosition stays -1 while selectedStore is kept.
        selectedPosition = -1;
        if (null != list && list.size() > 0 && selectedStore != null)
            for (int i = 0; i < list.size(); i++) {
                if (selectedStore.getStore_id().equals(list.get(i).getStore_id())) {
                    list.get(i).setSelected(true);
                    selectedPosition = i;
                    break;
                }
            }
        super.setList(list);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public NBIStoreBean restoreSelection(NBIStoreBean store) {
        boolean isFound = false;
        // The search runs at most once per adapter. isInit is set after the first call with a
        // non-empty list and a store that has an id, even when no row matches, and later calls
        // only return selectedStore.
        if (!isInit && null != store && getList() != null && getList().size() > 0 && !StringUtils.isEmpty(store.getStore_id())) {
            for (int i = 0; i < getList().size(); i++) {
                if (store.getStore_id().equals(getList().get(i).getStore_id())) {
                    getList().get(i).setSelected(true);
                    selectedStore = getList().get(i);
                    selectedPosition = i;
                    isFound = true;
                    break;
                }
            }
            notifyDataSetChanged();
            isInit = true;
        }
        // A call that finds no match resets selectedPosition only while no store is chosen,
        // and keeps selectedStore.
        if (!isFound && selectedStore == null) {
            selectedPosition = -1;
        }
        return selectedStore;
    }

}
