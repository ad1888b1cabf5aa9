/*
 * Binds the batch-editing screen to an EditBatchViewModel and four Tap callbacks. Setters store a
 * variable and set a bit in mDirtyFlags, and LiveData changes set a bit through onFieldChange.
 * requestRebind then leads to executeBindings, which reads only the view-model properties whose
 * bits are set and pushes them into the views. The two edit texts also write back: their inverse
 * listeners copy typed text into the batchNo and shelfLife LiveData. Clicks on four views go
 * through PositionClickListener instances to onItemClick, which picks a Tap by the numeric id each
 * listener was built with.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.R;

import com.alvatec.farmuser.data.Tap;

/**
 * Implements ItemClickCallback so that the PositionClickListener objects built in the constructor
 * can call back into onItemClick, each passing its own id.
 */
public class FragmentEditBatchBindingImpl extends FragmentEditBatchBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {
  /**
   * Stays null because there are no included layouts for mapBindings to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids that carry no binding expression to their slot in the array mapBindings fills;
   * slots 0 to 9 hold views found by their binding tag and these entries fill 10 to 17, which is
   * why the array size passed in the public constructor is 18.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView5, 10);
    sViewsWithIds.put(R.id.line1, 11);
    sViewsWithIds.put(R.id.divider2, 12);
    sViewsWithIds.put(R.id.bottomView, 13);
    sViewsWithIds.put(R.id.textView11, 14);
    sViewsWithIds.put(R.id.textView7, 15);
    sViewsWithIds.put(R.id.line3, 16);
    sViewsWithIds.put(R.id.textView13, 17);
  }

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback11;
  @Nullable
  private final android.view.View.OnClickListener mCallback10;
  @Nullable
  private final android.view.View.OnClickListener mCallback13;
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener nameEdittext = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the text of nameEdit back to viewModel.batchNo
      java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEdit);
      // localize variables for thread safety
      // viewModel.batchNo != null
      boolean viewModelBatchNoJavaLangObjectNull = false;
      // viewModel.batchNo
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBatchNo = null;
      // viewModel
      com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel viewModel = FragmentEditBatchBindingImpl.this.viewModel;



      // When the view model or its batchNo LiveData is null, the typed text is dropped and nothing
      // is stored.
      viewModelBatchNoJavaLangObjectNull = (viewModel != null) ? true : false;
      if (viewModelBatchNoJavaLangObjectNull) {




        viewModelBatchNo = viewModel.getBatchNo();

        viewModelBatchNoJavaLangObjectNull = (viewModelBatchNo) != (null);
        if (viewModelBatchNoJavaLangObjectNull) {




          // Setting the LiveData fires onChangeViewModelBatchNo through slot 2, so the value comes
          // back to nameEdit through executeBindings; the library's setText adapter leaves text
          // with unchanged contents alone, so typing is not reset.
          viewModelBatchNo.setValue(((java.lang.String) (newValue)));
        }
      }
    }
  };
  /**
   * Mirrors nameEdittext for countEdit and the shelfLife MediatorLiveData, with the same
   * drop-on-null behaviour when the view model or the LiveData is missing.
   */
  private androidx.databinding.InverseBindingListener countEdtxInputnexteditor = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Writes the text of countEdit back to viewModel.shelfLife
      java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(countEdit);
      // localize variables for thread safety
      // viewModel.shelfLife != null
      boolean viewModelShelfLifeJavaLangObjectNull = false;
      // viewModel.shelfLife
      androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelShelfLife = null;
      // viewModel
      com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel viewModel = FragmentEditBatchBindingImpl.this.viewModel;



      viewModelShelfLifeJavaLangObjectNull = (viewModel) != (null);
      if (viewModelShelfLifeJavaLangObjectNull) {




        viewModelShelfLife = viewModel.getShelfLife();

        viewModelShelfLifeJavaLangObjectNull = (viewModelShelfLife) != (null);
        if (viewModelShelfLifeJavaLangObjectNull) {




          viewModelShelfLife.setValue(((java.lang.String) (newValue)));
        }
      }
    }
  };


  /**
   * Starts with every bit set so hasPendingBindings is true from the moment the object exists; the
   * constructor's invalidateAll then narrows it to the full-rebind bit 0x400.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentEditBatchBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the 18 views of the inflated root into an array, then hands it to the private
    // constructor, which casts each slot to its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private FragmentEditBatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable slots, matching LiveData slots 0 to 3 used by
    // updateLiveDataRegistration and onFieldChange; each array index here must agree with the slot
    // given in sViewsWithIds or the tagged layout.
    super(bindingComponent, root, 4
        , (androidx.appcompat.widget.AppCompatButton) bindings[9]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding tags that mapBindings used to locate these views.
    this.actionButton.setTag(null);
    this.nameEdit.setTag(null);
    this.countEdit.setTag(null);
    this.coverImage.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.textView5.setTag(null);
    this.statusText.setTag(null);
    this.hintText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback11 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
    // Each listener carries the id onItemClick switches on: 1 for subtitleText, 2 for titleText, 3
    // for hintText and 4 for actionButton, as wired in the 0x400 block of executeBindings.
    mCallback10 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
    mCallback13 = new com.alvatec.farmuser.listener.PositionClickListener(this, 4);
    mCallback12 = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
    // Schedules the first binding pass with bit 0x400, the bit that attaches the click listeners
    // and text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags: 0x400 alone selects every block in executeBindings
        // because each mask there includes it, e.g. 0x421 & 0x400 is non-zero.
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, including the Tap bits 0x40 to 0x200 that executeBindings never
        // tests on their own.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each numeric id is the same one the matching setter passes to notifyPropertyChanged; an
    // unknown id leaves everything unchanged and returns false.
    if (56 == variableId) {
      setViewModel((com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel) variable);
    }
    else if (16 == variableId) {
      setCancelTap((Tap) variable);
    }
    else if (80 == variableId) {
      setDeleteTap((Tap) variable);
    }
    else if (71 == variableId) {
      setPickImageTap((Tap) variable);
    }
    else if (12 == variableId) {
      setSaveTap((Tap) variable);
    }
    else if (92 == variableId) {
      setLoading((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x20 is in every read mask of executeBindings (0x420, 0x421, 0x422, 0x424, 0x428), so
      // a new view model refreshes all five bound properties and moves the four LiveData
      // registrations to the new object.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
  @Override
  public void setCancelTap(@Nullable Tap CancelTap) {
    this.cancelTap = CancelTap;
    synchronized(this) {
      // The Tap bits only mark a pending rebind; no view depends on them, since onItemClick reads
      // the current field when a click arrives.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setDeleteTap(@Nullable Tap DeleteTap) {
    this.deleteTap = DeleteTap;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(80);
    super.requestRebind();
  }
  @Override
  public void setPickImageTap(@Nullable Tap PickImageTap) {
    this.pickImageTap = PickImageTap;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(71);
    super.requestRebind();
  }
  @Override
  public void setSaveTap(@Nullable Tap SaveTap) {
    this.saveTap = SaveTap;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setLoading(@Nullable Boolean Loading) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration, so 0 to 3 map to expiredTime,
    // createTimeTips, batchNo and shelfLife; returning true asks the base class for a rebind, and
    // any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelExpiredTime((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelCreateTimeTips((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelBatchNo((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelShelfLife((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelExpiredTime(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelExpiredTime, int fieldId) {
    // Only fieldId 0, a change of the whole LiveData value, sets the bit; any other id is ignored
    // and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCreateTimeTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelCreateTimeTips, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelBatchNo(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBatchNo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShelfLife(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelShelfLife, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change arriving while this pass runs sets
    // new bits for a later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelExpiredTime = null;
    com.alvatec.farmuser.data.viewmodel.repository.EditBatchViewModel viewModel = FragmentEditBatchBindingImpl.this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelCreateTimeTips = null;
    java.lang.String viewModelCreateTimeTipsValue = null;
    java.lang.String viewModelImage = null;
    java.lang.String viewModelExpiredTimeValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBatchNo = null;
    java.lang.String viewModelBatchNoValue = null;
    androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelShelfLife = null;
    java.lang.String viewModelShelfLifeValue = null;
    java.lang.String viewModelName = null;

    // 0x42f is the union of all read masks. Example: after only batchNo changes, flags are 0x4, so
    // only the 0x424 block reads viewModel.getBatchNo() and only nameEdit gets new text; after
    // setViewModel, flags are 0x20 and every read block runs but the 0x400 listener block does
    // not.
    if ((dirtyFlags & 0x42fL) != 0) {



        // image and name are plain getters, not observed, so they refresh only when the view model
        // is replaced or on a full rebind.
        if ((dirtyFlags & 0x420L) != 0) {
            if (viewModel != null) {
              // read viewModel.image
              viewModelImage = viewModel.getImage();
              // read viewModel.name
              viewModelName = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0x421L) != 0) {
            if (viewModel != null) {
              // read viewModel.expiredTime
              viewModelExpiredTime = viewModel.getExpiredTime();
            }

            // Registers the LiveData in slot 0, or clears the slot when it is null, so later value
            // changes reach onChangeViewModelExpiredTime; with a null LiveData the bound text
            // becomes null.
            updateLiveDataRegistration(0, viewModelExpiredTime);


            if (viewModelExpiredTime != null) {
                // read viewModel.expiredTime.value
                viewModelExpiredTimeValue = viewModelExpiredTime.getValue();
            }
        }
        if ((dirtyFlags & 0x422L) != 0) {
            if (viewModel != null) {
              // read viewModel.createTimeTips
              viewModelCreateTimeTips = viewModel.getCreateTimeTips();
            }

            // Same registration pattern for slot 1; a new createTimeTips object replaces the one
            // observed before.
            updateLiveDataRegistration(1, viewModelCreateTimeTips);


            if (viewModelCreateTimeTips != null) {
                // read viewModel.createTimeTips.value
                viewModelCreateTimeTipsValue = viewModelCreateTimeTips.getValue();
            }
        }
        if ((dirtyFlags & 0x424L) != 0) {
            if (viewModel != null) {
              // read viewModel.batchNo
              viewModelBatchNo = viewModel.getBatchNo();
            }

            updateLiveDataRegistration(2, viewModelBatchNo);


            if (viewModelBatchNo != null) {
                // read viewModel.batchNo.value
                viewModelBatchNoValue = viewModelBatchNo.getValue();
            }
        }
        if ((dirtyFlags & 0x428L) != 0) {
            if (viewModel != null) {
              // read viewModel.shelfLife
              viewModelShelfLife = viewModel.getShelfLife();
            }

            updateLiveDataRegistration(3, viewModelShelfLife);


            if (viewModelShelfLife != null) {
                // read viewModel.shelfLife.value
                viewModelShelfLifeValue = viewModelShelfLife.getValue();
            }
        }
    }
    // Runs only when bit 0x400 is set, so listeners and watchers are attached on full rebinds and
    // not on each value change.
    if ((dirtyFlags & 0x400L) != 0) {

      this.actionButton.setOnClickListener(mCallback13);
      // The watcher calls the inverse listener after each text change, which is how typed text
      // reaches viewModel.batchNo.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, nameEdittext);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.countEdit, null, null, null, countEdtxInputnexteditor);
      this.titleText.setOnClickListener(mCallback11);
      this.subtitleText.setOnClickListener(mCallback10);
      this.hintText.setOnClickListener(mCallback12);
    }
    // Runs when batchNo, the view model or a full rebind is flagged, per mask 0x424;
    // viewModelBatchNoValue is null if either the view model or its LiveData was null.
    if ((dirtyFlags & 0x424L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelBatchNoValue);
    }
    if ((dirtyFlags & 0x428L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countEdit, viewModelShelfLifeValue);
    }
    // coverImage and statusText share mask 0x420 because both values come from the unobserved
    // getters read together above.
    if ((dirtyFlags & 0x420L) != 0) {

      com.alvatec.farmuser.data.ViewbindingKt.bindGoods(this.coverImage, viewModelImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelName);
    }
    if ((dirtyFlags & 0x422L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCreateTimeTipsValue);
    }
    if ((dirtyFlags & 0x421L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, viewModelExpiredTimeValue);
    }
  }
  /**
   * Reads each Tap field once into a local and calls only the one matching sourceId; a null Tap or
   * an id outside 1 to 4 makes the click do nothing.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View viewSource) {
    // localize variables for thread safety
    // saveTap
    com.alvatec.farmuser.data.Tap saveTap = FragmentEditBatchBindingImpl.this.saveTap;
    // saveTap != null
    boolean saveTapJavaLangObjectNull = false;
    // pickImageTap
    com.alvatec.farmuser.data.Tap pickImageTap = FragmentEditBatchBindingImpl.this.pickImageTap;
    // pickImageTap != null
    boolean pickImageTapJavaLangObjectNull = false;
    // deleteTap != null
    boolean deleteTapJavaLangObjectNull = false;
    // deleteTap
    com.alvatec.farmuser.data.Tap deleteTap = FragmentEditBatchBindingImpl.this.deleteTap;
    // cancelTap
    com.alvatec.farmuser.data.Tap cancelTap = FragmentEditBatchBindingImpl.this.cancelTap;
    // cancelTap != null
    boolean cancelTapJavaLangObjectNull = false;


    // Ids map to taps as 1 saveTap (subtitleText), 2 cancelTap (titleText), 3 deleteTap (hintText)
    // and 4 pickImageTap (actionButton).
    switch(sourceId) {
      case 4: {
        // pickImageTap != null
        pickImageTapJavaLangObjectNull = (pickImageTap) != (null);
        if (pickImageTapJavaLangObjectNull) {




          // pickImageTap.onTap()
          pickImageTap.onTap();
        }
        break;
      }
      case 3: {
        // deleteTap != null
        deleteTapJavaLangObjectNull = (deleteTap) != (null);
        if (deleteTapJavaLangObjectNull) {




          // deleteTap.onTap()
          deleteTap.onTap();
        }
        break;
      }
      case 1: {
        // saveTap != null
        saveTapJavaLangObjectNull = (saveTap) != (null);
        if (saveTapJavaLangObjectNull) {




          // saveTap.onTap()
          saveTap.onTap();
        }
        break;
      }
      case 2: {
        // cancelTap != null
        cancelTapJavaLangObjectNull = (cancelTap) != (null);
        if (cancelTapJavaLangObjectNull) {




          // cancelTap.onTap()
          cancelTap.onTap();
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.expiredTime
      flag 1 (0x2L): viewModel.createTimeTips
      flag 2 (0x4L): viewModel.batchNo
      flag 3 (0x8L): viewModel.shelfLife
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): cancelTap
      flag 7 (0x80L): deleteTap
      flag 8 (0x100L): pickImageTap
      flag 9 (0x200L): saveTap
      flag 10 (0x400L): full rebind
    flag mapping end*/
}
