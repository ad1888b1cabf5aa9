/*
 * Binds a staff row. Setters store a value in a protected field, set a dirty bit and request a
 * rebind; executeBindings reads and clears the bits under the object lock and updates just the
 * matching views. Bits are 0x1 name, 0x2 image URL, 0x4 visible and 0x8 subtitle, and 0x10 is the
 * full-rebind bit every mask includes.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

public class ItemViewStaffBindingImpl extends ItemViewStaffBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Places the avatar guide at slot 5, the Guideline the constructor casts from bindings[5].
        sViewsWithIds.put(R.id.avatar_guide, 5);
    }
    // Bit set of bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public ItemViewStaffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots come back: item layout at 0, avatar at 1, title at 2, subtitle at 3, radio
        // button at 4 and guideline at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemViewStaffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.radioButton.setTag(null);
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 replaces pending bits; every mask in executeBindings includes it,
                // so all four views are rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Known ids go to their setters with a cast; an unknown id returns false and leaves state
        // alone.
        if (70 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (95 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (59 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The name is stored in hintValue, which is the field executeBindings reads for it.
     */
    public void setName(@Nullable java.lang.String Name) {
        this.hintValue = Name;
        synchronized(this) {
            // Bit 0x1 selects the titleText update in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        // The URL is kept in titleValue, which executeBindings hands to the avatar image.
        this.titleValue = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // Visibility is kept in checked, and bit 0x4 routes it to the radio button.
        this.checked = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // Bit 0x8 selects the subtitle text update.
        this.subtitleValue = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setter running mid-pass leaves its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String nameValue = hintValue;
        java.lang.String imageUrlValue = titleValue;
        java.lang.Boolean visibleValue = checked;
        // The qualifier is needed because the local shares the field's name, and an unqualified
        // name in its own initializer would refer to the uninitialised local.
        java.lang.String subtitleValue = ItemViewStaffBindingImpl.this.subtitleValue;
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleValue);
        }
        // For example, setName("A") after the first pass leaves the flags at 0x1, so only this
        // 0x11 check matches and only titleText changes.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, nameValue);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.bind(this.avatarImage, imageUrlValue);
        }
        // 0x14 means visible or full rebind; a null Boolean is passed to show as is.
        if ((dirtyFlags & 0x14L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.radioButton, visibleValue, null);
        }
    }
}
