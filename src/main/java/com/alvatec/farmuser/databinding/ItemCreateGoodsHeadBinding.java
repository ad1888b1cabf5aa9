/*
 * Declares the abstract binding type for the create-goods header form. A subclass passes in the
 * inflated views, and the base keeps the inputs, buttons and list items as final fields. The Tap
 * and view-model slots stay empty until the subclass setters fill them. The subclass reads the Tap
 * fields in its click callback and writes the text of nameInput, priceInput, remarkInput and
 * descriptionInput back into view-model LiveData.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaRelativeLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

/**
 * Base for a create-goods layout with five bindable Taps and a CreateGoodsViewModel. It declares
 * no setters, so the bindable fields are assigned only from within the package or a subclass.
 */
public abstract class ItemCreateGoodsHeadBinding extends ViewDataBinding {
    /**
     * The subclass setters fill these in crossed order. For example, setTapFive stores mTapName,
     * which fires for click source id 5 on unitItem, and setTapOne stores mTapUnit, which fires
     * for id 1 on backButton.
     */
    @Bindable protected Tap mTapName;
    @Bindable protected Tap mTapPrice;
    @Bindable protected Tap mTapUnit;
    @Bindable protected Tap mTapBatch;
    @Bindable protected Tap mTapRemark;
    @Bindable protected CreateGoodsViewModel mCreateGoodsViewModel;
    @NonNull
    public final AppCompatEditText nameInput;
    @NonNull
    public final QMUIAlphaImageButton backButton;
    @NonNull
    public final QMUIAlphaRelativeLayout layout;
    @NonNull
    public final AppCompatEditText priceInput;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatEditText remarkInput;
    @NonNull
    public final QMUICommonListItemView unitItem;
    @NonNull
    public final QMUICommonListItemView batchItem;
    @NonNull
    public final AppCompatEditText descriptionInput;


    /**
     * The views arrive in layout order and _localFieldCount goes straight to ViewDataBinding. Nine
     * of the views are kept as public fields for direct access.
     */
    protected ItemCreateGoodsHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView headerIcon, AppCompatEditText nameInput
        , LinearLayout nameItem, AppCompatTextView nameTitle
        , QMUIAlphaImageButton backButton, QMUIAlphaRelativeLayout layout
        , AppCompatEditText priceInput, LinearLayout priceItem
        , AppCompatTextView priceTitle, AppCompatImageView iconView
        , AppCompatEditText remarkInput, LinearLayout remarkItem
        , AppCompatTextView remarkTitle, QMUICommonListItemView unitItem
        , ConstraintLayout unitContainer, QMUICommonListItemView batchItem
        , AppCompatEditText descriptionInput, LinearLayout descriptionItem
        , AppCompatTextView descriptionTitle
    ) {
        // The subclass passes 10 here, one slot for each LiveData field it observes.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field takes the argument of the same name, so reordering the parameters would
        // silently point a field at a different view slot.
        this.nameInput = nameInput;
        this.backButton = backButton;
        this.layout = layout;
        this.priceInput = priceInput;
        this.iconView = iconView;
        this.remarkInput = remarkInput;
        this.unitItem = unitItem;
        this.batchItem = batchItem;
        this.descriptionInput = descriptionInput;
    }
}
