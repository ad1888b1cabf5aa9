/*
 * Keeps the video screen's views in step with a VideoViewModel and forwards their clicks to Tap
 * handlers held in fields. Setters store a value, set a bit in mDirtyFlags and request a rebind;
 * changes in the two observed LiveData fields (showLog and device) set bits through onFieldChange.
 * executeBindings takes and clears those bits under the lock, then updates only the views whose
 * bits are set. Twelve numbered click listeners all report to onItemClick, which reads the
 * matching Tap field at click time and calls onTap when that field is not null.
 */
package com.alvatec.farmuser.databinding;

import com.alvatec.farmuser.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.listener.PositionClickListener;
import com.alvatec.farmuser.data.Device;
import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.alvatec.farmuser.data.viewmodel.video.VideoViewModel;
import com.garvadex.video.ui.widget.SimplePlayerView;

public class ActivityVideoBindingImpl extends ActivityVideoBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views get binding slots 15 to 18 only so the superclass constructor can
        // receive them; executeBindings never touches them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 15);
        sViewsWithIds.put(R.id.playerView, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.group, 18);
    }
    /**
     * Bits: 0x1 showLog value, 0x2 device value, 0x4 viewModel, 0x8 to 0x1000 the Tap setters,
     * 0x4000 a full rebind; starting at -1 leaves every bit set until invalidateAll replaces them
     * in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * One listener per click number from 1 to 12, built once in the constructor and attached in
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback9;

    /**
     * mapBindings fills 19 slots, index 0 to 18, which the private constructor casts to the view
     * types the superclass expects.
     */
    public ActivityVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData fields this binding observes: slot 0 is
        // viewModel.showLog and slot 1 is viewModel.device, matching the ids in onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (Group) bindings[18]
            , (Guideline) bindings[17]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[13]
            , (SimplePlayerView) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // mapBindings located these views by their tags; clearing the tags afterwards leaves each
        // view's tag free for other use.
        this.iconButton1.setTag(null);
        this.iconButton10.setTag(null);
        this.iconButton2.setTag(null);
        this.iconButton3.setTag(null);
        this.iconButton4.setTag(null);
        this.iconButton5.setTag(null);
        this.iconButton6.setTag(null);
        this.iconButton7.setTag(null);
        this.iconButton8.setTag(null);
        this.iconButton9.setTag(null);
        this.listView.setTag(null);
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.deviceNameText.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // The number given to each listener reaches onItemClick as callbackArg_0, where it selects
        // the Tap to call; two numbers can lead to the same Tap, as 3 and 5 do for tapBack.
        mCallback10 = new PositionClickListener(this, 10);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback11 = new PositionClickListener(this, 11);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback12 = new PositionClickListener(this, 12);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback9 = new PositionClickListener(this, 9);
        // Runs after the listeners exist, since the rebind it requests attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds bits; 0x4000 lies inside every mask executeBindings
                // tests, so all bound views are updated on the next pass anyway.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a Tap setter's bit that executeBindings never reads, counts
            // as pending until the next pass clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((VideoViewModel) variable);
        }
        else if (69 == variableId) {
            setTapComment((Tap) variable);
        }
        else if (10 == variableId) {
            setTapCollect((Tap) variable);
        }
        else if (9 == variableId) {
            setTapLike((Tap) variable);
        }
        else if (62 == variableId) {
            setTapCall((Tap) variable);
        }
        else if (3 == variableId) {
            setTapCart((Tap) variable);
        }
        else if (68 == variableId) {
            setTapMore((Tap) variable);
        }
        else if (109 == variableId) {
            setTapFollow((Tap) variable);
        }
        else if (46 == variableId) {
            setTapShare((Tap) variable);
        }
        else if (54 == variableId) {
            setTapBuy((Tap) variable);
        }
        else if (33 == variableId) {
            setTapBack((Tap) variable);
        }
        else if (108 == variableId) {
            setDeviceName((String) variable);
        }
        else {
            // An id this layout does not declare is reported back as not set rather than raising
            // an error.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for showLog, 1 for
        // device; returning true makes the superclass schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowLog((MediatorLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDevice((MutableLiveData<Device>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowLog(MediatorLiveData<Boolean> ViewModelShowLog, int fieldId) {
        // For LiveData, field id 0 is the whole value changing; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevice(MutableLiveData<Device> ViewModelDevice, int fieldId) {
        // Sets 0x2, which in executeBindings reaches only deviceNameText, so a new device never
        // reapplies the list's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTapLike(@Nullable Tap TapLike) {
        // Each Tap setter follows the same steps: store the field, set its own bit, announce the
        // property by its id and request a rebind; executeBindings tests none of the Tap bits, so
        // a new Tap takes effect at the next click, when onItemClick reads the field.
        this.mTapLike = TapLike;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTapCollect(@Nullable Tap TapCollect) {
        this.mTapCollect = TapCollect;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTapBack(@Nullable Tap TapBack) {
        this.mTapBack = TapBack;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setTapShare(@Nullable Tap TapShare) {
        this.mTapShare = TapShare;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VideoViewModel ViewModel) {
        // A new view model sets 0x4, which lies in both the 0x4005 and 0x4006 masks, so showLog
        // and device are both read again and re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id that setVariable matches for the view model, so property listeners and
        // setVariable agree.
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setTapCall(@Nullable Tap TapCall) {
        this.mTapCall = TapCall;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setTapMore(@Nullable Tap TapMore) {
        this.mTapMore = TapMore;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setTapComment(@Nullable Tap TapComment) {
        this.mTapComment = TapComment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setTapFollow(@Nullable Tap TapFollow) {
        this.mTapFollow = TapFollow;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public void setTapCart(@Nullable Tap TapCart) {
        this.mTapCart = TapCart;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTapBuy(@Nullable Tap TapBuy) {
        this.mTapBuy = TapBuy;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setDeviceName(@Nullable String DeviceName) {
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that lands while the views
        // are being updated sets a fresh bit and is handled by the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediatorLiveData<Boolean> viewModelShowLog = null;
        Device viewModelDeviceGetValue = null;
        VideoViewModel viewModel = mViewModel;
        String viewModelDeviceGetValueName = null;
        MutableLiveData<Device> viewModelDevice = null;
        Boolean viewModelShowLogGetValue = null;

        // 0x4007 is full rebind, viewModel, showLog and device; if none of these is set, only Tap
        // bits were dirty and no LiveData is read.
        if ((dirtyFlags & 0x4007L) != 0) {

                // read viewModel.showLog
                viewModelShowLog = (((dirtyFlags & 0x4005L) != 0) && (viewModel != null)) ? viewModel.getShowLog() : null;

                // 0x4005 covers full rebind, viewModel and showLog; with no view model the
                // LiveData is null, so registration drops the observer and the value read stays
                // null.
                if ((dirtyFlags & 0x4005L) != 0) {
                    // Registers slot 0 on the current showLog so its next change comes back
                    // through onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelShowLog);
                    // read viewModel.showLog.value
                    viewModelShowLogGetValue = ((viewModelShowLog) != null) ? viewModelShowLog.getValue() : null;
                }
                // read viewModel.device
                viewModelDevice = (((dirtyFlags & 0x4006L) != 0) && (viewModel != null)) ? viewModel.getDevice() : null;

                // 0x4006 covers full rebind, viewModel and device; for dirtyFlags 0x2 this branch
                // runs while the 0x4005 branch is skipped, so only the device name is read again.
                if ((dirtyFlags & 0x4006L) != 0) {
                    // Registers slot 1 on the current device, replacing any observer left on a
                    // device LiveData from an earlier view model.
                    updateLiveDataRegistration(1, viewModelDevice);
                    // read viewModel.device.value
                    viewModelDeviceGetValue = ((viewModelDevice) != null) ? viewModelDevice.getValue() : null;

                    // read viewModel.device.value.name
                    viewModelDeviceGetValueName = ((viewModelDeviceGetValue) != null) ? viewModelDeviceGetValue.getName() : null;
                }
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            // Passes showLog's value, null when there is no view model or no value yet, together
            // with 300 to the show helper for the list.
            ViewbindingKt.show(this.listView, viewModelShowLogGetValue, (long)(300));
        }
        // Listeners never change, so they are attached only on a full rebind and not for LiveData
        // or Tap changes.
        if ((dirtyFlags & 0x4000L) != 0) {
            // Click numbers by view: iconButton1 1 (like), iconButton2 12 (collect), iconButton3 5
            // (back), iconButton4 7 (cart), iconButton5 9 (share), iconButton6 6 (buy),
            // iconButton7 4 (call), iconButton8 8 (more), iconButton9 10 (comment), iconButton10
            // 11 (follow), timeText 3 (back), countText 2 (call).
            this.iconButton1.setOnClickListener(mCallback1);
            this.iconButton2.setOnClickListener(mCallback12);
            this.iconButton3.setOnClickListener(mCallback5);
            this.iconButton4.setOnClickListener(mCallback7);
            this.iconButton5.setOnClickListener(mCallback9);
            this.iconButton6.setOnClickListener(mCallback6);
            this.iconButton7.setOnClickListener(mCallback4);
            this.iconButton8.setOnClickListener(mCallback8);
            this.iconButton9.setOnClickListener(mCallback10);
            this.iconButton10.setOnClickListener(mCallback11);
            this.timeText.setOnClickListener(mCallback3);
            this.countText.setOnClickListener(mCallback2);
        }
        // Skipped when only showLog changed, so a showLog update leaves the name text as it was.
        if ((dirtyFlags & 0x4006L) != 0) {
            TextViewBindingAdapter.setText(this.deviceNameText, viewModelDeviceGetValueName);
        }
    }

    /**
     * Receives the number each PositionClickListener was built with; the clicked view in
     * callbackArg_1 is not used.
     */
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // tapLike
        Tap tapLike = null;
        // tapCall
        Tap tapCall = null;
        // tapCall != null
        boolean tapCallJavaLangObjectNull = false;
        // tapBack != null
        boolean tapBackJavaLangObjectNull = false;
        // tapBack
        Tap tapBack = null;
        // tapCollect != null
        boolean tapCollectJavaLangObjectNull = false;
        // tapCollect
        Tap tapCollect = null;
        // tapBuy != null
        boolean tapBuyJavaLangObjectNull = false;
        // tapComment != null
        boolean tapCommentJavaLangObjectNull = false;
        // tapMore
        Tap tapMore = null;
        // tapShare
        Tap tapShare = null;
        // tapComment
        Tap tapComment = null;
        // tapCall != null
        boolean tapCallJavaLangObjectNull_1 = false;
        // tapFollow
        Tap tapFollow = null;
        // tapBack != null
        boolean tapBackJavaLangObjectNull_1 = false;
        // tapShare != null
        boolean tapShareJavaLangObjectNull = false;
        // tapBuy
        Tap tapBuy = null;
        // tapMore != null
        boolean tapMoreJavaLangObjectNull = false;
        // tapCart != null
        boolean tapCartJavaLangObjectNull = false;
        // tapLike != null
        boolean tapLikeJavaLangObjectNull_1 = false;
        // tapFollow != null
        boolean tapFollowJavaLangObjectNull = false;
        // tapCart
        Tap tapCart = null;


        // A number outside 1 to 12 matches no case and the click does nothing.
        switch(callbackArg_0) {
            // Reached from iconButton9; a click while tapComment is null is ignored.
            case 10: {
                // tapComment != null
                tapCommentJavaLangObjectNull = (mTapComment) != (null);
                tapComment = (tapCommentJavaLangObjectNull) ? (mTapComment) : (null);


                if (tapCommentJavaLangObjectNull) {



                    tapComment.onTap();
                }
                break;
            }
            // Reached from iconButton10 and calls the follow handler.
            case 11: {
                // tapFollow != null
                tapFollowJavaLangObjectNull = (mTapFollow) != (null);
                tapFollow = (tapFollowJavaLangObjectNull) ? (mTapFollow) : (null);


                if (tapFollowJavaLangObjectNull) {



                    tapFollow.onTap();
                }
                break;
            }
            // Reached from iconButton2 and calls the collect handler.
            case 12: {
                // tapCollect != null
                tapCollectJavaLangObjectNull = (mTapCollect) != (null);
                tapCollect = (tapCollectJavaLangObjectNull) ? (mTapCollect) : (null);


                if (tapCollectJavaLangObjectNull) {



                    tapCollect.onTap();
                }
                break;
            }
            // Reached from iconButton1 and calls the like handler.
            case 1: {
                // tapLike != null
                tapLikeJavaLangObjectNull_1 = (mTapLike) != (null);
                tapLike = (tapLikeJavaLangObjectNull_1) ? (mTapLike) : (null);


                if (tapLikeJavaLangObjectNull_1) {



                    tapLike.onTap();
                }
                break;
            }
            // countText's click, which goes to the same tapCall as iconButton7's number 4.
            case 2: {
                // tapCall != null
                tapCallJavaLangObjectNull_1 = (mTapCall) != (null);
                tapCall = (tapCallJavaLangObjectNull_1) ? (mTapCall) : (null);


                if (tapCallJavaLangObjectNull_1) {



                    tapCall.onTap();
                }
                break;
            }
            // timeText's click, which goes to the same tapBack as iconButton3's number 5.
            case 3: {
                // tapBack != null
                tapBackJavaLangObjectNull_1 = (mTapBack) != (null);
                tapBack = (tapBackJavaLangObjectNull_1) ? (mTapBack) : (null);


                if (tapBackJavaLangObjectNull_1) {



                    tapBack.onTap();
                }
                break;
            }
            // iconButton7's click, sharing tapCall with countText.
            case 4: {
                // tapCall != null
                tapCallJavaLangObjectNull = (mTapCall) != (null);
                tapCall = (tapCallJavaLangObjectNull) ? (mTapCall) : (null);


                if (tapCallJavaLangObjectNull) {



                    tapCall.onTap();
                }
                break;
            }
            // iconButton3's click, sharing tapBack with timeText.
            case 5: {
                // tapBack != null
                tapBackJavaLangObjectNull = (mTapBack) != (null);
                tapBack = (tapBackJavaLangObjectNull) ? (mTapBack) : (null);


                if (tapBackJavaLangObjectNull) {



                    tapBack.onTap();
                }
                break;
            }
            // Reached from iconButton6 and calls the buy handler.
            case 6: {
                // tapBuy != null
                tapBuyJavaLangObjectNull = (mTapBuy) != (null);
                tapBuy = (tapBuyJavaLangObjectNull) ? (mTapBuy) : (null);


                if (tapBuyJavaLangObjectNull) {



                    tapBuy.onTap();
                }
                break;
            }
            // Reached from iconButton4 and calls the cart handler.
            case 7: {
                // tapCart != null
                tapCartJavaLangObjectNull = (mTapCart) != (null);
                tapCart = (tapCartJavaLangObjectNull) ? (mTapCart) : (null);


                if (tapCartJavaLangObjectNull) {



                    tapCart.onTap();
                }
                break;
            }
            // Reached from iconButton8 and calls the more handler.
            case 8: {
                // tapMore != null
                tapMoreJavaLangObjectNull = (mTapMore) != (null);
                tapMore = (tapMoreJavaLangObjectNull) ? (mTapMore) : (null);


                if (tapMoreJavaLangObjectNull) {



                    tapMore.onTap();
                }
                break;
            }
            // Reached from iconButton5; like every case, it reads the field at click time, so a
            // Tap set after binding is still used.
            case 9: {
                // tapShare != null
                tapShareJavaLangObjectNull = (mTapShare) != (null);
                tapShare = (tapShareJavaLangObjectNull) ? (mTapShare) : (null);


                if (tapShareJavaLangObjectNull) {



                    tapShare.onTap();
                }
                break;
            }
        }
    }
}
