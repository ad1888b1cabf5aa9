/*
 * Data-binding implementation for the home message layout, which exposes three clickable item
 * views and a section group. It stores three Tap handlers and an expanded flag, and wires clicks
 * back to those handlers. Each setter records its value, sets its dirty bit and requests a rebind.
 * executeBindings consumes the bits: it re-runs the hide binding on the section group when
 * expanded changed, and attaches the click listeners on a full rebind. Clicks arrive in
 * onItemClick, which picks a Tap by the source id each listener was created with.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.yalantis.ucrop.R;

public class FragmentHomeMessageBindingImpl extends FragmentHomeMessageBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids here take slots 5 to 8. Slots 1 to 4 hold views found through binding tags, and slot 0
    // is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 5);
    sViewsWithIds.put(com.alvatec.farmuser.R.id.topBar, 6);
    sViewsWithIds.put(R.id.line1, 7);
    sViewsWithIds.put(com.alvatec.farmuser.R.id.bottomView, 8);
  }

  // views
  @NonNull
  private final com.alvatec.farmuser.widget.NBIFrameLayoutWithStatusbar mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;

  public FragmentHomeMessageBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, four tagged views and four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentHomeMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (com.alvatec.farmuser.widget.NBIItemView) bindings[2]
        , (com.alvatec.farmuser.widget.NBIItemView) bindings[3]
        , (com.alvatec.farmuser.widget.NBIItemView) bindings[1]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
        );
    // Each tagged view has the tag that mapBindings used to find it cleared.
    this.sectionGroup.setTag(null);
    this.itemTwo.setTag(null);
    this.itemOne.setTag(null);
    this.group.setTag(null);
    this.mboundView0 = (com.alvatec.farmuser.widget.NBIFrameLayoutWithStatusbar) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
    // Source ids pair with onItemClick's switch. itemOne's listener carries 3 and runs secondTap,
    // group's carries 1 and runs thirdTap, and itemTwo's carries 2 and runs firstTap.
    mCallback3 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
    mCallback5 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit. Assignment replaces the all-ones initial value declared
        // at the bottom of the class.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
    // type fails the cast, and an unknown id returns false.
    if (40 == variableId) {
      setExpanded((java.lang.Boolean) variable);
    }
    else if (4 == variableId) {
      setFirstTap((Tap) variable);
    }
    else if (105 == variableId) {
      setThirdTap((Tap) variable);
    }
    else if (104 == variableId) {
      setSecondTap((Tap) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setExpanded(@Nullable Boolean Expanded) {
    this.expanded = Expanded;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  @Override
  public void setFirstTap(@Nullable Tap FirstTap) {
    this.firstTap = FirstTap;
    synchronized(this) {
      // Bits 0x2, 0x4 and 0x8 are never tested in executeBindings. onItemClick reads the tap
      // fields when clicked, so a new tap takes effect without a rebind.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setThirdTap(@Nullable Tap ThirdTap) {
    this.thirdTap = ThirdTap;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(105);
    super.requestRebind();
  }
  @Override
  public void setSecondTap(@Nullable Tap SecondTap) {
    this.secondTap = SecondTap;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setter called during the pass sets its bit again for
    // the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean expanded = FragmentHomeMessageBindingImpl.this.expanded;

    // Mask 0x11 is the expanded bit plus the full-rebind bit. setExpanded leaves 0x1, and 0x1 &
    // 0x11 is nonzero, so hide runs. setFirstTap leaves 0x2, and 0x2 & 0x11 is zero, so hide is
    // skipped.
    if ((dirtyFlags & 0x11L) != 0) {

        com.alvatec.farmuser.data.ViewbindingKt.hide(this.sectionGroup, expanded
            , null);
    }
    // The listeners are final and read the taps at click time, so attaching them once per full
    // rebind is enough.
    if ((dirtyFlags & 0x10L) != 0) {

      this.itemTwo.setOnClickListener(mCallback5);
      this.itemOne.setOnClickListener(mCallback4);
      this.group.setOnClickListener(mCallback3);
    }
  }
  /**
   * All three taps are copied to locals first. A null tap, or a source id outside 1 to 3, makes
   * the click do nothing.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View viewSource) {
    // localize variables for thread safety
    // thirdTap != null
    boolean thirdTapJavaLangObjectNull = false;


    // thirdTap
    com.alvatec.farmuser.data.Tap thirdTap = FragmentHomeMessageBindingImpl.this.thirdTap;
    // secondTap != null
    boolean secondTapJavaLangObjectNull = false;
    // secondTap
    com.alvatec.farmuser.data.Tap secondTap = FragmentHomeMessageBindingImpl.this.secondTap;
    // firstTap != null
    boolean firstTapJavaLangObjectNull = false;
    // firstTap
    com.alvatec.farmuser.data.Tap firstTap = FragmentHomeMessageBindingImpl.this.firstTap;



    switch(sourceId) {
      case 1: {
        // thirdTap != null
        thirdTapJavaLangObjectNull = (thirdTap) != (null);
        if (thirdTapJavaLangObjectNull) {




          // thirdTap.onTap()
          thirdTap.onTap();
        }
        break;
      }
      case 3: {
        // secondTap != null
        secondTapJavaLangObjectNull = (secondTap) != (null);
        if (secondTapJavaLangObjectNull) {




          // secondTap.onTap()
          secondTap.onTap();
        }
        break;
      }
      case 2: {
        // firstTap != null
        firstTapJavaLangObjectNull = (firstTap) != (null);
        if (firstTapJavaLangObjectNull) {




          // firstTap.onTap()
          firstTap.onTap();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): expanded
      flag 1 (0x2L): firstTap
      flag 2 (0x4L): thirdTap
      flag 3 (0x8L): secondTap
      flag 4 (0x10L): full rebind
    flag mapping end*/
}
