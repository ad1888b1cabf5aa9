/*
 * Drives an in/out stock form whose list a_3 holds one HeaderInfo at index 0, followed by
 * NBIManageGoodsBean rows. The header setters store the store, worker, time or in/out type and
 * refresh row 0, while setBatchMode swaps the header labels and trims the list back to the header
 * alone. Each goods row shows its image, name, batch state and unit, plus a stepper that writes
 * the typed amount back to the bean. Rows after the header can be swiped away. Batch events from
 * elsewhere are applied to the row at selectedPosition, which the caller sets first.
 */
package com.alvatec.farmuser.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.bean.NBIInOutRepositoryTypeBean;
import com.alvatec.farmuser.bean.NBIManageGoodsBean;
import com.alvatec.farmuser.bean.NBIMissionInfoBean;
import com.alvatec.farmuser.bean.NBIStoreBean;
import com.alvatec.farmuser.data.EditGoodsBatch;
import com.alvatec.farmuser.data.EventBatch;
import com.alvatec.farmuser.data.InPutGoodsUnit;
import com.alvatec.farmuser.data.UtilsKt;
import com.alvatec.farmuser.toolkit.ImageLoader;
import com.alvatec.farmuser.ui.base.BaseListAdapter;
import com.alvatec.farmuser.widget.StepperView;
import com.alvatec.farmuser.widget.recyclerview.SwipeDeleteListener;

import java.util.ArrayList;

import xyz.zpayh.adapter.c;

public class InOutGoodsAdapter extends BaseListAdapter<Object> implements SwipeDeleteListener {

    /**
     * Holder last bound at position 0; onSwipeDelete rewrites its count text directly instead of
     * rebinding the header.
     */
    private c headerHolder;
    /**
     * Starts true; setBatchMode changes it and resets the list to the header alone.
     */
    private boolean batchMode = true;

    /**
     * In batch mode the label is marked selected when batch is non-empty; otherwise it is marked
     * selected when itemBatch is non-null.
     */
    private void setBatchText(NBIManageGoodsBean it, TextView batchTextView) {
        batchTextView.setVisibility(View.VISIBLE);
        if (batchMode) {
            batchTextView.setText(R.string.manage_goods_order_no);
            batchTextView.setSelected(!TextUtils.isEmpty(it.batch));
        } else {
            batchTextView.setText(R.string.manage_goods_item_batch);
            batchTextView.setSelected(it.itemBatch != null);
        }
    }

    /**
     * A time of 0 means unset and binds as empty text; a null store, worker or type also binds as
     * empty text.
     */
    public static class HeaderInfo {
        public NBIStoreBean store;
        public NBIMissionInfoBean.NBIWorkerBean worker;
        public long time;
        public NBIInOutRepositoryTypeBean inOutType; // 出入库类型
    }

    /**
     * Row that updateGoodsBatch and applyEditedBatch act on, or -1 for none; only applyEditedBatch
     * resets it after a match.
     */
    public int selectedPosition = -1;

    /**
     * 设置操作人员
     */
    public void setWorker(NBIMissionInfoBean.NBIWorkerBean worker) {
        // Like setTime and setInOutType, this returns without effect while a_3 is empty, so a
        // header must exist first, as setBatchMode ensures.
        if (a_3.size() < 1) return;
        ((HeaderInfo) a_3.get(0)).worker = worker;
        notifyItemChanged(0);
    }

    @Override
    public void B(c holder, int viewType) {
        holder.e(R.id.input_item_add, true);
        holder.e(R.id.input_time_container, true);
        holder.e(R.id.store_container, true);
        holder.e(R.id.input_manager_scan, true);
        holder.e(R.id.item_goods_right_arrow, false);
        holder.e(R.id.input_user_container, true);
        holder.e(R.id.input_store_btn, true);
        holder.e(R.id.item_goods_amount, true);
    }

    @Override
    public void H(c holder, Object item, int pos) {
        // Position 0 is bound as the header and every other position as a goods bean. The count is
        // a_3.size() - 1, e.g. a header plus 3 goods shows 3.
        if (pos == 0) {
            headerHolder = holder;
            HeaderInfo info = (HeaderInfo) item;
            NBIStoreBean store = info.store;
            holder.i(R.id.item_goods_select, store == null ? null : store.getStore_name());
            holder.h(R.id.item_goods_top_start, batchMode ? R.string.manage_goods_fill_order : R.string.manage_goods_input_output_sale);
            holder.h(R.id.item_goods_top_end, batchMode ? R.string.goods_batch_done : R.string.common_cancel);
            holder.i(R.id.item_goods_bottom_start, info.inOutType == null ? null : info.inOutType.typeName);
            holder.i(R.id.item_goods_bottom_end, info.worker == null ? null : info.worker.getUser_name());
            holder.i(R.id.time, info.time == 0L ? null : UtilsKt.remarkTime(info.time));
            holder.i(R.id.item_goods_tv_amount, getString(R.string.manage_goods_item_count, a_3.size() - 1));
        } else {
            holder.e(R.id.item_goods_unit, true);
            NBIManageGoodsBean it = (NBIManageGoodsBean) item;
            String url = it.getUrl();
            ImageLoader.getInstance().loadWithPlaceholders((ImageView) holder.c(R.id.item_goods_img), url, R.mipmap.ic_goods_list_default, R.mipmap.ic_goods_list_default);
            holder.i(R.id.item_goods_desc, it.getGoods_name());
            // Without batchSwitch the batch label is hidden; the status view is visible exactly
            // while itemBatch is null.
            if (it.batchSwitch) {
                holder.j(R.id.item_goods_amount, view -> setBatchText(it, (TextView) view));
            } else {
                holder.k(R.id.item_goods_amount, View.GONE);
            }
            holder.k(R.id.item_goods_status, it.itemBatch == null ? View.VISIBLE : View.INVISIBLE);
            String unitName;
            InPutGoodsUnit currentUnit;
            // With a unit list, a negative selectedUnitPosition is set to 0, so the first unit
            // becomes the stored choice. Without a list, batchUnit is used and a null unit gives
            // an empty name.
            if (ObjectUtils.isNotEmpty(it.mUnitList)) {
                currentUnit = it.mUnitList.get(0);
                if (it.selectedUnitPosition >= 0) {
                    currentUnit = it.mUnitList.get(it.selectedUnitPosition);
                } else {
                    it.selectedUnitPosition = 0;
                }
                unitName = currentUnit.getUnit_name();
            } else {
                currentUnit = it.batchUnit;
                unitName = currentUnit == null ? "" : currentUnit.getUnit_name();
            }
            holder.i(R.id.item_goods_unit, unitName);
            StepperView sv = (StepperView) holder.c(R.id.item_goods_amount_edit);
            // The stepper writes each change into userAmount, so the beans returned by
            // getGoodsList carry the amounts entered.
            sv.setOnStepperChange(value -> it.userAmount = value);
            sv.setMaxCount(99999.9f);
            sv.setValue(it.userAmount);
        }
        // Only the last row gets a 32dp bottom margin; the others are reset to 0 because bound
        // views are reused.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.bottomMargin = pos == a_3.size() - 1 ? dpToPx(32) : 0;
    }

    @Override
    public int c0(int type) {
        if (type == 0) {
            return R.layout.item_select_goods;
        } else {
            return R.layout.item_goods_list;
        }
    }

    /**
     * The header at position 0 and holders with no position (-1) cannot be swiped.
     */
    @Override
    public boolean canSwipe(RecyclerView.ViewHolder vh) {
        return vh.getAdapterPosition() > 0;
    }

    @Override
    public void onSwipeDelete(RecyclerView.ViewHolder vh) {
        // Removes the row from a_3 before calling X, then refreshes the count only if the saved
        // header holder still sits at position 0.
        int pos = vh.getAdapterPosition();
        a_3.remove(pos);
        X(pos);

        if (headerHolder != null && headerHolder.getAdapterPosition() == 0) {
            headerHolder.i(R.id.item_goods_tv_amount, getString(R.string.manage_goods_item_count, a_3.size() - 1));
        }
    }

    /**
     * Copies the rows after the header; with only the header present the result is empty.
     */
    public ArrayList<NBIManageGoodsBean> getGoodsList() {
        ArrayList<NBIManageGoodsBean> list = new ArrayList<>();
        for (int i = 1; i < a_3.size(); i++) {
            list.add((NBIManageGoodsBean) a_3.get(i));
        }
        return list;
    }

    /**
     * Returns the updated bean only when the row at selectedPosition is a goods bean with the
     * event's id, otherwise null; selectedPosition is kept either way.
     */
    public NBIManageGoodsBean updateGoodsBatch(EventBatch eventBatch) {
        Object obj = Y(selectedPosition);
        if (obj instanceof NBIManageGoodsBean) {
            NBIManageGoodsBean bean = (NBIManageGoodsBean) obj;
            if (TextUtils.equals(bean.getGoods_id(), eventBatch.getId())) {
                bean.setGoodsBatch(eventBatch.getBatch());
                R(selectedPosition);
                return bean;
            }
        }
        return null;
    }

    /**
     * A null time or shelf life is stored as 0. After a match selectedPosition goes back to -1, so
     * the next event needs a new selectedPosition.
     */
    public void applyEditedBatch(EditGoodsBatch event) {
        Object obj = Y(selectedPosition);
        if (obj instanceof NBIManageGoodsBean) {
            NBIManageGoodsBean bean = (NBIManageGoodsBean) obj;
            if (TextUtils.equals(bean.getGoods_id(), event.getId())) {
                Long time = event.getTime();
                bean.createTime = time == null ? 0 : time;
                Integer shelfLife = event.getShelfLife();
                bean.shelfLife = shelfLife == null ? 0 : shelfLife;
                bean.batch = event.getNo();
                R(selectedPosition);
                selectedPosition = -1;
            }
        }
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
        // Clears the in/out type on the current header; any exception while reading row 0 is
        // printed and ignored.
        try {
            HeaderInfo headerInfo = (HeaderInfo) Y(0);
            if (headerInfo != null)
                headerInfo.inOutType = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        HeaderInfo item;
        // Keeps only the header, or makes a new one for an empty list, e.g. a header plus 4 goods
        // becomes the header alone.
        if (ObjectUtils.isEmpty(a_3)) {
            item = new HeaderInfo();
        } else {
            item = (HeaderInfo) a_3.get(0);
            a_3.clear();
        }
        a_3.add(0, item);
        notifyDataSetChanged();
    }

    public void setStore(NBIStoreBean store) {
        if (a_3.size() < 1) return;
        NBIStoreBean oldStore = ((HeaderInfo) a_3.get(0)).store;
        ((HeaderInfo) a_3.get(0)).store = store;
        // A different store id, or a first store, clears the batch on every goods row and calls Q;
        // the same store id only refreshes row 0.
        if (oldStore == null || !TextUtils.equals(oldStore.getStore_id(), store.getStore_id())) {
            for (int i = 1; i < a_3.size(); i++) {
                ((NBIManageGoodsBean) a_3.get(i)).setGoodsBatch(null);
            }
            Q();
        } else {
            notifyItemChanged(0);
        }
    }

    public void setGoodsList(ArrayList<NBIManageGoodsBean> data) {
        // Null data skips u but still triggers a full refresh.
        if (data != null) {
            u(data);
        }
        notifyDataSetChanged();
    }

    public void setTime(long time) {
        if (a_3.size() < 1) return;
        ((HeaderInfo) a_3.get(0)).time = time;
        notifyItemChanged(0);
    }

    public void setInOutType(NBIInOutRepositoryTypeBean inOutType) {
        if (a_3.size() < 1) return;
        ((HeaderInfo) a_3.get(0)).inOutType = inOutType;
        notifyItemChanged(0);
    }

}
