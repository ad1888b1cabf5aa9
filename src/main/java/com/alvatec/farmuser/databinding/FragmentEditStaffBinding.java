/*
 * Holds the views and data-binding variables of the edit-staff screen's layout so that fragment
 * code can reach them without looking up views by id. A concrete subclass supplies the constructor
 * arguments and implements the abstract setters. The constructor keeps a subset of the passed
 * views as public final fields. The view model and three Tap values are stored in protected fields
 * that the getters read back.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.viewmodel.staff.EditStaffViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentEditStaffBinding extends ViewDataBinding {

    @NonNull
    public final Button action;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TextView positionHere;
    @NonNull
    public final LinearLayout positions;
    @NonNull
    public final AppCompatTextView positionsTitle;
    @NonNull
    public final LinearLayout resources;
    @NonNull
    public final AppCompatTextView resourcesTitle;
    @NonNull
    public final AppCompatEditText strname;
    @NonNull
    public final ConstraintLayout strnameContainer;
    @NonNull
    public final AppCompatTextView strnameTitle;
    @NonNull
    public final AppCompatEditText strphone;
    @NonNull
    public final AppCompatTextView strphoneTitle;
    @NonNull
    public final ConstraintLayout topBackground;
    @NonNull
    public final QMUITopBar topbar;
    @NonNull
    public final AppCompatEditText userRemark;
    // variables

    @Bindable
    protected EditStaffViewModel mViewModel;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mFirstTap;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mSecondTap;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mThirdTap;


    /**
     * The arguments arrive in a fixed order that a subclass must follow, since several share a
     * type and are told apart only by position.
     */
    protected FragmentEditStaffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView buttom
        , AppCompatTextView buttom1
        , Button button
        , TextView name
        , TextView phone
        , TextView text
        , AppCompatEditText commit
        , ConstraintLayout location
        , AppCompatTextView locationTitle
        , LinearLayout positions
        , AppCompatTextView positionsLabel
        , AppCompatTextView positionsTitle
        , LinearLayout resources
        , AppCompatTextView resourcesLabel
        , AppCompatTextView resourcesTitle
        , AppCompatEditText strname
        , ConstraintLayout strnameContainer
        , AppCompatTextView strnameTitle
        , AppCompatEditText strphone
        , ConstraintLayout strphoneContainer
        , AppCompatTextView strphoneTitle
        , ConstraintLayout topBackground
        , AppCompatTextView titleTitle
        , QMUITopBar topbar
        , AppCompatEditText userRemark
        , ConstraintLayout topContainer
        ) {
        // Java requires the super call first. ViewDataBinding receives the binding component, the
        // root view and how many observable local fields the binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // The field names differ from some parameter names: action takes the argument passed as
        // button.
        this.action = button;
        this.name = name;
        this.phone = phone;
        // positionHere takes the argument passed as text.
        this.positionHere = text;
        this.positions = positions;
        this.positionsTitle = positionsTitle;
        this.resources = resources;
        this.resourcesTitle = resourcesTitle;
        this.strname = strname;
        this.strnameContainer = strnameContainer;
        this.strnameTitle = strnameTitle;
        this.strphone = strphone;
        this.strphoneTitle = strphoneTitle;
        this.topBackground = topBackground;
        this.topbar = topbar;
        this.userRemark = userRemark;
    }
    /**
     * Only the setters are abstract. Each getter returns its protected field directly, so it
     * yields whatever the subclass setter last stored, or null before any set.
     */
    public abstract void setViewModel(@Nullable EditStaffViewModel ViewModel);
    public EditStaffViewModel getViewModel() { return mViewModel; }
    /**
     * The three Tap variables follow the same pattern, each with its own setter and getter pair.
     */
    public abstract void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap);
    public com.alvatec.farmuser.data.Tap getFirstTap() { return mFirstTap; }
    public abstract void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap SecondTap);
    public com.alvatec.farmuser.data.Tap getSecondTap() { return mSecondTap; }
    public abstract void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap ThirdTap);
    public com.alvatec.farmuser.data.Tap getThirdTap() { return mThirdTap; }

}
