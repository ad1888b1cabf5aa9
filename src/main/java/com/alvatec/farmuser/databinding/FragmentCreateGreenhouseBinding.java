/*
 * Defines the abstract binding for the house create-or-edit screen, holding the bindable variables
 * and the views the layout exposes. The implementation's setters write these protected fields, set
 * a dirty bit and request a rebind. Its binding pass reads mViewModel into the text views, and its
 * click callback reads the three taps when a click happens.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.farm.CreateOrEditHouseViewModel;

/**
 * Base for the create-or-edit house screen. It has four bindable values with abstract setters and
 * nine stored views.
 */
public abstract class FragmentCreateGreenhouseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Save, cancel and delete each take their own Tap, and each may be set to null through its
     * setter.
     */
    @Bindable
    protected Tap mSaveTap;
    /**
     * The implementation reads this when quinary is clicked, callback source 3.
     */
    @Bindable
    protected Tap mCancelTap;
    /**
     * Read at click time when headerLayout is clicked, callback source 2.
     */
    @Bindable
    protected Tap mDeleteTap;
    /**
     * Source of the name, region, typeTips, size and unit values. Setting a new one moves all four
     * LiveData observers to its instances on the next pass, and null leaves every bound text null.
     */
    @Bindable
    protected CreateOrEditHouseViewModel mViewModel;


    /**
     * The implementation binds this two-way to viewModel.size, not to an address value.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText addressInput;
    /**
     * Its text is set from viewModel.unit. Save taps come from innerLayout's listener, callback
     * source 1.
     */
    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaButton btnSaveHouse;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout innerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText nameInput;
    /**
     * Shows the region's name, or null when the region or its value is null.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView quaternary;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView quinary;
    /**
     * Shows viewModel.typeTips.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tertiary;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topBar;



    /**
     * Seventeen views are passed in. The titles, icons, rootLayout, innerInput, primary and
     * secondary are not stored, so only the nine fields above can be reached from outside.
     */
    protected FragmentCreateGreenhouseBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , com.qmuiteam.qmui.alpha.QMUIAlphaButton btnSaveHouse
        , androidx.appcompat.widget.AppCompatTextView innerTitle
        , androidx.constraintlayout.widget.ConstraintLayout innerInput
        , androidx.appcompat.widget.AppCompatTextView headerTitle
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView primary
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.appcompat.widget.AppCompatImageView navigateIcon
        , androidx.appcompat.widget.AppCompatEditText nameInput
        , androidx.appcompat.widget.AppCompatEditText addressInput
        , androidx.appcompat.widget.AppCompatTextView quaternary
        , androidx.appcompat.widget.AppCompatTextView tertiary
        , androidx.appcompat.widget.AppCompatImageView sectionIcon
        , androidx.constraintlayout.widget.ConstraintLayout innerLayout
        , androidx.appcompat.widget.AppCompatTextView secondary
        , androidx.appcompat.widget.AppCompatTextView quinary
        , com.qmuiteam.qmui.widget.QMUITopBar topBar
    ) {
        // The implementation passes 4 here, one observer slot for each LiveData it registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned exactly once here, so a null argument breaks the
        // NonNull contract on that field.
        this.addressInput = addressInput;
        this.btnSaveHouse = btnSaveHouse;
        this.headerLayout = headerLayout;
        this.innerLayout = innerLayout;
        this.nameInput = nameInput;
        this.quaternary = quaternary;
        this.quinary = quinary;
        this.tertiary = tertiary;
        this.topBar = topBar;
    }
    public abstract  void setSaveTap(@Nullable Tap SaveTap);

    public abstract  void setCancelTap(@Nullable Tap CancelTap);

    public abstract  void setDeleteTap(@Nullable Tap DeleteTap);

    public abstract  void setViewModel(@Nullable CreateOrEditHouseViewModel ViewModel);
}
