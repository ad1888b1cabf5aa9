/*
 * Binds the add-harvest screen's views to an AddHarvestViewModel and a Tap. Setters and LiveData
 * callbacks record what changed as bits in mDirtyFlags and ask for a rebind; executeBindings later
 * takes those bits and refreshes only the affected views. The isBoard LiveData drives label and
 * editMessage. Clicks on label, editMessage and confirm come back through onItemClick, which sets
 * isBoard to true or false or runs the tap. Views are looked up once in the constructor, and after
 * that the dirty bits are the only shared state, guarded by synchronizing on this.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel;
import com.alvatec.farmuser.listener.PositionClickListener;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class FragmentAddHarvestBindingImpl extends FragmentAddHarvestBinding implements PositionClickListener.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Each value is the view's index in the array that mapBindings fills, so the constructor's
		// bindings[4] to bindings[7] pick up these four views.
		sViewsWithIds.put(R.id.topBar, 4);
		sViewsWithIds.put(R.id.layout, 5);
		sViewsWithIds.put(R.id.guideline, 6);
		sViewsWithIds.put(R.id.listView, 7);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	@Nullable
	private final android.view.View.OnClickListener tapCallback;
	/**
	 * Starts with every bit set, but the constructor's invalidateAll call replaces it with just
	 * the 0x8 bit before any pass runs.
	 */
	private long mDirtyFlags = -1L;
	@Nullable
	private final View.OnClickListener boardOnClick;
	@Nullable
	private final View.OnClickListener boardOffClick;

	public FragmentAddHarvestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
				root, 8,
				sIncludes,
				sViewsWithIds));
	}

	private FragmentAddHarvestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1,
				(Button) bindings[3], (Guideline) bindings[6], (ConstraintLayout) bindings[5], (RecyclerView) bindings[7], (QMUITopBar) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
		this.confirm.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.label.setTag(null);
		this.editMessage.setTag(null);
		setRootTag(root);
		// listeners
		this.tapCallback = new PositionClickListener(this, 3);
		this.boardOnClick = new PositionClickListener(this, 1);
		this.boardOffClick = new PositionClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning instead of OR-ing drops other pending bits. 0x8 alone is enough because
			// every mask in executeBindings includes it.
			mDirtyFlags = 0x8L;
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
		if (56 == variableId) {
			setViewModel((com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel) variable);
		} else if (100 == variableId) {
			setTap((Tap) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized (this) {
			// Bit 0x2 is inside the 0xb mask, so the next pass re-reads isBoard from the new view
			// model and re-registers slot 0. It is outside 0x8, so the listeners are not attached
			// again.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(56);
		super.requestRebind();
	}

	@Override
	public void setTap(@Nullable Tap Tap) {
		this.tap = Tap;
		synchronized (this) {
			// Bit 0x4 is in no mask in executeBindings. The new tap is simply read from the field
			// when confirm is clicked.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(100);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onBoardChanged((MutableLiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onBoardChanged(MutableLiveData<Boolean> viewModelIsBoard, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copy and clear the flags under the lock, so a change that arrives during this pass
			// sets fresh bits for the next pass instead of being wiped.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		LiveData<Boolean> viewModelIsBoard = null;
		boolean viewModelIsBoard1 = false;
		AddHarvestViewModel viewModel = this.viewModel;
		// 0xb is 0x1 | 0x2 | 0x8: the isBoard value changed, the view model was replaced, or
		// everything was invalidated.
		if ((dirtyFlags & 0xbL) != 0) {


			if (viewModel != null) {
				// read viewModel.isBoard()
				viewModelIsBoard = viewModel.isBoard();
			}
			// This runs even when viewModelIsBoard is null, so slot 0 stops observing any earlier
			// LiveData. Later changes to a registered LiveData reach onFieldChange as slot 0.
			updateLiveDataRegistration(0, viewModelIsBoard);

			// safeUnbox turns a missing view model, a null LiveData or a null value into false.
			viewModelIsBoard1 = ViewDataBinding.safeUnbox(viewModelIsBoard != null ? viewModelIsBoard.getValue() : null);
		}
		// Listeners never change, so they are attached only when bit 0x8 is set, which the
		// constructor guarantees for the first pass.
		if ((dirtyFlags & 0x8L) != 0) {

			this.confirm.setOnClickListener(tapCallback);
			this.label.setOnClickListener(boardOnClick);
			this.editMessage.setOnClickListener(boardOffClick);
		}
		if ((dirtyFlags & 0xbL) != 0) {

			// Both views receive the same boolean, so they always reflect one isBoard value. With
			// no view model, both get false.
			ViewbindingKt.setSelected(this.label, viewModelIsBoard1);
			ViewbindingKt.setUnSelected(this.editMessage, viewModelIsBoard1);
		}
	}

	@Override
	public final void onItemClick(int sourceId, View callbackArg) {
// viewModel != null
		boolean viewModelJavaLangObjectNull = false;
// viewModel
		com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel viewModel = this.viewModel;
// tap != null
		boolean tapJavaLangObjectNull = false;
// tap
		Tap tap = this.tap;



		// The view model and tap are read at click time and skipped when null, so a click before
		// they are set does nothing.
		switch (sourceId) {
			case 1:
			{
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.setBoard(true);
				}
				break;
			}
			case 2:
			{
				// viewModel != null
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.setBoard(false);
				}
				break;
			}
			case 3:
			{
				// tap != null
				tapJavaLangObjectNull = (tap) != (null);
				if (tapJavaLangObjectNull) {

					tap.onTap();
				}
				break;
			}
		}
	}
	/* flag mapping
        flag 0 (0x1L): viewModel.isBoard()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tap
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
