/*
 * Turns a MoreViewModel into view state and routes eleven clicks to Tap handlers. Setters and
 * LiveData changes set dirty bits under the object's lock and request a rebind. executeBindings
 * takes the bits, reads the view model and its user, and updates only the views whose mask
 * matches. Each clickable view gets a PositionClickListener built with a number, and onItemClick
 * switches on that number to pick a Tap, read at click time. The constructor maps the views,
 * builds the listeners, then calls invalidateAll, so the first pass attaches the listeners and
 * fills every view.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvatec.farmuser.R;

/**
 * Binds the profile menu screen to a MoreViewModel and eleven taps. The dirty bits are 0x1 for the
 * user LiveData, 0x2 for the view model, 0x4..0x1000 for the taps in setter order, and 0x2000 for
 * a full rebind.
 */
public class FragmentHomeMoreBindingImpl extends FragmentHomeMoreBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    /**
     * With no included layouts, mapBindings fills the array from tagged views and sViewsWithIds
     * only.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression take slots 16..18. Slots 0..15 hold the root and the
        // bound views.
        sViewsWithIds.put(R.id.topBar, 16);
        // guideline and container need slots only so they can be handed to the base constructor,
        // which keeps no field for them. topBar is the one kept there.
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.container_layout, 18);
    }
    /**
     * The root, containerLayout and divider (slots 0, 1 and 8) have no field in the base, so they
     * are kept here. Only divider is used again, by the personal-version block.
     */
    @NonNull
    private final com.alvatec.farmuser.widget.NBIFrameLayoutWithStatusbar statusbarFrame;
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.view.View divider;
    /**
     * Each listener runs the Tap chosen by its number: avatar 1 avatarTap, about 2 moneyTap,
     * profile 3 shopTap, contact 4 walletTap, version 5 farmTap, farm 6 settingsTap, order 7
     * orderTap, help 8 aboutTap, share 9 serviceTap, money 10 nameTap, coupon 11 logoutTap.
     */
    @Nullable
    private final android.view.View.OnClickListener aboutClickListener;
    @Nullable
    private final android.view.View.OnClickListener helpClickListener;
    @Nullable
    private final android.view.View.OnClickListener shareClickListener;
    @Nullable
    private final android.view.View.OnClickListener versionClickListener;
    @Nullable
    private final android.view.View.OnClickListener contactClickListener;
    @Nullable
    private final android.view.View.OnClickListener couponClickListener;
    @Nullable
    private final android.view.View.OnClickListener moneyClickListener;
    @Nullable
    private final android.view.View.OnClickListener farmClickListener;
    @Nullable
    private final android.view.View.OnClickListener orderClickListener;
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;
    @Nullable
    private final android.view.View.OnClickListener profileClickListener;
    /**
     * Starts with all bits set, so bindings count as pending while construction runs.
     * invalidateAll then narrows the value to 0x2000.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the bindings array, indices 0..18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the base constructor's parameter order. A wrong index throws
     * ClassCastException when the types differ, or binds the wrong row when two NBIMoreItemView
     * slots are swapped.
     */
    private FragmentHomeMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed LiveData, the user, in slot 0.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[14]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[9]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[11]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[6]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[7]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[13]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[10]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[12]
            , (com.alvatec.farmuser.widget.NBIMoreItemView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            );
        // These views were located through tags in the layout. Clearing the tags leaves each
        // view's tag null for other use.
        this.avatarImage.setTag(null);
        this.logoutItem.setTag(null);
        this.shopItem.setTag(null);
        this.walletItem.setTag(null);
        this.farmItem.setTag(null);
        this.aboutItem.setTag(null);
        this.moneyItem.setTag(null);
        this.orderItem.setTag(null);
        this.serviceItem.setTag(null);
        this.settingsItem.setTag(null);
        this.summaryText.setTag(null);
        this.statusbarFrame = (com.alvatec.farmuser.widget.NBIFrameLayoutWithStatusbar) bindings[0];
        this.statusbarFrame.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.divider = (android.view.View) bindings[8];
        this.divider.setTag(null);
        this.detailText.setTag(null);
        this.nameText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Only this number decides which tap a listener runs, through the switch in
        // _internalCallbackOnItemClick. For example, aboutClickListener (2) runs moneyTap.
        aboutClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        helpClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 8);
        shareClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 9);
        versionClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 5);
        contactClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 4);
        couponClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 11);
        moneyClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 10);
        farmClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 6);
        orderClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 7);
        avatarClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        profileClickListener = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        // Called last, because the full-rebind pass reads the listener fields assigned just above.
        // requestRebind schedules the pass rather than running it here.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are replaced. Nothing is lost, because 0x2000 alone
     * enters every block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x2000, so this rebinds everything,
                // including the click listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including tap bits 0x4..0x1000 that change no view. The read
     * happens under the same lock the setters use.
     */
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
        // Each id matches the id its setter passes to notifyPropertyChanged. An unknown id returns
        // false, a value of the wrong type throws at the cast, and null passes every cast and
        // clears the value.
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.home.MoreViewModel) variable);
        }
        else if (63 == variableId) {
            setSettingsTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (55 == variableId) {
            setWalletTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (52 == variableId) {
            setShopTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (39 == variableId) {
            setNameTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (8 == variableId) {
            setAvatarTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (60 == variableId) {
            setServiceTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (43 == variableId) {
            setMoneyTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (51 == variableId) {
            setOrderTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (49 == variableId) {
            setFarmTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (112 == variableId) {
            setLogoutTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (67 == variableId) {
            setAboutTap((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.home.MoreViewModel viewModel) {
        // The field is written before the flag, so the pass requested below reads the new model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 triggers both the personal-version block (0x2002) and the user block (0x2003).
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified after the field changes, so they see the new value. The rebind
        // request follows.
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Tap setters only set a flag and notify. No branch in executeBindings tests bits 0x4..0x1000,
     * because the taps are read when a click arrives.
     */
    @Override
    public void setSettingsTap(@Nullable com.alvatec.farmuser.data.Tap SettingsTap) {
        this.mSettingsTap = SettingsTap;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setWalletTap(@Nullable com.alvatec.farmuser.data.Tap WalletTap) {
        this.mWalletTap = WalletTap;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setShopTap(@Nullable com.alvatec.farmuser.data.Tap ShopTap) {
        this.mShopTap = ShopTap;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setNameTap(@Nullable com.alvatec.farmuser.data.Tap NameTap) {
        this.mNameTap = NameTap;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setAvatarTap(@Nullable com.alvatec.farmuser.data.Tap AvatarTap) {
        this.mAvatarTap = AvatarTap;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setServiceTap(@Nullable com.alvatec.farmuser.data.Tap ServiceTap) {
        this.mServiceTap = ServiceTap;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setMoneyTap(@Nullable com.alvatec.farmuser.data.Tap MoneyTap) {
        this.mMoneyTap = MoneyTap;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setOrderTap(@Nullable com.alvatec.farmuser.data.Tap OrderTap) {
        this.mOrderTap = OrderTap;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setFarmTap(@Nullable com.alvatec.farmuser.data.Tap FarmTap) {
        this.mFarmTap = FarmTap;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setLogoutTap(@Nullable com.alvatec.farmuser.data.Tap LogoutTap) {
        this.mLogoutTap = LogoutTap;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setAboutTap(@Nullable com.alvatec.farmuser.data.Tap AboutTap) {
        this.mAboutTap = AboutTap;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId returns false and leads to no
        // rebind.
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 is registered only with viewModel.getUser() in
                // executeBindings.
                return onChangeViewModelUser((androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.MutableLiveData<com.alvatec.farmuser.data.User> ViewModelUser, int fieldId) {
        // Only fieldId 0 marks the user as dirty. Any other id is reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The locals keep these defaults when their branch is skipped. For example, a pass with
        // only tap bit 0x4 set matches no mask and changes nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvatec.farmuser.data.User viewModelUserJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<com.alvatec.farmuser.data.User> viewModelUser = null;
        boolean viewModelPersonalVersion = false;
        java.lang.String viewModelNickname = null;
        java.lang.String viewModelUserImage = null;
        com.alvatec.farmuser.data.viewmodel.home.MoreViewModel viewModel = mViewModel;
        java.lang.String roleLevelName = null;
        boolean viewModelJavaLangObjectNull = false;

        // 0x2003 is a full rebind, a new view model or a new user value. For example, if only the
        // user LiveData emits (0x1), the 0x2002 block is skipped. The personal-version views keep
        // their state, and only the avatar and nickname rebind.
        if ((dirtyFlags & 0x2003L) != 0) {


                // This mask is nonzero for a new view model or a full rebind, and zero for a
                // user-only change (0x1).
                if ((dirtyFlags & 0x2002L) != 0) {

                        // With a null view model, personal version stays false, so the farm-member
                        // string is chosen and false is passed to hide and show.
                        if (viewModel != null) {
                            // read viewModel.getPersonalVersion()
                            viewModelPersonalVersion = viewModel.getPersonalVersion();
                        }
                    if((dirtyFlags & 0x2002L) != 0) {
                        if(viewModelPersonalVersion) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // The level text comes from one of two string resources, chosen by
                        // getPersonalVersion().
                        roleLevelName = ((viewModelPersonalVersion) ? (this.nameText.getResources().getString(R.string.level_personal)) : (this.nameText.getResources().getString(R.string.level_farm_member)));
                }

                // The user is read whenever this block runs, including view-model-only changes, so
                // slot 0 follows a replaced view model.
                if (viewModel != null) {
                    // read viewModel.getUser()
                    viewModelUser = viewModel.getUser();
                }
                // Registering on every pass moves slot 0 to the current model's LiveData, and a
                // null value drops the registration. Changes reach onFieldChange only once a
                // lifecycle owner has been set on this binding.
                updateLiveDataRegistration(0, viewModelUser);


                // getValue is read directly, so the pass shows the user held when it runs. A later
                // emission sets bit 0x1 and triggers another pass.
                if (viewModelUser != null) {
                    // read viewModel.getUser().getValue()
                    viewModelUserJavaLangObjectNull = viewModelUser.getValue();
                }


                // With a null user, the image and nickname stay null and are still passed to the
                // views below.
                viewModelJavaLangObjectNull = (viewModelUserJavaLangObjectNull) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.getUser().getValue().getImage()
                    viewModelUserImage = viewModelUserJavaLangObjectNull.getImage();
                    // read viewModel.getUser().getValue().getNickname()
                    viewModelNickname = viewModelUserJavaLangObjectNull.getNickname();
                }
        }
        // Runs for a new view model or a full rebind, the same cases in which roleLevelName and
        // viewModelPersonalVersion were computed above. For example, with personal version true,
        // moneyItem gets hide(true), divider gets show(true) and nameText shows level_personal.
        if ((dirtyFlags & 0x2002L) != 0) {

            // moneyItem and divider take the same flag, through hide for one and show for the
            // other.
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.moneyItem, viewModelPersonalVersion, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.divider, viewModelPersonalVersion, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, roleLevelName);
        }
        // nameText carries the level string, while detailText carries the nickname and avatarImage
        // the user image. All three update on a user-only change.
        if ((dirtyFlags & 0x2003L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.bind(this.avatarImage, viewModelUserImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelNickname);
        }
        // Click listeners are attached only on a full rebind, so they are set once.
        if ((dirtyFlags & 0x2000L) != 0) {

            // Through the listener numbers, the views reach these taps: avatarImage avatarTap,
            // logoutItem logoutTap, shopItem shopTap, walletItem walletTap, farmItem farmTap,
            // aboutItem aboutTap, moneyItem moneyTap, orderItem orderTap, serviceItem serviceTap,
            // settingsItem settingsTap, summaryText nameTap.
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.logoutItem.setOnClickListener(couponClickListener);
            this.shopItem.setOnClickListener(profileClickListener);
            this.walletItem.setOnClickListener(contactClickListener);
            this.farmItem.setOnClickListener(versionClickListener);
            this.aboutItem.setOnClickListener(helpClickListener);
            this.moneyItem.setOnClickListener(aboutClickListener);
            this.orderItem.setOnClickListener(orderClickListener);
            this.serviceItem.setOnClickListener(shareClickListener);
            this.settingsItem.setOnClickListener(farmClickListener);
            this.summaryText.setOnClickListener(moneyClickListener);
        }
    }
    /**
     * Runs for each click with the number given to the PositionClickListener. Fields are read here
     * and not during binding, so a tap replaced after the last pass is still the one called.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.alvatec.farmuser.data.Tap nameTap = mNameTap;
        com.alvatec.farmuser.data.Tap moneyTap = mMoneyTap;
        com.alvatec.farmuser.data.Tap settingsTap = mSettingsTap;
        com.alvatec.farmuser.data.Tap avatarTap = mAvatarTap;
        // nameTap != null
        boolean nameTapJavaLangObjectNull = false;
        com.alvatec.farmuser.data.Tap farmTap = mFarmTap;
        // moneyTap != null
        boolean moneyTapJavaLangObjectNull = false;
        // settingsTap != null
        boolean settingsTapJavaLangObjectNull = false;
        // serviceTap != null
        boolean serviceTapJavaLangObjectNull = false;
        // logoutTap != null
        boolean logoutTapJavaLangObjectNull = false;
        // aboutTap != null
        boolean aboutTapJavaLangObjectNull = false;
        com.alvatec.farmuser.data.Tap serviceTap = mServiceTap;
        // orderTap != null
        boolean orderTapJavaLangObjectNull = false;
        // avatarTap != null
        boolean avatarTapJavaLangObjectNull = false;
        com.alvatec.farmuser.data.Tap aboutTap = mAboutTap;
        com.alvatec.farmuser.data.Tap logoutTap = mLogoutTap;
        // farmTap != null
        boolean farmTapJavaLangObjectNull = false;
        com.alvatec.farmuser.data.Tap orderTap = mOrderTap;
        com.alvatec.farmuser.data.Tap shopTap = mShopTap;
        // shopTap != null
        boolean shopTapJavaLangObjectNull = false;
        com.alvatec.farmuser.data.Tap walletTap = mWalletTap;
        // walletTap != null
        boolean walletTapJavaLangObjectNull = false;



        // A sourceId outside 1..11, or one whose tap is not set, does nothing.
        switch(sourceId) {
            // Reached from avatarImage, through the listener built with 1.
            case 1: {
                avatarTapJavaLangObjectNull = (avatarTap) != (null);
                if (avatarTapJavaLangObjectNull) {



                    avatarTap.onTap();
                }
                break;
            }
            // Reached from moneyItem, through the listener built with 2.
            case 2: {
                moneyTapJavaLangObjectNull = (moneyTap) != (null);
                if (moneyTapJavaLangObjectNull) {



                    moneyTap.onTap();
                }
                break;
            }
            // Reached from shopItem, through the listener built with 3.
            case 3: {
                shopTapJavaLangObjectNull = (shopTap) != (null);
                if (shopTapJavaLangObjectNull) {



                    shopTap.onTap();
                }
                break;
            }
            // Reached from walletItem, through the listener built with 4.
            case 4: {
                walletTapJavaLangObjectNull = (walletTap) != (null);
                if (walletTapJavaLangObjectNull) {



                    walletTap.onTap();
                }
                break;
            }
            // Reached from farmItem, through the listener built with 5.
            case 5: {
                farmTapJavaLangObjectNull = (farmTap) != (null);
                if (farmTapJavaLangObjectNull) {



                    farmTap.onTap();
                }
                break;
            }
            // Reached from settingsItem, through the listener built with 6.
            case 6: {
                settingsTapJavaLangObjectNull = (settingsTap) != (null);
                if (settingsTapJavaLangObjectNull) {



                    settingsTap.onTap();
                }
                break;
            }
            // Reached from orderItem, through the listener built with 7.
            case 7: {
                orderTapJavaLangObjectNull = (orderTap) != (null);
                if (orderTapJavaLangObjectNull) {



                    orderTap.onTap();
                }
                break;
            }
            // Reached from aboutItem, through the listener built with 8.
            case 8: {
                aboutTapJavaLangObjectNull = (aboutTap) != (null);
                if (aboutTapJavaLangObjectNull) {



                    aboutTap.onTap();
                }
                break;
            }
            // Reached from serviceItem, through the listener built with 9.
            case 9: {
                serviceTapJavaLangObjectNull = (serviceTap) != (null);
                if (serviceTapJavaLangObjectNull) {



                    serviceTap.onTap();
                }
                break;
            }
            // Reached from summaryText, through the listener built with 10. nameText itself gets
            // no listener.
            case 10: {
                nameTapJavaLangObjectNull = (nameTap) != (null);
                if (nameTapJavaLangObjectNull) {



                    nameTap.onTap();
                }
                break;
            }
            // Reached from logoutItem, through the listener built with 11, the highest number
            // handled.
            case 11: {
                logoutTapJavaLangObjectNull = (logoutTap) != (null);
                if (logoutTapJavaLangObjectNull) {



                    logoutTap.onTap();
                }
                break;
            }
        }
    }
}
