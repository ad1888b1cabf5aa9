/*
 * Declares the login screen's bindable state and view references for a concrete binding to fill. A
 * subclass passes nineteen views to the constructor, which keeps sixteen of them as public final
 * fields. The subclass also implements every abstract setter, while the matching getters here only
 * read the protected fields. Seven Tap values serve as click targets and three Boolean values hold
 * check states. The LoginViewModel has a setter but no backing field.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.login.LoginViewModel;

/**
 * Base for the login screen. It has ten bindable values, each with an abstract setter, plus
 * setViewModel for a LoginViewModel.
 */
public abstract class FragmentMainLoginBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each Tap field is null until a subclass assigns it, and its getter returns whatever is
     * stored there, with no default.
     */
    @Bindable
    protected Tap mLoginTap;
    @Bindable
    protected Tap mRegisterTap;
    @Bindable
    protected Tap mForgotTap;
    @Bindable
    protected Tap mQqTap;
    @Bindable
    protected Tap mWechatTap;
    @Bindable
    protected Tap mPhoneTap;
    /**
     * The three check states are Boolean rather than boolean, so null is a possible value beside
     * true and false.
     */
    @Bindable
    protected Boolean mRememberChecked;
    @Bindable
    protected Boolean mAgreeChecked;
    @Bindable
    protected Boolean mAutoLoginChecked;
    @Bindable
    protected Tap mAgreementTap;


    /**
     * These sixteen final view references are assigned once in the constructor, so no view can be
     * swapped after the binding is built.
     */
    @NonNull
    public final android.widget.TextView backText;
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnLogin;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView centerLogo;
    @NonNull
    public final android.widget.CheckBox checkAgree;
    @NonNull
    public final android.widget.TextView forgotPassword;
    @NonNull
    public final android.view.View labelIconDivider;
    @NonNull
    public final com.alvatec.farmuser.widget.NBIInputView phoneInput;
    @NonNull
    public final android.widget.TextView passwordDivider;
    @NonNull
    public final com.alvatec.farmuser.widget.NBIInputView passwordInput;
    @NonNull
    public final android.widget.TextView qqLogin;
    @NonNull
    public final android.widget.TextView wechatLogin;
    @NonNull
    public final android.widget.TextView phoneLogin;
    @NonNull
    public final android.widget.TextView privacyText;
    @NonNull
    public final android.widget.TextView provision;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView version;



    /**
     * avatarBg, provisionIcon and rootLayout are accepted but not stored. The other sixteen views
     * become public fields.
     */
    protected FragmentMainLoginBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatarBg
        , android.widget.TextView backText
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton btnLogin
        , android.widget.TextView cancelText
        , androidx.appcompat.widget.AppCompatImageView centerLogo
        , android.widget.CheckBox checkAgree
        , android.widget.TextView forgotPassword
        , android.view.View labelIconDivider
        , com.alvatec.farmuser.widget.NBIInputView phoneInput
        , android.widget.TextView passwordDivider
        , com.alvatec.farmuser.widget.NBIInputView passwordInput
        , android.widget.TextView qqLogin
        , android.widget.TextView wechatLogin
        , android.widget.TextView phoneLogin
        , android.widget.TextView privacyText
        , androidx.appcompat.widget.AppCompatImageView provisionIcon
        , android.widget.TextView provisionText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView version
    ) {
        // ViewDataBinding is set up first, as Java requires of a super call, and each field below
        // is then assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.backText = backText;
        this.btnLogin = btnLogin;
        this.cancelText = cancelText;
        this.centerLogo = centerLogo;
        this.checkAgree = checkAgree;
        this.forgotPassword = forgotPassword;
        this.labelIconDivider = labelIconDivider;
        this.phoneInput = phoneInput;
        this.passwordDivider = passwordDivider;
        this.passwordInput = passwordInput;
        this.qqLogin = qqLogin;
        this.wechatLogin = wechatLogin;
        this.phoneLogin = phoneLogin;
        this.privacyText = privacyText;
        // The public field is named provision even though the argument is provisionText.
        this.provision = provisionText;
        this.version = version;
    }
    /**
     * The subclass decides what each setter does with its value. A getter here reflects only the
     * last value a subclass stored in the protected field.
     */
    public abstract  void setLoginTap(@Nullable Tap LoginTap);
    public Tap getLoginTap() { return mLoginTap; }

    public abstract  void setRegisterTap(@Nullable Tap RegisterTap);
    public Tap getRegisterTap() { return mRegisterTap; }

    public abstract  void setForgotTap(@Nullable Tap ForgotTap);
    public Tap getForgotTap() { return mForgotTap; }

    public abstract  void setQqTap(@Nullable Tap QqTap);
    public Tap getQqTap() { return mQqTap; }

    public abstract  void setWechatTap(@Nullable Tap WechatTap);
    public Tap getWechatTap() { return mWechatTap; }

    /**
     * No field in this class stores the view model, so getViewModel returns null whatever was
     * passed to setViewModel.
     */
    public abstract  void setViewModel(@Nullable LoginViewModel ViewModel);
    public LoginViewModel getViewModel() { return null; }

    public abstract  void setPhoneTap(@Nullable Tap PhoneTap);
    public Tap getPhoneTap() { return mPhoneTap; }

    public abstract  void setRememberChecked(@Nullable Boolean RememberChecked);
    /**
     * These getters can return null, so a caller that unboxes the result into a boolean throws
     * NullPointerException unless it checks for null first.
     */
    public Boolean isRememberChecked() { return mRememberChecked; }

    public abstract  void setAgreeChecked(@Nullable Boolean AgreeChecked);
    public Boolean isAgreeChecked() { return mAgreeChecked; }

    public abstract  void setAutoLoginChecked(@Nullable Boolean AutoLoginChecked);
    public Boolean isAutoLoginChecked() { return mAutoLoginChecked; }

    public abstract  void setAgreementTap(@Nullable Tap AgreementTap);
    public Tap getAgreementTap() { return mAgreementTap; }
}
