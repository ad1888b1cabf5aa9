/*
 * Binds an InputCodeViewModel to a code entry screen: Tips and Recipient text go to messageText
 * and timerText, and Enabled switches messageText on or off. Setters and LiveData callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes and clears the bits and
 * refreshes only the matching views. Two PositionClickListeners share onItemClick, where position
 * 1 (messageText) calls mPrimaryTap and position 2 (confirmButton) calls mSecondaryTap, each read
 * at click time.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.login.InputCodeViewModel;
import com.alvatec.farmuser.listener.PositionClickListener;
import com.alvatec.farmuser.widget.NBICodeTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Binds InputCodeViewModel to the code entry screen. Dirty bits: 1 Tips, 2 Enabled, 4 Recipient, 8
 * view model, 16 mPrimaryTap, 32 mSecondaryTap, 64 full rebind.
 */
public class FragmentInputCodeBindingImpl extends FragmentInputCodeBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views at indices 4 to 6 are found by id rather than by binding tag; they are passed to
        // the base class but never bound here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBar, 4);
        sViewsWithIds.put(R.id.num_edit, 5);
        sViewsWithIds.put(R.id.code_text, 6);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Set on confirmButton with position 2, which onItemClick routes to mSecondaryTap.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Set on messageText with position 1, which onItemClick routes to mPrimaryTap.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 64.
     */
    private long mDirtyFlags = -1L;

    public FragmentInputCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentInputCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: 0 Tips, 1 Enabled, 2 Recipient.
        super(bindingComponent, root, 3
                , (QMUIRoundButton) bindings[3]
                , (NBICodeTextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (QMUITopBar) bindings[4]
        );
        this.confirmButton.setTag(null);
        this.messageText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timerText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new PositionClickListener(this, 2);
        this.mCallback2 = new PositionClickListener(this, 1);
        // Bit 64 is in every mask, so the first pass sets both click listeners and reads all three
        // values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 56 selects the view model, 34 the primary tap and 58 the secondary tap; any
        // other id returns false.
        if (56 == variableId) {
            setInputCodeViewModel((InputCodeViewModel) variable);
        } else if (34 == variableId) {
            setPrimaryTap((Tap) variable);
        } else if (58 == variableId) {
            setSecondaryTap((Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInputCodeViewModel(@Nullable InputCodeViewModel mInputCodeViewModel) {
        this.mInputCodeViewModel = mInputCodeViewModel;
        synchronized (this) {
            // Bit 8 is in all three LiveData masks, so a new view model re-reads and re-registers
            // every value.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setPrimaryTap(@Nullable Tap mPrimaryTap) {
        this.mPrimaryTap = mPrimaryTap;
        synchronized (this) {
            // Bits 16 and 32 are in no mask in executeBindings; the taps are read only on click,
            // so the tap setters just queue a pass that changes no view.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSecondaryTap(@Nullable Tap mSecondaryTap) {
        this.mSecondaryTap = mSecondaryTap;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration; unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeTips((LiveData<String>) object, fieldId);
            case 1:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeRecipient((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTips(LiveData<String> Tips, int fieldId) {
        // fieldId 0 is a change of the LiveData value; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecipient(MutableLiveData<String> Recipient, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledGet = false;
        String tipsGetValue = null;
        String recipientGetValue = null;

        InputCodeViewModel viewModel = mInputCodeViewModel;
        LiveData<String> Tips = null;
        LiveData<Boolean> Enabled = null;
        LiveData<String> Recipient = null;

        // 0x4f = 0x40 | 0x8 | 0x7: a full rebind, a new view model or any LiveData change.
        if ((dirtyFlags & 0x4fL) != 0) {


            // 0x49 = 0x40 | 0x8 | 0x1: Tips changed, the model changed, or everything must be
            // refreshed.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    Tips = viewModel.getTips();
                }
                // Re-points slot 0 at the current Tips object, so a replaced view model's old Tips
                // stops triggering onChangeTips.
                updateLiveDataRegistration(0, Tips);


                if (Tips != null) {
                    tipsGetValue = Tips.getValue();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {


                if (viewModel != null) {
                    Enabled = viewModel.getEnabled();
                }
                updateLiveDataRegistration(1, Enabled);


                // safeUnbox maps a missing or null Enabled to false, so messageText is then
                // disabled.
                enabledGet = ViewDataBinding.safeUnbox(Enabled != null ? Enabled.getValue() : null);
            }
            if ((dirtyFlags & 0x4cL) != 0) {


                if (viewModel != null) {
                    Recipient = viewModel.getRecipient();
                }
                updateLiveDataRegistration(2, Recipient);


                if (Recipient != null) {
                    recipientGetValue = Recipient.getValue();
                }
            }
        }
        // Listeners are set only on a full rebind; the taps behind them are looked up at click
        // time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.confirmButton.setOnClickListener(mCallback3);
            this.messageText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, tipsGetValue);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            this.messageText.setEnabled(enabledGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Recipient is shown in timerText, not in messageText.
            TextViewBindingAdapter.setText(this.timerText, recipientGetValue);
        }
    }
// Listener Stub Implementations

    @Override
    public final void onItemClick(int position, View v) {
        // Positions come from the two PositionClickListeners built in the constructor; any other
        // value does nothing.
        switch (position) {
            case 1: {
// localize variables for thread safety
                // tap != null
                boolean tapJavaLangObjectNull = false;
                // tap
                Tap tap = mPrimaryTap;


                // The tap is copied to a local before the null check, so a setPrimaryTap(null)
                // between the check and the call cannot cause a NullPointerException.
                tapJavaLangObjectNull = (tap) != (null);
                if (tapJavaLangObjectNull) {


                    tap.onTap();
                }
                break;
            }
            case 2: {
// localize variables for thread safety
                // tap != null
                boolean tapJavaLangObjectNull = false;
                // tap
                Tap tap = mSecondaryTap;


                // The same local copy and null check apply to mSecondaryTap; a null tap makes the
                // click do nothing.
                tapJavaLangObjectNull = (tap) != (null);
                if (tapJavaLangObjectNull) {


                    tap.onTap();
                }
                break;
            }
        }
    }
}
