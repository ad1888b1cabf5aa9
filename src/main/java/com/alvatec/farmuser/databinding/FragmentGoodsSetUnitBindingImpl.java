/*
 * Binds a screen's views to a SetUnitViewModel and five Tap callbacks. Setters and LiveData change
 * callbacks OR bits into the shared dirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those flags, re-reads only the LiveData whose bits are
 * set, re-registers observation and pushes the values into the views. Edits to the two amount
 * inputs flow back into the view model's MutableLiveData through inverse binding listeners. Clicks
 * on five views reach onItemClick through PositionClickListener with a fixed position, which picks
 * the Tap to run.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.ViewbindingKt;
import com.alvatec.farmuser.data.viewmodel.repository.SetUnitViewModel;
import com.alvatec.farmuser.listener.PositionClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class FragmentGoodsSetUnitBindingImpl extends FragmentGoodsSetUnitBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Views without a binding tag are found by id: list_title_bar lands in slot 14 of the bindings
     * array, which is the QMUITopBar handed to the superclass.
     */
    @Nullable
    private static final SparseIntArray idToViewMap = new SparseIntArray();

    static {
        idToViewMap.put(R.id.list_title_bar, 14);
    }

    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final TextView hintView;
    @NonNull
    private final TextView unitTipsView;
    /**
     * Each click listener is a PositionClickListener built once in the constructor. Only its
     * position decides which Tap runs in onItemClick; the field name does not.
     */
    @Nullable
    private final View.OnClickListener thirdUnitClickListener;
    @Nullable
    private final View.OnClickListener itemClickListener;
    @Nullable
    private final View.OnClickListener secondUnitClickListener;
    @Nullable
    private final View.OnClickListener firstUnitClickListener;
    @Nullable
    private final View.OnClickListener thirdClickListener;
    /**
     * Copies secondAmountInput's text into mViewModel.secondAmount. If there is no view model or no
     * LiveData, the edit is dropped. The value comes back through onChangeViewModelSecondAmount
     * and setText. TextViewBindingAdapter.setText skips text equal to what is already shown, so
     * the round trip does not loop or reset the cursor.
     */
    private InverseBindingListener secondAmountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.secondAmount.value
            String tmpValue = TextViewBindingAdapter.getTextString(amountOneInput);
            // mViewModel
            SetUnitViewModel mViewModel = FragmentGoodsSetUnitBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // mViewModel.secondAmount
            MutableLiveData<String> viewModelSecondAmount = null;
            // The view model and its LiveData are looked up at each change rather than captured. A
            // view model swapped in later by setViewModel therefore receives edits without the
            // text watcher being reinstalled.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSecondAmount = mViewModel.getSecondAmount();
                if (viewModelSecondAmount != null) {
                    viewModelSecondAmount.setValue(tmpValue);
                }
            }
        }
    };
    /**
     * Same round trip as secondAmountListener, for thirdAmountInput and mViewModel.thirdAmount.
     */
    private InverseBindingListener thirdAmountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.thirdAmount.value
            String tmpValue = TextViewBindingAdapter.getTextString(amountTwoInput);
            // mViewModel
            SetUnitViewModel mViewModel = FragmentGoodsSetUnitBindingImpl.this.mViewModel;
            // mViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // mViewModel.thirdAmount
            MutableLiveData<String> viewModelThirdAmount = null;
            // amountTwoInput's text goes into thirdAmount. This mirrors executeBindings, which
            // writes thirdAmount into amountTwoInput.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelThirdAmount = mViewModel.getThirdAmount();
                if (viewModelThirdAmount != null) {
                    viewModelThirdAmount.setValue(tmpValue);
                }
            }
        }
    };
    /**
     * One bit per input: 0x1 to 0x40 are the LiveData for registration ids 0 to 6 (thirdUnit,
     * baseUnit, thirdAmount, secondUnit, isChecked, secondAmount, baseUnitTips). 0x80 is the view
     * model, 0x100 to 0x1000 are the taps (one, three, two, four, five), and 0x2000 is a full
     * invalidation. Every read and write happens under synchronized(this). Starting at -1 makes
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 0x2000.
     */
    private long dirtyFlags = -1L;

    public FragmentGoodsSetUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14, which mapBindings fills from the
        // root's binding tags and from idToViewMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, idToViewMap));
    }

    private FragmentGoodsSetUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 tells the base class how many local field ids, 0 to 6, this binding observes. That
        // matches the updateLiveDataRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 7, (QMUIAlphaButton) bindings[13], (LinearLayout) bindings[2],
            (QMUICommonListItemView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[9],
            (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[12],
            (QMUITopBar) bindings[14], (AppCompatEditText) bindings[7], (AppCompatEditText) bindings[11],
            (QMUIAlphaTextView) bindings[6], (QMUIAlphaTextView) bindings[10]);
        // Clears the binding tags that mapBindings used to locate each view, so the views' tags
        // are free for other uses.
        this.containerThree.setTag(null);
        this.unitTwoText.setTag(null);
        this.baseUnitItem.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.hintView = (TextView) bindings[3];
        this.hintView.setTag(null);
        this.unitTipsView = (TextView) bindings[4];
        this.unitTipsView.setTag(null);
        this.containerOne.setTag(null);
        this.containerTwo.setTag(null);
        this.confirmButton.setTag(null);
        this.hintText.setTag(null);
        this.amountOneInput.setTag(null);
        this.amountTwoInput.setTag(null);
        this.unitTipsText.setTag(null);
        this.unitOneText.setTag(null);
        setRootTag(root);
        // listeners
        thirdUnitClickListener = new PositionClickListener(this, 4);
        itemClickListener = new PositionClickListener(this, 1);
        secondUnitClickListener = new PositionClickListener(this, 2);
        firstUnitClickListener = new PositionClickListener(this, 5);
        thirdClickListener = new PositionClickListener(this, 3);
        // Replaces the initial -1 with 0x2000, so the first executeBindings runs every block,
        // including the one that attaches these listeners.
        invalidateAll();
    }

    /**
     * Position is fixed by the listener that fired: 1 itemView runs mTapOne, 2 secondUnitLayout
     * runs mTapTwo, 3 secondUnitView runs mTapFour, 4 thirdUnitView runs mTapFive, and 5
     * firstUnitButton runs mTapThree. A null tap leaves the click ignored.
     */
    @Override
    public final void onItemClick(int position, View v) {
        // tap two
        boolean tapTwoJavaLangObjectNull = false;
        // tap three
        boolean tapThreeJavaLangObjectNull = false;
        // tap three
        Tap mTapThree;
        // tap two
        Tap mTapTwo;
        // By view, from the listeners attached in executeBindings: baseUnitItem (1) runs mTapOne,
        // unitTwoText (2) runs mTapTwo, unitTipsText (3) runs mTapFour, unitOneText (4) runs
        // mTapFive and containerThree (5) runs mTapThree. Each tap is read from its field at click
        // time, so a setter takes effect on the next click without a rebind. Any other position
        // does nothing.
        switch(position) {
            case 2: {
                // tap two
                mTapTwo = this.mTapTwo;

                tapTwoJavaLangObjectNull = (mTapTwo) != (null);
                if (tapTwoJavaLangObjectNull) {
                    mTapTwo.onTap();
                }
                break;
            }
            case 5: {
                // tap three
                mTapThree = this.mTapThree;

                tapThreeJavaLangObjectNull = (mTapThree) != (null);
                if (tapThreeJavaLangObjectNull) {
                    mTapThree.onTap();
                }
                break;
            }
            case 4: {
                // tap five
                boolean tapFiveJavaLangObjectNull = false;
                // tap five
                Tap mTapFive = this.mTapFive;

                tapFiveJavaLangObjectNull = (mTapFive) != (null);
                if (tapFiveJavaLangObjectNull) {
                    mTapFive.onTap();
                }
                break;
            }
            case 1: {
                // tap one
                boolean tapOneJavaLangObjectNull = false;
                // tap one
                Tap mTapOne = this.mTapOne;

                tapOneJavaLangObjectNull = (mTapOne) != (null);
                if (tapOneJavaLangObjectNull) {
                    mTapOne.onTap();
                }
                break;
            }
            case 3: {
                // tap four
                boolean tapFourJavaLangObjectNull = false;
                // tap four
                Tap mTapFour = this.mTapFour;

                tapFourJavaLangObjectNull = (mTapFour) != (null);
                if (tapFourJavaLangObjectNull) {
                    mTapFour.onTap();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable SetUnitViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            // Only 0x80 is marked. Every LiveData block's mask includes 0x80, so the next pass
            // re-fetches all seven LiveData from the new view model.
            dirtyFlags |= 0x80L;
        }
        // 56 is the same variable id that setVariable maps to setViewModel.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // mViewModel
        SetUnitViewModel mViewModel = this.mViewModel;
        String viewModelThirdUnitValue = null;
        String viewModelBaseUnitValue = null;
        String viewModelThirdAmountValue = null;
        String viewModelSecondUnitValue = null;
        Boolean viewModelIsCheckedValue = null;
        String viewModelHintValue = null;
        String viewModelSecondAmountValue = null;
        String viewModelBaseUnitTipsValue = null;

        // 0x20ff covers the seven LiveData bits, the view model bit 0x80 and the full-invalidation
        // bit 0x2000; tap bits alone skip all reads. Each inner mask adds one LiveData bit to
        // 0x2080, for example 0x2081 = 0x2000 | 0x80 | 0x1 for thirdUnit.
        if ((dirtyFlags & 0x20ffL) != 0) {
            if ((dirtyFlags & 0x2081L) != 0) {
                // mViewModel.thirdUnit
                LiveData<String> viewModelThirdUnit = null;
                if (mViewModel != null) {
                    viewModelThirdUnit = mViewModel.getThirdUnit();
                }
                // Registering under id 0 replaces whatever LiveData was observed under that id.
                // With no view model, null drops the old observation. Changes of the registered
                // LiveData come back through onFieldChange as case 0.
                updateLiveDataRegistration(0, viewModelThirdUnit);
                // With no view model or no LiveData the value stays null, and unitOneText is then
                // given null text.
                if (viewModelThirdUnit != null) {
                    viewModelThirdUnitValue = viewModelThirdUnit.getValue();
                }
            }
            if ((dirtyFlags & 0x2082L) != 0) {
                // mViewModel.baseUnit
                LiveData<String> viewModelBaseUnit = null;
                if (mViewModel != null) {
                    viewModelBaseUnit = mViewModel.getBaseUnit();
                }
                updateLiveDataRegistration(1, viewModelBaseUnit);
                if (viewModelBaseUnit != null) {
                    viewModelBaseUnitValue = viewModelBaseUnit.getValue();
                }
            }
            if ((dirtyFlags & 0x2084L) != 0) {
                // mViewModel.thirdAmount
                LiveData<String> viewModelThirdAmount = null;
                if (mViewModel != null) {
                    viewModelThirdAmount = mViewModel.getThirdAmount();
                }
                updateLiveDataRegistration(2, viewModelThirdAmount);
                if (viewModelThirdAmount != null) {
                    viewModelThirdAmountValue = viewModelThirdAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x2088L) != 0) {
                // mViewModel.secondUnit
                LiveData<String> viewModelSecondUnit = null;
                if (mViewModel != null) {
                    viewModelSecondUnit = mViewModel.getSecondUnit();
                }
                updateLiveDataRegistration(3, viewModelSecondUnit);
                if (viewModelSecondUnit != null) {
                    viewModelSecondUnitValue = viewModelSecondUnit.getValue();
                }
            }
            if ((dirtyFlags & 0x2090L) != 0) {
                // mViewModel.isChecked
                LiveData<Boolean> viewModelIsChecked = null;
                if (mViewModel != null) {
                    viewModelIsChecked = mViewModel.isChecked();
                }
                updateLiveDataRegistration(4, viewModelIsChecked);
                if (viewModelIsChecked != null) {
                    viewModelIsCheckedValue = viewModelIsChecked.getValue();
                }
                // safeUnbox turns a null Boolean into false, so with no view model or an unset
                // isChecked the name hint is chosen. For example, isChecked true yields
                // set_unit_hint_rate.
                boolean isChecked = ViewDataBinding.safeUnbox(viewModelIsCheckedValue);
                if ((dirtyFlags & 0x2090L) != 0) {
                    if (isChecked) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // hint text depends on whether the unit is checked
                viewModelHintValue = ((isChecked) ? (hintView.getResources().getString(R.string.set_unit_hint_rate)) : (hintView.getResources().getString(R.string.set_unit_hint_name)));
            }
            if ((dirtyFlags & 0x20a0L) != 0) {
                // mViewModel.secondAmount
                LiveData<String> viewModelSecondAmount = null;
                if (mViewModel != null) {
                    viewModelSecondAmount = mViewModel.getSecondAmount();
                }
                updateLiveDataRegistration(5, viewModelSecondAmount);
                if (viewModelSecondAmount != null) {
                    viewModelSecondAmountValue = viewModelSecondAmount.getValue();
                }
            }
            if ((dirtyFlags & 0x20c0L) != 0) {
                // mViewModel.baseUnitTips
                LiveData<String> viewModelBaseUnitTips = null;
                if (mViewModel != null) {
                    viewModelBaseUnitTips = mViewModel.getBaseUnitTips();
                }
                updateLiveDataRegistration(6, viewModelBaseUnitTips);
                if (viewModelBaseUnitTips != null) {
                    viewModelBaseUnitTipsValue = viewModelBaseUnitTips.getValue();
                }
            }
        }
        // Only a full invalidation installs the click listeners, the fixed item text and the two
        // text watchers. They need no view model because the listeners look it up when they fire,
        // so setViewModel does not reinstall them.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.containerThree.setOnClickListener(firstUnitClickListener);
            this.unitTwoText.setOnClickListener(secondUnitClickListener);
            this.baseUnitItem.setOnClickListener(itemClickListener);
            this.baseUnitItem.setText(this.baseUnitItem.getResources().getString(R.string.set_unit_item));
            // Only the inverse listener is passed, so each text change in amountOneInput calls
            // secondAmountListener.onChange and nothing else is hooked.
            TextViewBindingAdapter.setTextWatcher(this.amountOneInput, null, null, null, secondAmountListener);
            TextViewBindingAdapter.setTextWatcher(this.amountTwoInput, null, null, null, thirdAmountListener);
            this.unitTipsText.setOnClickListener(thirdClickListener);
            this.unitOneText.setOnClickListener(thirdUnitClickListener);
        }
        if ((dirtyFlags & 0x2090L) != 0) {
            // hintView, containerOne and containerTwo share the isChecked mask, so one isChecked
            // change updates all three in the same pass.
            TextViewBindingAdapter.setText(this.hintView, viewModelHintValue);
            // The raw Boolean, which may be null, is passed rather than the unboxed isChecked,
            // together with Boolean.TRUE.
            ViewbindingKt.show(this.containerOne, viewModelIsCheckedValue, Boolean.TRUE);
            ViewbindingKt.show(this.containerTwo, viewModelIsCheckedValue, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x20c0L) != 0) {
            TextViewBindingAdapter.setText(this.unitTipsView, viewModelBaseUnitTipsValue);
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            // The single baseUnit value feeds both confirmButton and hintText.
            TextViewBindingAdapter.setText(this.confirmButton, viewModelBaseUnitValue);
            TextViewBindingAdapter.setText(this.hintText, viewModelBaseUnitValue);
        }
        if ((dirtyFlags & 0x20a0L) != 0) {
            // Runs on a full invalidation, a view model change or a secondAmount change (0x20),
            // including the change that secondAmountListener itself just caused.
            TextViewBindingAdapter.setText(this.amountOneInput, viewModelSecondAmountValue);
        }
        if ((dirtyFlags & 0x2084L) != 0) {
            TextViewBindingAdapter.setText(this.amountTwoInput, viewModelThirdAmountValue);
        }
        if ((dirtyFlags & 0x2088L) != 0) {
            TextViewBindingAdapter.setText(this.unitTipsText, viewModelSecondUnitValue);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            TextViewBindingAdapter.setText(this.unitOneText, viewModelThirdUnitValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including tap-only bits that no executeBindings block
            // reads.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping pending bits is harmless because every mask
                // checked in executeBindings includes 0x2000.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, and each cast assumes the
        // object registered under that id, so ids and cases must stay in step. Returning true
        // makes the base class request a rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelThirdUnit(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
        case 1 :
            return onChangeViewModelBaseUnit(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
        case 2 :
            return onChangeViewModelThirdAmount(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        case 3 :
            return onChangeViewModelSecondUnit(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
        case 4 :
            return onChangeViewModelIsChecked(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
        case 5 :
            return onChangeViewModelSecondAmount(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        case 6 :
            return onChangeViewModelBaseUnitTips(((androidx.lifecycle.LiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelThirdUnit(androidx.lifecycle.LiveData<java.lang.String> ViewModelThirdUnit, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports. Any other id leaves the flags
        // alone and returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 matches the 0x2081 mask, which reloads thirdUnit and updates
                        // unitOneText.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBaseUnit(androidx.lifecycle.LiveData<java.lang.String> ViewModelBaseUnit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x2 matches 0x2082, which reloads baseUnit and updates confirmButton and
                        // hintText.
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelThirdAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x4 matches 0x2084, which reloads thirdAmount and rewrites
                        // amountTwoInput.
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondUnit(androidx.lifecycle.LiveData<java.lang.String> ViewModelSecondUnit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x8 matches 0x2088, which reloads secondUnit and updates unitTipsText.
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x10 matches 0x2090, which reloads isChecked and updates hintView and
                        // both containers.
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSecondAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x20 matches 0x20a0, which reloads secondAmount and rewrites
                        // amountOneInput.
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBaseUnitTips(androidx.lifecycle.LiveData<java.lang.String> ViewModelBaseUnitTips, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x40 matches 0x20c0, which reloads baseUnitTips and updates
                        // unitTipsView.
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTapFour(@Nullable Tap TapFour) {
        this.mTapFour = TapFour;
        synchronized(this) {
            // No executeBindings block tests 0x800 by itself; the bit only keeps
            // hasPendingBindings true until the next pass clears it. The new tap is read when
            // position 3 (unitTipsText) is clicked.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setTapTwo(@Nullable Tap TapTwo) {
        this.mTapTwo = TapTwo;
        synchronized(this) {
            // Same pattern with bit 0x400 and id 79; mTapTwo runs for position 2, unitTwoText.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setTapThree(@Nullable Tap TapThree) {
        this.mTapThree = TapThree;
        synchronized(this) {
            // Same pattern with bit 0x200 and id 100; mTapThree runs for position 5,
            // containerThree.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    @Override
    public void setTapFive(@Nullable Tap TapFive) {
        this.mTapFive = TapFive;
        synchronized(this) {
            // Same pattern with bit 0x1000 and id 106; mTapFive runs for position 4, unitOneText.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setTapOne(@Nullable Tap TapOne) {
        this.mTapOne = TapOne;
        synchronized(this) {
            // Same pattern with bit 0x100 and id 103; mTapOne runs for position 1, baseUnitItem.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are the ones each setter passes to notifyPropertyChanged. An unknown id returns
        // false so the caller can tell this layout has no such variable. A value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((SetUnitViewModel) variable);
        }
        else if (76 == variableId) {
            setTapFour((Tap) variable);
        }
        else if (79 == variableId) {
            setTapTwo((Tap) variable);
        }
        else if (100 == variableId) {
            setTapThree((Tap) variable);
        }
        else if (106 == variableId) {
            setTapFive((Tap) variable);
        }
        else if (103 == variableId) {
            setTapOne((Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
