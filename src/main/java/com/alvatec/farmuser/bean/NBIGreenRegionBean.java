/*
 * Acts as a greenhouse region row for an adapter library that inflates item_green. convert hands
 * name and the checked flag to the holder with the ids item_name and item_tab. It then sets the
 * card_view top margin to 16 dp for the row at adapter position 0 and to 0 dp for all other rows.
 */
package com.alvatec.farmuser.bean;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.NBIApplication;
import com.alvatec.farmuser.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import xyz.zpayh.adapter.c;
import xyz.zpayh.adapter.l;

public class NBIGreenRegionBean implements NBIBaseBean, l {
	public String  name;
	public String  status;
	public String  farm_id;
	public String  id;
	private boolean checked;
	
	@Override
	public void convert(c holder) {
		holder.i( R.id.item_name,name );
		holder.d( R.id.item_tab,checked );
		
		// The cast assumes card_view's layout params are RecyclerView.LayoutParams. Setting 0 for
		// positions other than the first matters: a recycled view that once showed row 0 would
		// otherwise keep its 16 dp margin.
		ViewGroup.LayoutParams params = holder.c( R.id.card_view ).getLayoutParams();
		((RecyclerView.LayoutParams)params).topMargin =  QMUIDisplayHelper.dp2px(NBIApplication.getContext(), holder.getAdapterPosition() == 0 ? 16 : 0);
	}
	
	@Override
	public int getLayoutRes() {
		return R.layout.item_green;
	}
	
	@Override
	public int getSpanSize() {
		return 0;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	/**
	 * Returns item_tab, the same view id that convert pairs with the checked flag.
	 */
	public int getCheckableViewId() {
		return R.id.item_tab;
	}
}
