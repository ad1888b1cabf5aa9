/*
 * Binds seven nullable values onto the staff detail header: a header title for the card, a name
 * formatted into a resource string, a label, and four Boolean flags passed with their views to
 * ViewbindingKt.show. Each setter stores its value, sets its own dirty bit, notifies its property
 * id and requests a rebind. executeBindings then updates only the views whose own bit is set, or
 * all of them when invalidateAll has set the full-rebind bit.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ViewStaffDetailHeadBindingImpl extends ViewStaffDetailHeadBinding {
    private Boolean visibleD;
    private Boolean visibleC;
    private Boolean visibleB;
    private Boolean visibleA;
    private String name;
    private String label;
    private String headerTitle;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // mapBindings puts the views with these two ids at slots 8 and 9 of the bindings array,
        // and slots 0 to 7 hold the root and the other mapped views.
        viewIdMap.put(R.id.closeAnchor, 8);
        viewIdMap.put(R.id.labelText, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    // bits 0-6: bound variables, bit 7: full rebind
    private long dirtyFlags = -1L;

    public ViewStaffDetailHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are collected in total, and the private constructor casts each slot to the
        // view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private ViewStaffDetailHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[7]
                , (QMUIRadiusImageView) bindings[1]
                , (LinearLayout) bindings[8]
                , (QMUIAlphaImageButton) bindings[3]
                , (AppCompatButton) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (AppCompatButton) bindings[5]
        );
        this.titleSub.setTag(null);
        this.card.setTag(null);
        this.close.setTag(null);
        this.topAction.setTag(null);
        // Slot 0 is the root ConstraintLayout, which is kept here because the superclass has no
        // field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.content.setTag(null);
        this.action.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with bit 7 alone. Bit 7 is part of
        // every mask in executeBindings, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each setter owns one bit: visibleD 0x1, visibleA 0x2, name 0x4, label 0x8, visibleC 0x10,
     * headerTitle 0x20 and visibleB 0x40.
     */
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    public void setVisibleA(@Nullable Boolean visibleA) {
        this.visibleA = visibleA;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setVisibleB(@Nullable Boolean visibleB) {
        this.visibleB = visibleB;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    public void setVisibleC(@Nullable Boolean visibleC) {
        this.visibleC = visibleC;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public void setHeaderTitle(@Nullable String headerTitle) {
        this.headerTitle = headerTitle;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variable id returns false, and a value of the wrong type for a known id fails
        // its cast.
        if (91 == variableId) {
            setVisibleD((Boolean) variable);
        } else if (85 == variableId) {
            setVisibleA((Boolean) variable);
        } else if (70 == variableId) {
            setName((String) variable);
        } else if (59 == variableId) {
            setLabel((String) variable);
        } else if (89 == variableId) {
            setVisibleC((Boolean) variable);
        } else if (7 == variableId) {
            setHeaderTitle((String) variable);
        } else if (88 == variableId) {
            setVisibleB((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVisibleD(@Nullable Boolean visibleD) {
        this.visibleD = visibleD;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and so no observable fields are
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are taken and zeroed in one locked step, so a bit set by a setter while
            // binding runs is kept for the next pass.
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visibleD = this.visibleD;
        java.lang.Boolean visibleA = this.visibleA;
        java.lang.String name = this.name;
        java.lang.String label = this.label;
        java.lang.Boolean visibleC = this.visibleC;
        java.lang.String headerTitle = this.headerTitle;
        // Stays null unless the name bit or the full-rebind bit is set, and it is only read under
        // that same 0x84 mask below.
        java.lang.String subtitleViewGetResourcesGetStringR2131756355Name = null;
        java.lang.Boolean visibleB = this.visibleB;

        // For example, after setName alone the flags are 0x4. Since 0x4 & 0x84 is nonzero, the
        // name is formatted into card_subtitle_generic_detail here and written to action further
        // down, while every other block is skipped.
        if ((dirtyFlags & 0x84L) != 0) {
            // read @string/card_subtitle_generic_detail
            subtitleViewGetResourcesGetStringR2131756355Name = action.getResources().getString(R.string.card_subtitle_generic_detail, name);
        }
        // Each remaining block pairs one view with one variable: titleSub with visibleB, card with
        // headerTitle, close with visibleA, topAction with visibleD, content with label, action
        // with the formatted name, and title with visibleC.
        if ((dirtyFlags & 0xc0L) != 0) {

            ViewbindingKt.show(this.titleSub, visibleB, null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            ViewbindingKt.bind(this.card, headerTitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            ViewbindingKt.show(this.close, visibleA, null);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            ViewbindingKt.show(this.topAction, visibleD, null);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            TextViewBindingAdapter.setText(this.content, label);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            TextViewBindingAdapter.setText(this.action, subtitleViewGetResourcesGetStringR2131756355Name);
        }
        // title is the view from slot 2, passed as textView14 to the superclass, not the labelText
        // view in slot 9.
        if ((dirtyFlags & 0x90L) != 0) {

            ViewbindingKt.show(this.title, visibleC, null);
        }
    }
}
