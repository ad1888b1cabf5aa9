/*
 * Abstract binding for a registration or password-recovery form. It holds a submit button, country
 * name and number texts, two flag images, a phone input and group, a terms text, two tappable
 * texts and a top bar. Four Tap handlers and a FindPasswordOrRegisterViewModel are its bindable
 * variables. The subclass FragmentCommonRegisterOrFindPswBindingImpl passes the views in by
 * position, implements every setter and routes view clicks to the handlers. The getters only
 * return the stored fields, so each is null until its setter runs.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel;
import com.alvatec.farmuser.widget.NBIInputView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public abstract class FragmentCommonRegisterOrFindPswBinding extends ViewDataBinding {
    @NonNull
    public final QMUIRoundButton submitButton;
    @NonNull
    public final TextView countryNumberText;
    @NonNull
    public final TextView countryNameText;
    @NonNull
    public final Group phoneGroup;
    @NonNull
    public final NBIInputView phoneInput;
    @NonNull
    public final QMUISpanTouchFixTextView termsText;
    @NonNull
    public final TextView tapOneText;
    @NonNull
    public final QMUIRadiusImageView flagImage;
    @NonNull
    public final TextView emailSwitchText;
    @NonNull
    public final QMUIRadiusImageView flagImageSecond;
    @NonNull
    public final QMUITopBar topBar;
    /**
     * Nullable. In FragmentCommonRegisterOrFindPswBindingImpl, a null handler makes the matching click do
     * nothing.
     */
    @Bindable
    protected Tap mTapFirst;
    /**
     * The same null rule as mTapFirst applies; in the subclass, clicks on emailSwitchText reach
     * this handler, while tapOneText reaches mTapFirst.
     */
    @Bindable
    protected Tap mTapSecond;
    /**
     * In the subclass, clicks on countryNameText reach this handler.
     */
    @Bindable
    protected Tap mTapThird;
    /**
     * In the subclass, clicks on submitButton reach this handler.
     */
    @Bindable
    protected Tap mTapFourth;
    /**
     * The subclass reads and observes five LiveData values from this view model, so replacing it
     * makes the next pass re-read all five.
     */
    @Bindable
    protected FindPasswordOrRegisterViewModel mViewModel;

    /**
     * The subclass passes views in its binding-slot order. _localFieldCount is the number of
     * observed LiveData slots, which is 5 in FragmentCommonRegisterOrFindPswBindingImpl.
     */
    protected FragmentCommonRegisterOrFindPswBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QMUIRoundButton submitButton, View emptyViewHolder, TextView countryNumberText
        , TextView countryNameText, Group phoneGroup
        , NBIInputView phoneInput, QMUISpanTouchFixTextView termsText, TextView tapOneText
        , QMUIRadiusImageView flagImage, TextView emailSwitchText, QMUIRadiusImageView flagImageSecond
        , QMUITopBar topBar) {
        // Only the named views are kept as fields; the caller decides which inflated view fills
        // each parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.countryNumberText = countryNumberText;
        this.countryNameText = countryNameText;
        this.phoneGroup = phoneGroup;
        this.phoneInput = phoneInput;
        this.termsText = termsText;
        this.tapOneText = tapOneText;
        this.flagImage = flagImage;
        this.emailSwitchText = emailSwitchText;
        this.flagImageSecond = flagImageSecond;
        this.topBar = topBar;
    }
    /**
     * Besides direct calls, the subclass's setVariable routes to these setters by variable id.
     */
    public abstract void setTapFirst(@Nullable Tap TapFirst);
    public Tap getTapFirst() { return mTapFirst; }

    public abstract void setTapSecond(@Nullable Tap TapSecond);
    public Tap getTapSecond() { return mTapSecond; }

    public abstract void setTapThird(@Nullable Tap TapThird);
    public Tap getTapThird() { return mTapThird; }

    public abstract void setTapFourth(@Nullable Tap TapFourth);
    public Tap getTapFourth() { return mTapFourth; }

    public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel ViewModel);
    public com.alvatec.farmuser.data.viewmodel.login.FindPasswordOrRegisterViewModel getViewModel() { return mViewModel; }
}
