/*
 * Binds one Goods item to a goods row. setGoods stores the item, sets dirty bit 0x1 and requests a
 * rebind; executeBindings reads and clears the bits under the object lock, then reads image,
 * amount, name, unit and batch flag from the item and writes them to the views. Bit 0x2 marks a
 * full rebind and is set by invalidateAll.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvatec.farmuser.data.Goods;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ItemViewRepositoryGoodsBindingImpl extends ItemViewRepositoryGoodsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * With no id table, mapBindings returns five slots: container at 0, cover at 1, amount at 2,
	 * quantity at 3 and content at 4.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
	 */
	private long mDirtyFlags = -1L;

	public ItemViewRepositoryGoodsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
				root, 5,
				sIncludes,
				sViewsWithIds));
	}

	private ItemViewRepositoryGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(TextView) bindings[2], (AppCompatTextView) bindings[4], (QMUIRadiusImageView) bindings[1], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[0]);
		this.quantity.setTag(null);
		this.amount.setTag(null);
		this.cover.setTag(null);
		this.content.setTag(null);
		this.container.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces pending bits with 0x2, which both 0x3 masks in executeBindings include.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only the goods id is accepted and any other id returns false; a value that is not a
		// Goods throws ClassCastException on the cast.
		if (com.alvatec.farmuser.BR.goods == variableId) {
			setGoods((Goods) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setGoods(@Nullable Goods Goods) {
		this.mGoods = Goods;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(25);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Clearing the flags inside the same lock keeps a setGoods call that runs mid-pass
			// marked for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults stand unless a non-null mGoods overwrites them inside the 0x3 block.
		java.lang.String priceString = null;
		boolean goodsBatch = false;
		java.lang.String goodsImage = null;
		com.alvatec.farmuser.data.Goods mGoods = this.mGoods;
		java.lang.String goodsName = null;
		// 0x3 is mGoods or a full rebind, and all four views are updated together under it.
		if ((dirtyFlags & 0x3L) != 0) {
			// Amount and unit only feed the formatted stock string, so they stay local to this
			// block.
			java.lang.String goodsSumAmount = null;
			java.lang.String goodsLittleUnitName = null;

			// With a null mGoods, every read value stays null or false, and those are what the
			// views receive.
			if (mGoods != null) {
				// read mGoods.image
				goodsImage = mGoods.getImage();
				// read mGoods.sum_amount
				goodsSumAmount = mGoods.getSum_amount();
				// read mGoods.goods_name
				goodsName = mGoods.getGoods_name();
				// read mGoods.little_unit_name
				goodsLittleUnitName = mGoods.getLittle_unit_name();
				// read mGoods.isBatch()
				goodsBatch = mGoods.isBatch();
			}

			// formatted amount with its unit
			priceString = this.amount.getResources().getString(R.string.goods_stock_format, goodsSumAmount, goodsLittleUnitName);
		}
		// The same 0x3 mask guards the reads above, so values are always read in the same pass
		// they are written.
		if ((dirtyFlags & 0x3L) != 0) {

			// Boolean.valueOf boxes the batch flag for show; a null mGoods leaves it false.
			ViewbindingKt.show(this.quantity, Boolean.valueOf(goodsBatch), null);
			// For example, a sum amount of "12" and a unit of "kg" reach the format string as its
			// two arguments; with a null item, both arguments are null.
			TextViewBindingAdapter.setText(this.amount, priceString);
			ViewbindingKt.bindGoods(this.cover, goodsImage);
			TextViewBindingAdapter.setText(this.content, goodsName);
		}
	}
	/* flag mapping
        flag 0 (0x1L): mGoods
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
