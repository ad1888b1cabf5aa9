/*
 * Binds a layout rooted at a FrameLayout that holds a top bar and a recycler view but has no
 * variables and no observed data, so each binding pass only clears the dirty flag. The public
 * constructor asks mapBindings for three slots. The private constructor casts those slots into the
 * base class fields, clears the root's binding tag and tags the root with this binding. It then
 * calls invalidateAll, which schedules the first pass, a pass with nothing to set.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentChangeLanguageBindingImpl extends FragmentChangeLanguageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id get slots 1 and 2; slot 0 is the root FrameLayout, which the layout
    // locates by its own tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topBar, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentChangeLanguageBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentChangeLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The sole flag is 0x1, and it replaces the all-ones starting value; hasPendingBindings
    // reports true until executeBindings sets the flags to zero.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
