/*
 * Binds an icon, the view7 view and a text view to five settable values, and sends taps on the
 * icon and view7 to two Tap callbacks. Setters store their value, set the bit given in the flag
 * mapping at the end of the class, notify the property id and request a rebind. executeBindings
 * takes and clears the bits under the lock and reruns each view update whose mask meets them. The
 * constructor has to end with invalidateAll so that the first pass attaches the listeners.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentSelectStaffBindingImpl extends FragmentSelectStaffBinding implements PositionClickListener.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slots 4 to 7 go to four ids with no binding expressions. Slots 1 to 3 are the tagged
		// views and slot 0 is the root, eight slots in all.
		sViewsWithIds.put(R.id.view2, 4);
		sViewsWithIds.put(R.id.view8, 5);
		sViewsWithIds.put(R.id.container, 6);
		sViewsWithIds.put(R.id.listView, 7);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	@Nullable
	private final View.OnClickListener tapCallback;
	private long mDirtyFlags = -1L;
	@Nullable
	private final View.OnClickListener labelCallback;

	public FragmentSelectStaffBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
				root, 8,
				sIncludes,
				sViewsWithIds));
	}

	private FragmentSelectStaffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(ConstraintLayout) bindings[6], (AppCompatImageView) bindings[1], (RecyclerView) bindings[7], (View) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
		// The tags on the bound views are cleared once their references are held.
		this.icon.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.view7.setTag(null);
		this.text1.setTag(null);
		setRootTag(root);
		// listeners
		this.tapCallback = new PositionClickListener(this, 1);
		this.labelCallback = new PositionClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Plain assignment discards the other bits. 0x20 is in every mask, so the next pass
			// redoes all views.
			mDirtyFlags = 0x20L;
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
		// Unknown ids return false and change nothing. A value of the wrong type fails its cast,
		// while null is accepted.
		if (40 == variableId) {
			setVisible((java.lang.Boolean) variable);
		} else if (107 == variableId) {
			setLabel((java.lang.String) variable);
		} else if (41 == variableId) {
			setEnabled((java.lang.Boolean) variable);
		} else if (9 == variableId) {
			setTap((Tap) variable);
		} else if (100 == variableId) {
			setDetailTap((Tap) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setVisible(@Nullable Boolean Visible) {
		this.visible = Visible;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(40);
		super.requestRebind();
	}

	@Override
	public void setLabel(@Nullable String Label) {
		this.label = Label;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(107);
		super.requestRebind();
	}

	@Override
	public void setEnabled(@Nullable Boolean Enabled) {
		this.enabled = Enabled;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	public void setTap(@Nullable Tap Tap) {
		this.tap = Tap;
		synchronized (this) {
			// Neither the tap bit nor the detailTap bit is tested in executeBindings, because taps
			// are read when they happen.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	public void setDetailTap(@Nullable Tap DetailTap) {
		this.detailTap = DetailTap;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(100);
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
			dirtyFlags = mDirtyFlags;
			// Clearing under the lock lets a setter that runs mid-pass leave its bits for the
			// following pass.
			mDirtyFlags = 0;
		}
		java.lang.Boolean visible = this.visible;
		java.lang.String label = this.label;
		java.lang.Boolean enabled = this.enabled;
		// Only a full rebind attaches the listeners.
		if ((dirtyFlags & 0x20L) != 0) {

			this.icon.setOnClickListener(tapCallback);
			this.view7.setOnClickListener(labelCallback);
		}
		// view7 goes through hide with enabled, so setEnabled (0x4) reruns only this call.
		if ((dirtyFlags & 0x24L) != 0) {

			ViewbindingKt.hide(this.view7, enabled, null);
		}
		// Example: setLabel sets 0x2. That meets 0x22 here but neither 0x24 nor 0x21, so only
		// text1's text changes.
		if ((dirtyFlags & 0x22L) != 0) {

			TextViewBindingAdapter.setText(this.text1, label);
		}
		// The hide call for text1 uses visible, bit 0x1.
		if ((dirtyFlags & 0x21L) != 0) {

			ViewbindingKt.hide(this.text1, visible, null);
		}
	}

	@Override
	public final void onItemClick(int sourceId, View callbackArg) {
// tap != null
		boolean tapJavaLangObjectNull = false;
// tap
		Tap tap = this.tap;
// detailTap != null
		boolean detailTapJavaLangObjectNull = false;
// detailTap
		Tap detailTap = this.detailTap;



		// Both Tap fields were read before the switch, so each branch checks and calls the same
		// reference. Ids other than 1 and 2 do nothing, and a null Tap makes its tap a no-op.
		switch (sourceId) {
			case 1:
			{
				// tap != null
				tapJavaLangObjectNull = (tap) != (null);
				if (tapJavaLangObjectNull) {

					tap.onTap();
				}
				break;
			}
			case 2:
			{
				// detailTap != null
				detailTapJavaLangObjectNull = (detailTap) != (null);
				if (detailTapJavaLangObjectNull) {

					detailTap.onTap();
				}
				break;
			}
		}
	}
	/* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): label
        flag 2 (0x4L): enabled
        flag 3 (0x8L): tap
        flag 4 (0x10L): detailTap
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
