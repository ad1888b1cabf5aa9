// Stands in for the binding the build would generate for layout_goods_info_ware_house: one warehouse's stock row of the goods detail.
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvatec.farmuser.BR;

/**
 * Binds title (the warehouse name), content (its stock) and showBottom (the line above the row).
 */
public class LayoutGoodsInfoWareHouseBindingImpl extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final View bottomLine;
    @Nullable
    private String mTitle;
    @Nullable
    private String mContent;
    @Nullable
    private Boolean mShowBottom;
    /**
     * Dirty bits: 0x1 is title, 0x2 is content, 0x4 is showBottom, and 0x8 is a full rebind. The
     * all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutGoodsInfoWareHouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and three tagged views. No includes or id-only views are
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutGoodsInfoWareHouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot order is bottomLine at 1, titleText at 2 and contentText at 3.
        this.bottomLine = (View) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.contentText = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        bottomLine.setTag(null);
        titleText.setTag(null);
        contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of all three masks in executeBindings, so the first pass sets every
            // view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setVariable until the next executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A known id stores its value and picks its own bit. An unknown id returns false with no
        // flag set or notification sent. A value of the wrong type throws ClassCastException
        // before any flag changes.
        long flag;
        if (BR.title == variableId) {
            mTitle = (String) variable;
            flag = 0x1L;
        } else if (BR.content == variableId) {
            mContent = (String) variable;
            flag = 0x2L;
        } else if (BR.showBottom == variableId) {
            mShowBottom = (Boolean) variable;
            flag = 0x4L;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setVariable during binding marks bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is title or a full rebind, 0xa is content or a full rebind, and 0xc is showBottom or
        // a full rebind. For example, setting only content leaves 0x2, so only contentText is
        // updated.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, mTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.contentText, mContent);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null mShowBottom is passed to show as is.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.bottomLine, mShowBottom, null);
        }
    }
}
