/*
 * Binds a login screen by mapping nineteen views into the superclass fields and storing three
 * Boolean flags and seven Tap handlers set through setVariable or the typed setters. Each setter
 * except setViewModel stores its value, ORs its bit into mDirtyFlags under the object's lock,
 * notifies observers and requests a rebind. executeBindings then snapshots and clears the flags
 * and updates only the view groups whose bits were set. Clicks reach onItemClick through seven
 * PositionClickListener instances, each carrying a fixed id that picks which Tap field to call at
 * click time.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentMainLoginBindingImpl extends FragmentMainLoginBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // views without binding expressions, mapped to their binding index
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without expressions get slots 11 to 19. mapBindings finds the other non-root slots
        // from the views' binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.rootLayout, 11);
        sViewsWithIds.put(R.id.agreeCheck, 12);
        sViewsWithIds.put(R.id.gotoAgreementText, 13);
        sViewsWithIds.put(R.id.rememberPasswordCheck, 14);
        sViewsWithIds.put(R.id.rememberPasswordText, 15);
        sViewsWithIds.put(R.id.passwordPanel, 16);
        sViewsWithIds.put(R.id.codePanel, 17);
        sViewsWithIds.put(R.id.qrBarcodeScanView, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Each listener is final and built once in the constructor. executeBindings attaches them to
     * views only when the full-invalidate bit 0x800 is set.
     */
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback9;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback10;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback11;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback12;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback13;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback14;
    @Nullable
    private final com.alvatec.farmuser.listener.PositionClickListener mCallback15;

    public FragmentMainLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the slot array: the root at 0 plus slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMainLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order; for
        // example, the first view parameter is slot 12 and the second is slot 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[7]
            , (com.alvatec.farmuser.widget.NBIInputView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (com.alvatec.farmuser.widget.NBIInputView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Clearing the tag removes the binding marker that mapBindings used to locate each bound
        // view.
        this.backText.setTag(null);
        this.forgotPassword.setTag(null);
        this.wechatLogin.setTag(null);
        this.labelIconDivider.setTag(null);
        this.centerLogo.setTag(null);
        this.cancelText.setTag(null);
        this.btnLogin.setTag(null);
        this.qqLogin.setTag(null);
        this.phoneLogin.setTag(null);
        this.passwordDivider.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.alvatec.farmuser.listener.PositionClickListener(this, 6);
        mCallback10 = new com.alvatec.farmuser.listener.PositionClickListener(this, 4);
        mCallback11 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        mCallback12 = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        mCallback13 = new com.alvatec.farmuser.listener.PositionClickListener(this, 7);
        mCallback14 = new com.alvatec.farmuser.listener.PositionClickListener(this, 5);
        mCallback15 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        // Runs after every listener exists, so the first executeBindings pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x800 is set, but every block in executeBindings tests a mask containing
                // 0x800, so a full invalidate redraws all views and reattaches all listeners.
                // Plain assignment drops pending bits, which loses nothing, because 0x800 already
                // covers every block.
                mDirtyFlags = 0x800L;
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
        // Returns false for an unknown id so the caller can tell the variable was not accepted. A
        // value of the wrong type for a known id fails in the cast with ClassCastException.
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.login.LoginViewModel) variable);
        }
        else if (93 == variableId) {
            setAutoLoginChecked((java.lang.Boolean) variable);
        }
        else if (44 == variableId) {
            setQqTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (48 == variableId) {
            setWechatTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (66 == variableId) {
            setPhoneTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (113 == variableId) {
            setAgreementTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (19 == variableId) {
            setLoginTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (90 == variableId) {
            setAgreeChecked((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setForgotTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (86 == variableId) {
            setRememberChecked((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setRegisterTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAutoLoginChecked(@Nullable java.lang.Boolean AutoLoginChecked) {
        // The field is written before its bit is set, so the next executeBindings reads the new
        // value. The other setters below repeat these four steps with their own bit and id.
        this.mAutoLoginChecked = AutoLoginChecked;
        synchronized(this) {
            // Bit 0x2 selects the backText and passwordDivider block, whose mask is 0x802.
            mDirtyFlags |= 0x2L;
        }
        // 93 is the same id that setVariable matches for this property.
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Override
    public void setLoginTap(@Nullable com.alvatec.farmuser.data.Tap LoginTap) {
        this.mLoginTap = LoginTap;
        synchronized(this) {
            // No mask in executeBindings includes the tap bits (0x4 to 0x40, 0x100 and 0x400).
            // onItemClick reads the Tap field when a click happens, so a new Tap takes effect
            // without any view update.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.login.LoginViewModel ViewModel) {
    }
    @Override
    public void setForgotTap(@Nullable com.alvatec.farmuser.data.Tap ForgotTap) {
        this.mForgotTap = ForgotTap;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setQqTap(@Nullable com.alvatec.farmuser.data.Tap QqTap) {
        this.mQqTap = QqTap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setAgreementTap(@Nullable com.alvatec.farmuser.data.Tap AgreementTap) {
        this.mAgreementTap = AgreementTap;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setRegisterTap(@Nullable com.alvatec.farmuser.data.Tap RegisterTap) {
        this.mRegisterTap = RegisterTap;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setRememberChecked(@Nullable java.lang.Boolean RememberChecked) {
        this.mRememberChecked = RememberChecked;
        synchronized(this) {
            // Bit 0x200 combines with 0x800 into mask 0xa00, which updates the three views bound
            // to rememberChecked.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setAgreeChecked(@Nullable java.lang.Boolean AgreeChecked) {
        this.mAgreeChecked = AgreeChecked;
        synchronized(this) {
            // Bit 0x80 combines with 0x800 into mask 0x880, which covers the four views bound to
            // agreeChecked.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setWechatTap(@Nullable com.alvatec.farmuser.data.Tap WechatTap) {
        this.mWechatTap = WechatTap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setPhoneTap(@Nullable com.alvatec.farmuser.data.Tap PhoneTap) {
        this.mPhoneTap = PhoneTap;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // view updates sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every block in this pass uses the same values
        // even if a setter changes a field meanwhile.
        java.lang.Boolean autoLoginChecked = mAutoLoginChecked;
        java.lang.Boolean agreeChecked = mAgreeChecked;
        java.lang.Boolean rememberChecked = mRememberChecked;


        // For example, after only setAutoLoginChecked, dirtyFlags is 0x2. 0x2 & 0x802 is non-zero,
        // so this block runs, while 0x2 & 0x880, 0x2 & 0x800 and 0x2 & 0xa00 are all zero, so the
        // other blocks are skipped.
        if ((dirtyFlags & 0x802L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.backText, autoLoginChecked, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.passwordDivider, autoLoginChecked, null);
        }
        // A null agreeChecked is passed on to ViewbindingKt.show unchanged, for all four views.
        if ((dirtyFlags & 0x880L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.labelIconDivider, agreeChecked, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.centerLogo, agreeChecked, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.cancelText, agreeChecked, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.btnLogin, agreeChecked, null);
        }
        // Listeners are attached only on a full invalidate because the listener objects never
        // change. A change of Tap is picked up later in onItemClick.
        if ((dirtyFlags & 0x800L) != 0) {

            this.backText.setOnClickListener(mCallback14);
            this.forgotPassword.setOnClickListener(mCallback10);
            this.passwordDivider.setOnClickListener(mCallback9);
            this.labelIconDivider.setOnClickListener(mCallback13);
            this.qqLogin.setOnClickListener(mCallback15);
            this.wechatLogin.setOnClickListener(mCallback11);
            this.phoneLogin.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xa00L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.qqLogin, rememberChecked, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.wechatLogin, rememberChecked, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.phoneLogin, rememberChecked, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the PositionClickListener. An id outside 1 to 7 matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // Each case reads its field once into a local and calls onTap only when the value
                // is non-null, so a click before the Tap is set is ignored.
                com.alvatec.farmuser.data.Tap loginTap = mLoginTap;
                // loginTap != null
                boolean loginTapJavaLangObjectNull = false;
                loginTapJavaLangObjectNull = (loginTap) != (null);
                if (loginTapJavaLangObjectNull) {
                    loginTap.onTap();
                }
                break;
            }
            case 2: {
                com.alvatec.farmuser.data.Tap registerTap = mRegisterTap;
                // registerTap != null
                boolean registerTapJavaLangObjectNull = false;
                registerTapJavaLangObjectNull = (registerTap) != (null);
                if (registerTapJavaLangObjectNull) {
                    registerTap.onTap();
                }
                break;
            }
            case 3: {
                com.alvatec.farmuser.data.Tap qqTap = mQqTap;
                // qqTap != null
                boolean qqTapJavaLangObjectNull = false;
                qqTapJavaLangObjectNull = (qqTap) != (null);
                if (qqTapJavaLangObjectNull) {
                    qqTap.onTap();
                }
                break;
            }
            case 4: {
                com.alvatec.farmuser.data.Tap wechatTap = mWechatTap;
                // wechatTap != null
                boolean wechatTapJavaLangObjectNull = false;
                wechatTapJavaLangObjectNull = (wechatTap) != (null);
                if (wechatTapJavaLangObjectNull) {
                    wechatTap.onTap();
                }
                break;
            }
            case 5: {
                com.alvatec.farmuser.data.Tap forgotTap = mForgotTap;
                // forgotTap != null
                boolean forgotTapJavaLangObjectNull = false;
                forgotTapJavaLangObjectNull = (forgotTap) != (null);
                if (forgotTapJavaLangObjectNull) {
                    forgotTap.onTap();
                }
                break;
            }
            case 6: {
                com.alvatec.farmuser.data.Tap phoneTap = mPhoneTap;
                // phoneTap != null
                boolean phoneTapJavaLangObjectNull = false;
                phoneTapJavaLangObjectNull = (phoneTap) != (null);
                if (phoneTapJavaLangObjectNull) {
                    phoneTap.onTap();
                }
                break;
            }
            case 7: {
                com.alvatec.farmuser.data.Tap agreementTap = mAgreementTap;
                // agreementTap != null
                boolean agreementTapJavaLangObjectNull = false;
                agreementTapJavaLangObjectNull = (agreementTap) != (null);
                if (agreementTapJavaLangObjectNull) {
                    agreementTap.onTap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): autoLoginChecked
        flag 2 (0x4L): qqTap
        flag 3 (0x8L): wechatTap
        flag 4 (0x10L): phoneTap
        flag 5 (0x20L): agreementTap
        flag 6 (0x40L): loginTap
        flag 7 (0x80L): agreeChecked
        flag 8 (0x100L): forgotTap
        flag 9 (0x200L): rememberChecked
        flag 10 (0x400L): registerTap
        flag 11 (0x800L): null
    flag mapping end*/
}
