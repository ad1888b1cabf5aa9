/*
 * Binds the select-batch screen's views to a SelectBatchViewModel and three Tap callbacks. Setters
 * and LiveData observers set bits in dirtyFlags and request a rebind; executeBindings then takes
 * and clears those bits and refreshes only the views they touch. The edit field is two-way: the
 * view model's key fills it, and typing writes back through textWatcherListener. The three labels
 * route clicks through PositionClickListener into onItemClick, which reads the Tap fields at click
 * time.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel;
import com.alvatec.farmuser.listener.PositionClickListener;

public class FragmentSelectBatchBindingImpl extends FragmentSelectBatchBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Slots 6 to 11 of the 12-slot bindings array are filled by looking up these ids in the
     * inflated layout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.switch_farm_manager, 6);
        viewIdMap.put(R.id.btn_create_farm, 7);
        viewIdMap.put(R.id.line1, 8);
        viewIdMap.put(R.id.line2, 9);
        viewIdMap.put(R.id.line3, 10);
        viewIdMap.put(R.id.farm_list, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Inverse half of the two-way binding: on each edit it copies the field's text into the view
     * model's key LiveData, and writes nothing if the view model or its key is null.
     */
    private InverseBindingListener textWatcherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String key = TextViewBindingAdapter.getTextString(editable);
            SelectBatchViewModel mBatchViewModel = FragmentSelectBatchBindingImpl.this.mBatchViewModel;
            if (mBatchViewModel != null) {
                MutableLiveData<String> k = mBatchViewModel.getKey();
                if (k != null) {
                    k.setValue(key);
                }
            }
        }
    };

    // bit 0: key, bit 1: show, bits 2-5: bound variables, bit 6: full rebind
    private long dirtyFlags = -1L;

    /**
     * Built once in the constructor with positions 1, 2 and 3; each forwards its position to
     * onItemClick.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;

    /**
     * mapBindings walks the root view and fills a 12-slot array, with index 0 holding the root
     * ConstraintLayout.
     */
    public FragmentSelectBatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private FragmentSelectBatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData observer slots: 0 for key and 1 for show, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
                , (AppCompatEditText) bindings[4]
                , (AppCompatImageView) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (RecyclerView) bindings[11]
                , (SwitchCompat) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
        );
        // The layout's lookup tags are cleared now that each view is held in a field.
        this.editable.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.offline.setTag(null);
        this.text.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the full-rebind pass is what
        // attaches them to the labels.
        firstClickListener = new PositionClickListener(this, 1);
        secondClickListener = new PositionClickListener(this, 2);
        thirdClickListener = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and 0x40 is in every mask executeBindings tests, so
            // the next pass refreshes all views and attaches the listeners; this also replaces the
            // -1 starting value.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the tap bits that executeBindings does not act on.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Net routing: firstLabel uses position 1 and runs mFirstTap. secondLabel uses
     * thirdClickListener (position 3) and runs mSecondTap. thirdLabel uses secondClickListener
     * (position 2) and runs mThirdTap. A null tap or any other position does nothing.
     */
    @Override
    public final void onItemClick(int position, View v) {
        Tap tap;
        switch (position) {
            case 1:
                tap = mFirstTap;
                if (tap == null) return;
                break;
            case 2:
                tap = mThirdTap;
                if (tap == null) return;
                break;
            case 3:
                tap = mSecondTap;
                if (tap == null) return;
                break;
            default:
                return;
        }
        tap.onTap();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false, so the caller learns this binding did not take the
        // variable.
        boolean variableSet = true;
        if (56 == variableId) {
            setBatchViewModel((SelectBatchViewModel) variable);
        } else if (16 == variableId) {
            setSecondTap((Tap) variable);
        } else if (100 == variableId) {
            setThirdTap((Tap) variable);
        } else if (12 == variableId) {
            setFirstTap((Tap) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFirstTap(@Nullable Tap mFirstTap) {
        // onItemClick reads this field directly, so a new tap takes effect on the next click; its
        // bit 0x20 is not tested in executeBindings.
        this.mFirstTap = mFirstTap;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSecondTap(@Nullable Tap mSecondTap) {
        this.mSecondTap = mSecondTap;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setBatchViewModel(@Nullable SelectBatchViewModel mBatchViewModel) {
        // Bit 0x4 falls inside both the 0x45 and 0x46 masks, so a new view model makes the next
        // pass re-read and re-observe both key and show.
        this.mBatchViewModel = mBatchViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setThirdTap(@Nullable Tap mThirdTap) {
        this.mThirdTap = mThirdTap;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the key LiveData registered in executeBindings and slot 1 the show
                // LiveData; any other slot reports no change.
                return onTextFieldChange((MutableLiveData<String>) object, fieldId);
            case 1:
                return onShowChange((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onTextFieldChange(MutableLiveData<String> TextField, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the key bit; any other id returns false and leaves the flags
            // untouched.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onShowChange(MutableLiveData<Boolean> Show, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that lands during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textFieldGet = null;
        LiveData<String> textField = null;
        LiveData<Boolean> show = null;
        boolean showGet = false;
        SelectBatchViewModel mBatchViewModel = this.mBatchViewModel;

        // Example: a key change sets only 0x1, which passes 0x47 and 0x45 but not 0x46, so just
        // the edit text is refreshed and the switch keeps its state.
        if ((dirtyFlags & 0x47L) != 0) {

            if ((dirtyFlags & 0x45L) != 0) {

                if (mBatchViewModel != null) {
                    // read mBatchViewModel.key
                    textField = mBatchViewModel.getKey();
                }
                // Moves observer slot 0 onto the current key LiveData so its later values reach
                // onTextFieldChange; it is called even when textField is null.
                updateLiveDataRegistration(0, textField);


                if (textField != null) {
                    // read mBatchViewModel.key.getValue()
                    textFieldGet = textField.getValue();
                }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                if (mBatchViewModel != null) {
                    // read mBatchViewModel.show
                    show = mBatchViewModel.getShow();
                }
                updateLiveDataRegistration(1, show);


                // safeUnbox turns a null Boolean into false, so an unset show value leaves the
                // switch unchecked.
                if (show != null) {
                    // read mBatchViewModel.show.getValue()
                    showGet = safeUnbox(show.getValue());
                }
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.editable, textFieldGet);
        }
        // Only a full rebind reaches this block, so the text watcher and click listeners are
        // attached once rather than on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter
                    .setTextWatcher(this.editable, null, null, null, textWatcherListener);

            this.text.setOnClickListener(firstClickListener);
            this.text2.setOnClickListener(thirdClickListener);
            this.text3.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // The switch follows the show LiveData; it has no inverse listener here, so toggling
            // it does not write back to the view model.
            CompoundButtonBindingAdapter.setChecked(this.offline, showGet);
        }
    }
}
