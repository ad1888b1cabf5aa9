/*
 * Wires a list screen that has no variables or observed fields. mapBindings fills two slots: slot
 * 0 is the tagged SwipeRefreshLayout, and slot 1 is the RecyclerView found by id. The rebind cycle
 * only sets and clears one dirty bit.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds no variables or observed fields. It only wires the list and refresh layout views.
 */
public  class FragmentMissionListWithoutTopBindingImpl extends FragmentMissionListWithoutTopBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slot 1 is reserved for recyclerView by id, and slot 0 is left for the tagged view.
		sViewsWithIds.put(R.id.recyclerView, 1);
	}


	/**
	 * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
	 */
	private long dirtyFlags = -1L;

	public FragmentMissionListWithoutTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 2 is the length of the bindings array, covering slots 0 and 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
				root, 2,
				sIncludes,
				sViewsWithIds));
	}

	private FragmentMissionListWithoutTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 0 observed-field slots.
		super(bindingComponent, root, 0,
				(RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        // The layout tag used to find this view is cleared once it has been mapped.
        this.refreshLayout.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the only flag. executeBindings clears it and binds nothing.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// This is true from construction until executeBindings first runs, since invalidateAll
			// is the only place that sets a bit.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observed fields, a field change never asks for a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are read and zeroed under the lock, so hasPendingBindings reports false
		// afterwards.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}
}
