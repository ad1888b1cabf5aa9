/*
 * Abstract binding for the add-device screen. The concrete subclass maps the layout's views into
 * this constructor, which keeps eleven of them as public final fields, and four protected
 * @Bindable fields hold the view model and three Tap click handlers. Each getter returns its field
 * as is, while each setter is abstract, so storing a value, raising its property change and
 * requesting a rebind all happen in the subclass. The view fields are final and stay fixed for the
 * binding's life.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.device.AddDeviceViewModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBar;

/**
 * Holds the add-device screen's views and four bindable variables. All four setters accept null,
 * and FragmentAddDeviceBindingImpl treats a null Tap as a click that does nothing.
 */
public abstract class FragmentAddDeviceBinding extends ViewDataBinding {
    /**
     * Clicking it invokes submitTap, and its label switches with the view model's ShowInputSn
     * value.
     */
    @NonNull
    public final QMUIAlphaButton submitButton;
    @NonNull
    public final QMUIAlphaImageButton backButton;
    @NonNull
    public final AppCompatTextView deviceNameText;
    @NonNull
    public final AppCompatTextView snHintText;
    /**
     * Clicks on this layout go to greenHouseTap, and it is passed to show together with the
     * ShowGreenHouse value.
     */
    @NonNull
    public final ConstraintLayout greenHouseLayout;
    /**
     * Two-way bound: typing here is written back into the view model's Sn LiveData.
     */
    @NonNull
    public final AppCompatEditText snInput;
    @NonNull
    public final ConstraintLayout snInputLayout;
    /**
     * Named nameInput but filled from the nicknameInput parameter; two-way bound to the view
     * model's Name LiveData.
     */
    @NonNull
    public final AppCompatEditText nameInput;
    @NonNull
    public final AppCompatTextView greenHouseNameText;
    @NonNull
    public final ConstraintLayout nameInputLayout;
    @NonNull
    public final QMUITopBar topBar;
    /**
     * With a null view model every bound text is set to null, except the submit label and the sn
     * hint, which still come from string resources.
     */
    @Bindable
    protected AddDeviceViewModel viewModel;
    /**
     * The three Tap fields are not read during rebinds; the click listeners read them when a click
     * happens, so a newly set Tap takes effect on the next click.
     */
    @Bindable
    protected Tap backTap;
    @Bindable
    protected Tap submitTap;
    @Bindable
    protected Tap greenHouseTap;

    /**
     * The parameter order must match the casts in FragmentAddDeviceBindingImpl's constructor. Only eleven
     * views are kept as fields; ivGreenHouse, choiceGreenhouse, sn, nickNameHint, root, imageInfo
     * and view are accepted but not stored.
     */
    protected FragmentAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIAlphaButton submitButton, QMUIAlphaImageButton backButton, AppCompatImageView ivGreenHouse, AppCompatTextView deviceNameText, ConstraintLayout choiceGreenhouse, AppCompatTextView sn, AppCompatTextView snHintText, ConstraintLayout greenhouseLayout, AppCompatTextView nickNameHint, AppCompatEditText snInput, ConstraintLayout snInputLayout, AppCompatEditText nicknameInput, AppCompatTextView greenhouseName, ConstraintLayout nickNameLayout, RelativeLayout root, AppCompatImageView imageInfo, QMUITopBar topBar, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.deviceNameText = deviceNameText;
        this.snHintText = snHintText;
        this.greenHouseLayout = greenhouseLayout;
        this.snInput = snInput;
        this.snInputLayout = snInputLayout;
        this.nameInput = nicknameInput;
        this.greenHouseNameText = greenhouseName;
        this.nameInputLayout = nickNameLayout;
        this.topBar = topBar;
    }

    public abstract void setViewModel(@Nullable AddDeviceViewModel viewModel);
    @Nullable public AddDeviceViewModel getViewModel() { return viewModel; }

    public abstract void setBackTap(@Nullable Tap backTap);
    @Nullable public Tap getBackTap() { return backTap; }

    public abstract void setGreenHouseTap(@Nullable Tap greenHouseTap);
    @Nullable public Tap getGreenHouseTap() { return greenHouseTap; }

    public abstract void setSubmitTap(@Nullable Tap submitTap);
    @Nullable public Tap getSubmitTap() { return submitTap; }
}
