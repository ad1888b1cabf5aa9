/*
 * Declares the binding for a machine-selection screen: five views kept as public fields, and three
 * bindable variables (a cancel Tap, a confirm Tap and a SelectMachineViewModel).
 * FragmentSelectMachineBindingImpl implements the abstract setters; each stores the value, raises
 * a dirty flag and requests a rebind. Its onItemClick runs the cancel Tap on unitItem clicks and
 * the confirm Tap on titleText clicks. The view model's tips and hide LiveData drive textInput.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.mission.SelectMachineViewModel;

public abstract class FragmentSelectMachineBinding extends ViewDataBinding {
    public final TextView titleText;
    @Bindable protected Tap mTapCancel;
    @Bindable protected Tap mTapConfirm;
    @Bindable protected SelectMachineViewModel mSelectMachineViewModel;
    @NonNull
    public final AppCompatImageView unitItem;
    @NonNull
    public final RecyclerView machineList;
    @NonNull
    public final TextView textInput;
    @NonNull
    public final TextView typeInput;


    /**
     * The view parameters are not in field order: unitItem comes before machineList, and textInput
     * before titleText. Callers must therefore pass them positionally, exactly as declared.
     */
    protected FragmentSelectMachineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container, AppCompatImageView unitItem
        , RecyclerView machineList, View divider
        , TextView textInput, TextView titleText
        , TextView typeInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.unitItem = unitItem;
        this.machineList = machineList;
        this.textInput = textInput;
        this.typeInput = typeInput;
    }

    public abstract void setTapCancel(@Nullable Tap TapCancel);
    public Tap getTapCancel() { return mTapCancel; }

    public abstract void setTapConfirm(@Nullable Tap TapConfirm);
    public Tap getTapConfirm() { return mTapConfirm; }

    public abstract void setSelectMachineViewModel(@Nullable SelectMachineViewModel SelectMachineViewModel);
    public SelectMachineViewModel getSelectMachineViewModel() { return mSelectMachineViewModel; }
}
