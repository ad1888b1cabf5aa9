/*
 * Binds the home board layout. Four views get click listeners, each of which fires one of four Tap
 * fields, and three Boolean fields are passed to ViewbindingKt.show for the top bar, the content
 * and the second top bar. Each setter stores its value, ORs its own dirty bit and requests a
 * rebind. executeBindings copies and clears the flags, then runs only the branches whose masks
 * share a bit with them, and 0x80 from invalidateAll shares a bit with every mask. The tap
 * setters' bits meet no mask, because onItemClick reads the tap fields when a click arrives.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.alvatec.farmuser.listener.PositionClickListener;
import com.alvatec.farmuser.widget.NBIFrameLayoutWithStatusbar;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.yalantis.ucrop.R;

public class FragmentHomeBoardBindingImpl extends FragmentHomeBoardBinding implements PositionClickListener.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Slots 7 to 17 are found by these ids. Slots 1 to 6 are not listed here and slot 0 is the
		// root, which gives the 18 slots passed to mapBindings.
		sViewsWithIds.put(com.alvatec.farmuser.R.id.view, 7);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.view2, 8);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.recyclerView3, 9);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.topBar3, 10);
		sViewsWithIds.put(R.id.container, 11);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.container2, 12);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.loadingView, 13);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.text, 14);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.icon2, 15);
		sViewsWithIds.put(R.id.title, 16);
		sViewsWithIds.put(com.alvatec.farmuser.R.id.textView6, 17);
	}

	@NonNull
	private final NBIFrameLayoutWithStatusbar rootLayout;
	@Nullable
	private final android.view.View.OnClickListener onHarvestClick;
	private long mDirtyFlags = -1L;
	@Nullable
	private final View.OnClickListener onSowClick;
	@Nullable
	private final View.OnClickListener onWaterClick;
	@Nullable
	private final View.OnClickListener onHarvestAllClick;

	public FragmentHomeBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
				root, 18,
				sIncludes,
				sViewsWithIds));
	}

	private FragmentHomeBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast must match the base constructor's parameter at that position. A wrong slot
		// index either throws ClassCastException at inflation or, when the types agree, silently
		// wires the wrong view.
		super(bindingComponent, root, 0,
				(FrameLayout) bindings[11], (ConstraintLayout) bindings[12], (LinearLayout) bindings[6], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[4], (QMUILoadingView) bindings[13], (TextView) bindings[14], (ConstraintLayout) bindings[5],
				(RecyclerView) bindings[9], (TextView) bindings[17], (TabLayout) bindings[3], (LinearLayout) bindings[10], (TextView) bindings[16], (ConstraintLayout) bindings[7], (TextView) bindings[8]);
		// These six views are used in executeBindings. Their layout tags are cleared once
		// mapBindings has found them.
		this.topBar.setTag(null);
		this.extra.setTag(null);
		this.icon.setTag(null);
		this.icon3.setTag(null);
		this.content.setTag(null);
		this.rootLayout = (NBIFrameLayoutWithStatusbar) bindings[0];
		this.rootLayout.setTag(null);
		this.topBar2.setTag(null);
		setRootTag(root);
		// listeners
		this.onHarvestClick = new PositionClickListener(this, 4);
		this.onSowClick = new PositionClickListener(this, 3);
		this.onWaterClick = new PositionClickListener(this, 1);
		this.onHarvestAllClick = new PositionClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 is the full-rebind bit. Every mask in executeBindings includes it, so the first
			// bind attaches all listeners and applies all three Booleans.
			mDirtyFlags = 0x80L;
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
		// Each id goes to its own setter. The casts throw ClassCastException if a value of another
		// type arrives, and unknown ids return false.
		if (47 == variableId) {
			setEmpty((Boolean) variable);
		} else if (97 == variableId) {
			setRefreshing((Boolean) variable);
		} else if (29 == variableId) {
			setLoading((Boolean) variable);
		} else if (64 == variableId) {
			setSelectedTap((Tap) variable);
		} else if (74 == variableId) {
			setCurrentTap((Tap) variable);
		} else if (103 == variableId) {
			setDetailTap((Tap) variable);
		} else if (27 == variableId) {
			setFirstTap((Tap) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setEmpty(@Nullable Boolean Empty) {
		this.empty = Empty;
		synchronized (this) {
			// Bit 0x1 is tested only by the 0x81 mask, so changing empty rebinds content alone.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}

	@Override
	public void setRefreshing(@Nullable Boolean Refreshing) {
		this.refreshing = Refreshing;
		synchronized (this) {
			// Worked case: refreshing sets 0x8. 0x8 & 0x80, 0x8 & 0x90 and 0x8 & 0x81 are all 0,
			// while 0x8 & 0x88 = 0x8, so only topBar2 is updated.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(97);
		super.requestRebind();
	}

	@Override
	public void setLoading(@Nullable Boolean Loading) {
		this.loading = Loading;
		synchronized (this) {
			// 0x10 meets only the 0x90 mask, so loading alone drives the show call on topBar.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(29);
		super.requestRebind();
	}

	@Override
	public void setSelectedTap(@Nullable Tap SelectedTap) {
		this.selectedTap = SelectedTap;
		synchronized (this) {
			// The tap bits 0x4, 0x2, 0x20 and 0x40 match no mask in executeBindings. The rebind
			// requested here changes no view, and the new tap takes effect on the next click.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(64);
		super.requestRebind();
	}

	@Override
	public void setCurrentTap(@Nullable Tap CurrentTap) {
		this.currentTap = CurrentTap;
		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}

	@Override
	public void setDetailTap(@Nullable Tap DetailTap) {
		this.detailTap = DetailTap;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(103);
		super.requestRebind();
	}

	@Override
	public void setFirstTap(@Nullable Tap FirstTap) {
		this.firstTap = FirstTap;
		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(27);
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
			// The flags are copied and cleared together under the lock. A setter that races the
			// bind sets its bit again, and the next pass picks it up.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The three Booleans are read once, after the flags are taken, so a pass applies one
		// snapshot. A null value is passed on to show unchanged.
		java.lang.Boolean empty = this.empty;
		java.lang.Boolean refreshing = this.refreshing;
		java.lang.Boolean loading = this.loading;
		// Listeners are attached only on a full rebind. They never need replacing, because the tap
		// each one fires is resolved at click time.
		if ((dirtyFlags & 0x80L) != 0) {

			this.topBar.setOnClickListener(onHarvestClick);
			this.extra.setOnClickListener(onHarvestAllClick);
			this.icon.setOnClickListener(onWaterClick);
			this.icon3.setOnClickListener(onSowClick);
		}
		if ((dirtyFlags & 0x90L) != 0) {

			ViewbindingKt.show(this.topBar, loading, null);
		}
		if ((dirtyFlags & 0x81L) != 0) {

			ViewbindingKt.show(this.content, empty, null);
		}
		if ((dirtyFlags & 0x88L) != 0) {

			ViewbindingKt.show(this.topBar2, refreshing, null);
		}
	}

	/**
	 * All four tap fields are copied into locals first, so each case checks and calls the same
	 * reference even if a setter runs meanwhile. A null tap makes that click do nothing.
	 */
	@Override
	public final void onItemClick(int sourceId, View callbackArg) {
// secondTap != null
		boolean secondTapJavaLangObjectNull = false;
// secondTap
		Tap secondTap = this.detailTap;
// thirdTap != null
		boolean thirdTapJavaLangObjectNull = false;
// thirdTap
		Tap thirdTap = this.firstTap;
// firstTap != null
		boolean firstTapJavaLangObjectNull = false;
// firstTap
		Tap firstTap = this.currentTap;
// detailTap != null
		boolean detailTapJavaLangObjectNull = false;
// detailTap
		Tap detailTap = this.selectedTap;



		// Trace: icon carries id 1 and runs detailTap, extra (2) runs currentTap, icon3 (3) runs
		// firstTap, and topBar (4) runs selectedTap. The local names differ from the fields they
		// hold; for example, secondTap holds detailTap.
		switch (sourceId) {
			case 1:
			{
				// secondTap != null
				secondTapJavaLangObjectNull = (secondTap) != (null);
				if (secondTapJavaLangObjectNull) {

					secondTap.onTap();
				}
				break;
			}
			case 2:
			{
				// firstTap != null
				firstTapJavaLangObjectNull = (firstTap) != (null);
				if (firstTapJavaLangObjectNull) {

					firstTap.onTap();
				}
				break;
			}
			case 3:
			{
				// thirdTap != null
				thirdTapJavaLangObjectNull = (thirdTap) != (null);
				if (thirdTapJavaLangObjectNull) {

					thirdTap.onTap();
				}
				break;
			}
			case 4:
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
        flag 0 (0x1L): empty
        flag 1 (0x2L): secondTap
        flag 2 (0x4L): detailTap
        flag 3 (0x8L): refreshing
        flag 4 (0x10L): loading
        flag 5 (0x20L): thirdTap
        flag 6 (0x40L): firstTap
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
