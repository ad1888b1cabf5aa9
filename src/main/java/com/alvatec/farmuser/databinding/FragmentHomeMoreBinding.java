/*
 * Holds the More screen's views and the values bound to them: eleven Tap handlers and a
 * MoreViewModel, each a @Bindable field with a plain getter and an abstract setter. The subclass
 * maps views into the constructor in a fixed positional order. It then writes these fields through
 * its setters and reads them while binding and when clicks arrive. The base does no binding of its
 * own and only stores references.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Base binding for the More screen: eleven tap variables plus a view model, each with its own
 * abstract setter.
 */
public abstract class FragmentHomeMoreBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each Tap field starts null and is written by its setter in the subclass. The subclass reads it
   * when a click arrives, so while it is null that click does nothing.
   */
  @Bindable
  protected com.alvatec.farmuser.data.Tap mShopTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mSettingsTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mWalletTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mOrderTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mLogoutTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mMoneyTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mFarmTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mServiceTap;
  /**
   * This is the only field here that feeds displayed content. The subclass reads its
   * personal-version flag and its user LiveData during binding.
   */
  @Bindable
  protected com.alvatec.farmuser.data.viewmodel.home.MoreViewModel mViewModel;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mAboutTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mAvatarTap;
  @Bindable
  protected com.alvatec.farmuser.data.Tap mNameTap;
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView avatarImage;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;
  /**
   * The nine NBIMoreItemView parameters share one type, so a swapped argument still compiles and
   * puts the wrong row in a field. The argument order must match the indices the subclass casts.
   */
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView aboutItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView farmItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView logoutItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView moneyItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView orderItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView serviceItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView settingsItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView shopItem;
  @NonNull
  public final com.alvatec.farmuser.widget.NBIMoreItemView walletItem;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView detailText;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView summaryText;
  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topBar;
  /**
   * guideline and container are accepted but not stored, so they have no field.
   */
  protected FragmentHomeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.qmuiteam.qmui.widget.QMUIRadiusImageView avatarImage,
      androidx.appcompat.widget.AppCompatTextView nameText,
      androidx.constraintlayout.widget.Guideline guideline,
      com.alvatec.farmuser.widget.NBIMoreItemView aboutItem, com.alvatec.farmuser.widget.NBIMoreItemView farmItem,
      com.alvatec.farmuser.widget.NBIMoreItemView logoutItem, com.alvatec.farmuser.widget.NBIMoreItemView moneyItem,
      com.alvatec.farmuser.widget.NBIMoreItemView orderItem, com.alvatec.farmuser.widget.NBIMoreItemView serviceItem,
      com.alvatec.farmuser.widget.NBIMoreItemView settingsItem, com.alvatec.farmuser.widget.NBIMoreItemView shopItem,
      com.alvatec.farmuser.widget.NBIMoreItemView walletItem,
      androidx.appcompat.widget.AppCompatTextView detailText, androidx.appcompat.widget.AppCompatTextView summaryText,
      com.qmuiteam.qmui.widget.QMUITopBar topBar, android.widget.LinearLayout container) {
    // _localFieldCount comes from the subclass and sizes the base class's observer table.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain reference copies. The views already exist in the inflated root before this
    // constructor runs.
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.aboutItem = aboutItem;
    this.farmItem = farmItem;
    this.logoutItem = logoutItem;
    this.moneyItem = moneyItem;
    this.orderItem = orderItem;
    this.serviceItem = serviceItem;
    this.settingsItem = settingsItem;
    this.shopItem = shopItem;
    this.walletItem = walletItem;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.topBar = topBar;
  }
  /**
   * All setters are abstract, so the subclass alone decides which dirty flags each one sets.
   */
  public abstract void setShopTap(@Nullable com.alvatec.farmuser.data.Tap shopTap);
  /**
   * Getters return the stored field directly. Because setters write the field at once, a value set
   * before the next binding pass is already visible here.
   */
  public com.alvatec.farmuser.data.Tap getShopTap() { return mShopTap; }
  public abstract void setSettingsTap(@Nullable com.alvatec.farmuser.data.Tap settingsTap);
  public com.alvatec.farmuser.data.Tap getSettingsTap() { return mSettingsTap; }
  public abstract void setWalletTap(@Nullable com.alvatec.farmuser.data.Tap walletTap);
  public com.alvatec.farmuser.data.Tap getWalletTap() { return mWalletTap; }
  public abstract void setOrderTap(@Nullable com.alvatec.farmuser.data.Tap orderTap);
  public com.alvatec.farmuser.data.Tap getOrderTap() { return mOrderTap; }
  public abstract void setLogoutTap(@Nullable com.alvatec.farmuser.data.Tap logoutTap);
  public com.alvatec.farmuser.data.Tap getLogoutTap() { return mLogoutTap; }
  public abstract void setMoneyTap(@Nullable com.alvatec.farmuser.data.Tap moneyTap);
  public com.alvatec.farmuser.data.Tap getMoneyTap() { return mMoneyTap; }
  public abstract void setFarmTap(@Nullable com.alvatec.farmuser.data.Tap farmTap);
  public com.alvatec.farmuser.data.Tap getFarmTap() { return mFarmTap; }
  public abstract void setServiceTap(@Nullable com.alvatec.farmuser.data.Tap serviceTap);
  public com.alvatec.farmuser.data.Tap getServiceTap() { return mServiceTap; }
  /**
   * The subclass treats the view model differently from the taps: its dirty bit 0x2 is tested in
   * executeBindings, so a new model rebinds views.
   */
  public abstract void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.home.MoreViewModel viewModel);
  public com.alvatec.farmuser.data.viewmodel.home.MoreViewModel getViewModel() { return mViewModel; }
  public abstract void setAboutTap(@Nullable com.alvatec.farmuser.data.Tap aboutTap);
  public com.alvatec.farmuser.data.Tap getAboutTap() { return mAboutTap; }
  public abstract void setAvatarTap(@Nullable com.alvatec.farmuser.data.Tap avatarTap);
  public com.alvatec.farmuser.data.Tap getAvatarTap() { return mAvatarTap; }
  public abstract void setNameTap(@Nullable com.alvatec.farmuser.data.Tap nameTap);
  /**
   * Returns whatever setNameTap last stored, or null before any call.
   */
  public com.alvatec.farmuser.data.Tap getNameTap() { return mNameTap; }
}
