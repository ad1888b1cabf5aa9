/*
 * Binds one layout item to a CreateGoodsViewModel and three Tap callbacks. Setters store a
 * variable, set its dirty bit and request a rebind. LiveData changes arrive through onFieldChange,
 * which sets one bit per observed slot. executeBindings takes and clears all bits under the lock,
 * re-reads only the LiveData whose bits are set, and pushes their values into the views. Text
 * typed in the three edit fields flows back into the view model through the inverse listeners.
 * Clicks pass through PositionClickListener to onItemClick, which picks a Tap by id.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel;

public class ItemCreateGoodsFootBindingImpl extends ItemCreateGoodsFootBinding implements com.alvatec.farmuser.listener.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 11 to 17 in the array
        // mapBindings fills, so the constructor can pass them to the base class by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 11);
        sViewsWithIds.put(R.id.container_advance, 12);
        sViewsWithIds.put(R.id.switch_advance, 13);
        sViewsWithIds.put(R.id.title_advance, 14);
        sViewsWithIds.put(R.id.unit_item_wrapper, 15);
        sViewsWithIds.put(R.id.text_title, 16);
        sViewsWithIds.put(R.id.text_input, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * bindings[3]. Its text comes from unitValue and its colour from unitColor.
     */
    @NonNull
    private final android.widget.TextView unitView;
    /**
     * bindings[7]. It is shown or hidden from goodsBatch together with layout.
     */
    @NonNull
    private final android.view.View dividerView;
    // values
    @Nullable
    private final android.view.View.OnClickListener clickCallback2;
    /**
     * The three click callbacks are built once in the constructor. They are attached to views only
     * when bit 0x2000 is set in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener clickCallback3;
    @Nullable
    private final android.view.View.OnClickListener clickCallback1;
    // listeners
    private InverseBindingListener goodsPriceListener = new InverseBindingListener() {
        // Called on every text change of nameInput. The typed text is written into
        // viewModel.goodsPrice, which makes this the reverse direction of the setText at the end
        // of executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsPrice.value
            String goodsPriceValue = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel != null
            boolean viewModelGoodsPriceJavaLangObjectNull = false;
            // viewModel
            CreateGoodsViewModel viewModel = ItemCreateGoodsFootBindingImpl.this.viewModel;
            // viewModel.goodsPrice
            androidx.lifecycle.MutableLiveData<String> viewModelGoodsPrice = null;
            // viewModel.goodsPrice != null
            boolean viewModelGoodsPriceValueLangStringNull = false;



            // With no view model, or with getGoodsPrice returning null, the typed text is dropped
            // and not kept for later.
            viewModelGoodsPriceJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGoodsPriceJavaLangObjectNull) {


                viewModelGoodsPrice = viewModel.getGoodsPrice();

                viewModelGoodsPriceValueLangStringNull = (viewModelGoodsPrice) != (null);
                if (viewModelGoodsPriceValueLangStringNull) {




                    // setValue notifies this binding's observer in slot 7. That sets bit 0x80 and
                    // runs setText on nameInput again; TextViewBindingAdapter.setText leaves the
                    // view alone when the text already matches, so the round trip stops there.
                    viewModelGoodsPrice.setValue(((String) (goodsPriceValue)));
                }
            }
        }
    };
    private InverseBindingListener goodsRemarkListener = new InverseBindingListener() {
        // Copies the text of priceInput into viewModel.goodsRemark. It is skipped, like the price
        // listener, when the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsRemark.value
            String goodsRemarkValue = TextViewBindingAdapter.getTextString(priceInput);
            // viewModel != null
            boolean viewModelGoodsRemarkJavaLangObjectNull = false;
            // viewModel
            CreateGoodsViewModel viewModel = ItemCreateGoodsFootBindingImpl.this.viewModel;
            // viewModel.goodsRemark
            androidx.lifecycle.MutableLiveData<String> viewModelGoodsRemark = null;
            // viewModel.goodsRemark != null
            boolean viewModelGoodsRemarkValueLangStringNull = false;



            viewModelGoodsRemarkJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGoodsRemarkJavaLangObjectNull) {


                viewModelGoodsRemark = viewModel.getGoodsRemark();

                viewModelGoodsRemarkValueLangStringNull = (viewModelGoodsRemark) != (null);
                if (viewModelGoodsRemarkValueLangStringNull) {




                    // Triggers slot 5 (bit 0x20), which writes the same text back to priceInput.
                    viewModelGoodsRemark.setValue(((String) (goodsRemarkValue)));
                }
            }
        }
    };
    private InverseBindingListener goodsShelfLifeListener = new InverseBindingListener() {
        // Copies the text of descriptionInput into viewModel.goodsShelfLife. It is skipped when
        // the view model or its LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsShelfLife.value
            String goodsShelfLifeValue = TextViewBindingAdapter.getTextString(descriptionInput);
            // viewModel != null
            boolean viewModelGoodsShelfLifeJavaLangObjectNull = false;
            // viewModel
            CreateGoodsViewModel viewModel = ItemCreateGoodsFootBindingImpl.this.viewModel;
            // viewModel.goodsShelfLife
            androidx.lifecycle.MutableLiveData<String> viewModelGoodsShelfLife = null;
            // viewModel.goodsShelfLife != null
            boolean viewModelGoodsShelfLifeValueLangStringNull = false;



            viewModelGoodsShelfLifeJavaLangObjectNull = (viewModel) != (null);
            if (viewModelGoodsShelfLifeJavaLangObjectNull) {


                viewModelGoodsShelfLife = viewModel.getGoodsShelfLife();

                viewModelGoodsShelfLifeValueLangStringNull = (viewModelGoodsShelfLife) != (null);
                if (viewModelGoodsShelfLifeValueLangStringNull) {




                    // Triggers slot 2 (bit 0x4), which writes the same text back to
                    // descriptionInput.
                    viewModelGoodsShelfLife.setValue(((String) (goodsShelfLifeValue)));
                }
            }
        }
    };

    /**
     * mTap1 backs click id 1 and mTap2 backs click id 2. Neither is read in executeBindings, only
     * in onItemClick.
     */
    private com.alvatec.farmuser.data.Tap mTap1;
    private com.alvatec.farmuser.data.Tap mTap2;
    /**
     * Bits follow the flag mapping at the end of the class. The field initializer runs after
     * super(), and the constructor's invalidateAll then replaces -1 with 0x2000.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated views into an array of 18 slots. Tagged views get indices
     * from their layout tags, and the views in sViewsWithIds get 11 to 17.
     */
    public ItemCreateGoodsFootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemCreateGoodsFootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData slots, 0 to 8, that onFieldChange and
        // updateLiveDataRegistration use. The casts must match each view's type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            );
        // The layout tags were only needed by mapBindings to find the views. Clearing them leaves
        // the tags free for other use.
        this.container.setTag(null);
        this.listItem.setTag(null);
        this.layout.setTag(null);
        this.layoutSecondary.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unitView = (android.widget.TextView) bindings[3];
        this.unitView.setTag(null);
        this.dividerView = (android.view.View) bindings[7];
        this.dividerView.setTag(null);
        this.nameInput.setTag(null);
        this.priceInput.setTag(null);
        this.switchView.setTag(null);
        this.descriptionInput.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from that view.
        setRootTag(root);
        // listeners
        clickCallback2 = new com.alvatec.farmuser.listener.PositionClickListener(this, 2);
        // The second argument is the id that onItemClick switches on: 1 for listItem, 2 for
        // layoutSecondary and 3 for container, as attached in executeBindings.
        clickCallback3 = new com.alvatec.farmuser.listener.PositionClickListener(this, 3);
        clickCallback1 = new com.alvatec.farmuser.listener.PositionClickListener(this, 1);
        // Schedules the first full bind. Until that runs, the views show layout defaults and have
        // no listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending bits are replaced. Because every
                // block in executeBindings tests 0x2000, all views are still refreshed.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the Tap bits 0x400 to 0x1000, even though
            // executeBindings does no view work for them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps numeric variable ids to setters: 56 sets the view model, 38 sets mTap2, 35 sets tap and
     * 36 sets mTap1. It returns false for any other id. The cast throws ClassCastException if the
     * value has the wrong type.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel) variable);
        }
        else if (38 == variableId) {
            setTap2((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (35 == variableId) {
            setTap3((com.alvatec.farmuser.data.Tap) variable);
        }
        else if (36 == variableId) {
            setTap1((com.alvatec.farmuser.data.Tap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores tap, which is used for click id 3. Bit 0x800 is not tested in executeBindings,
     * because onItemClick reads the field at click time. A new Tap therefore takes effect on the
     * next click.
     */
    public void setTap3(@Nullable com.alvatec.farmuser.data.Tap Tap) {
        this.tap = Tap;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 does no view work in executeBindings. mTap1 is read when listItem is clicked, so
     * a new Tap applies from the next click.
     */
    public void setTap1(@Nullable com.alvatec.farmuser.data.Tap Tap1) {
        this.mTap1 = Tap1;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 0x400 does no view work in executeBindings. mTap2 is read on the next click of
     * layoutSecondary.
     */
    public void setTap2(@Nullable com.alvatec.farmuser.data.Tap Tap2) {
        this.mTap2 = Tap2;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in every LiveData block's mask. The next executeBindings therefore re-reads all
     * nine LiveData from the new view model and moves the observers to them; null unregisters them
     * all.
     */
    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, and slot n sets bit 1 << n.
     * Returning true asks the base class to schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUnitColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeGoodsBatch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeGoodsShelfLife((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeShowGoodsBatch((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeQrcodeColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeGoodsRemark((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeQrcodeValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeGoodsPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeUnitValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets its bit only for fieldId 0 and returns true. Any other fieldId
     * returns false and causes no rebind.
     */
    private boolean onChangeUnitColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelUnitColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsBatch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGoodsBatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsShelfLife(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsShelfLife, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowGoodsBatch(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowGoodsBatch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrcodeColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelQrcodeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsRemark(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrcodeValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelQrcodeValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsPrice(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUnitValue(androidx.lifecycle.LiveData<java.lang.String> ViewModelUnitValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The dirty bits are copied and cleared under the lock, so a change that arrives during the
     * bind sets fresh bits and gets its own rebind. Each LiveData is read only when its own bit,
     * the view-model bit 0x200 or the full-bind bit 0x2000 is set. Values then go only to the
     * views whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelUnitColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelUnitColor = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGoodsBatch = null;
        int javaLangIntegerSafeUnboxViewModelUnitColor = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGoodsShelfLife = null;
        java.lang.String viewModelGoodsShelfLifeGetValue = null;
        java.lang.Boolean viewModelShowGoodsBatchGetValue = null;
        java.lang.Integer viewModelQrcodeColorGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelQrcodeColor = null;
        int javaLangIntegerSafeUnboxViewModelQrcodeColor = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGoodsRemark = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelQrcodeValue = null;
        java.lang.String viewModelQrcodeValueGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGoodsPrice = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUnitValue = null;
        java.lang.String viewModelGoodsRemarkGetValue = null;
        java.lang.Boolean viewModelGoodsBatchGetValue = null;
        boolean viewModelGoodsBatchGetValueJavaLangBooleanSafeUnboxViewModelGoodsBatchGetValue = false;
        java.lang.String viewModelGoodsPriceGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelShowGoodsBatch = null;
        java.lang.String viewModelUnitValueGetValue = null;
        com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel viewModel = ItemCreateGoodsFootBindingImpl.this.viewModel;

        // 0x23ff covers bits 0 to 9 plus 0x2000, which are the only bits that need a LiveData
        // read. The Tap-only bits 0x400, 0x800 and 0x1000 fail this test.
        if ((dirtyFlags & 0x23ffL) != 0) {


            // Example: after a unitColor change only, dirtyFlags is 0x1. 0x1 & 0x2201 is nonzero,
            // so this block runs, while every other block's mask gives 0, and only unitView's
            // colour is set below.
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unitColor
                        viewModelUnitColor = viewModel.getUnitColor();
                    }
                    else {
                        viewModelUnitColor = null;
                    }
                    // Observes the current LiveData in slot 0 and drops the previous one, so a
                    // replaced view model stops feeding this binding. Null only unregisters.
                    updateLiveDataRegistration(0, viewModelUnitColor);


                    if (viewModelUnitColor != null) {
                        // read viewModel.unitColor.getValue()
                        viewModelUnitColorGetValue = viewModelUnitColor.getValue();
                    }

                    // A null LiveData or null value becomes 0 here, which is what setTextColor
                    // then receives.
                    javaLangIntegerSafeUnboxViewModelUnitColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUnitColorGetValue);
            }
            if ((dirtyFlags & 0x2202L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsBatch
                        viewModelGoodsBatch = viewModel.getGoodsBatch();
                    }
                    else {
                        viewModelGoodsBatch = null;
                    }
                    updateLiveDataRegistration(1, viewModelGoodsBatch);


                    if (viewModelGoodsBatch != null) {
                        // read viewModel.goodsBatch.getValue()
                        viewModelGoodsBatchGetValue = viewModelGoodsBatch.getValue();
                    }


                    // A null goodsBatch value unboxes to false for the switch, while the show
                    // calls below get the raw Boolean, which may be null.
                    viewModelGoodsBatchGetValueJavaLangBooleanSafeUnboxViewModelGoodsBatchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGoodsBatchGetValue);
            }
            if ((dirtyFlags & 0x2204L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsShelfLife
                        viewModelGoodsShelfLife = viewModel.getGoodsShelfLife();
                    }
                    else {
                        viewModelGoodsShelfLife = null;
                    }
                    updateLiveDataRegistration(2, viewModelGoodsShelfLife);


                    if (viewModelGoodsShelfLife != null) {
                        // read viewModel.goodsShelfLife.getValue()
                        viewModelGoodsShelfLifeGetValue = viewModelGoodsShelfLife.getValue();
                    }
            }
            if ((dirtyFlags & 0x2208L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showGoodsBatch
                        viewModelShowGoodsBatch = viewModel.getShowGoodsBatch();
                    }
                    else {
                        viewModelShowGoodsBatch = null;
                    }
                    updateLiveDataRegistration(3, viewModelShowGoodsBatch);


                    if (viewModelShowGoodsBatch != null) {
                        // read viewModel.showGoodsBatch.getValue()
                        viewModelShowGoodsBatchGetValue = viewModelShowGoodsBatch.getValue();
                    }
            }
            if ((dirtyFlags & 0x2210L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrcodeColor
                        viewModelQrcodeColor = viewModel.getQrcodeColor();
                    }
                    else {
                        viewModelQrcodeColor = null;
                    }
                    updateLiveDataRegistration(4, viewModelQrcodeColor);


                    if (viewModelQrcodeColor != null) {
                        // read viewModel.qrcodeColor.getValue()
                        viewModelQrcodeColorGetValue = viewModelQrcodeColor.getValue();
                    }

                    // A null qrcodeColor value gives 0 for the detail text colour.
                    javaLangIntegerSafeUnboxViewModelQrcodeColor = androidx.databinding.ViewDataBinding.safeUnbox(viewModelQrcodeColorGetValue);
            }
            if ((dirtyFlags & 0x2220L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsRemark
                        viewModelGoodsRemark = viewModel.getGoodsRemark();
                    }
                    else {
                        viewModelGoodsRemark = null;
                    }
                    updateLiveDataRegistration(5, viewModelGoodsRemark);


                    if (viewModelGoodsRemark != null) {
                        // read viewModel.goodsRemark.getValue()
                        viewModelGoodsRemarkGetValue = viewModelGoodsRemark.getValue();
                    }
            }
            if ((dirtyFlags & 0x2240L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qrcodeValue
                        viewModelQrcodeValue = viewModel.getQrcodeValue();
                    }
                    else {
                        viewModelQrcodeValue = null;
                    }
                    updateLiveDataRegistration(6, viewModelQrcodeValue);


                    if (viewModelQrcodeValue != null) {
                        // read viewModel.qrcodeValue.getValue()
                        viewModelQrcodeValueGetValue = viewModelQrcodeValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x2280L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsPrice
                        viewModelGoodsPrice = viewModel.getGoodsPrice();
                    }
                    else {
                        viewModelGoodsPrice = null;
                    }
                    updateLiveDataRegistration(7, viewModelGoodsPrice);


                    if (viewModelGoodsPrice != null) {
                        // read viewModel.goodsPrice.getValue()
                        viewModelGoodsPriceGetValue = viewModelGoodsPrice.getValue();
                    }
            }
            if ((dirtyFlags & 0x2300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unitValue
                        viewModelUnitValue = viewModel.getUnitValue();
                    }
                    else {
                        viewModelUnitValue = null;
                    }
                    updateLiveDataRegistration(8, viewModelUnitValue);


                    if (viewModelUnitValue != null) {
                        // read viewModel.unitValue.getValue()
                        viewModelUnitValueGetValue = viewModelUnitValue.getValue();
                    }
            }
        }
        // Runs only after invalidateAll. Listeners and the list item title are set here and not on
        // ordinary value changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.container.setOnClickListener(clickCallback3);
            this.listItem.setOnClickListener(clickCallback1);
            // The title is a fixed string resource, so it is not tied to any view-model field.
            this.listItem.setText(this.listItem.getResources().getString(R.string.goods_qrcode_item));
            this.layoutSecondary.setOnClickListener(clickCallback2);
            // Each call attaches the matching inverse listener as the after-change hook, so the
            // view model sees every edit. The three listeners write to goodsPrice, goodsRemark and
            // goodsShelfLife in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, goodsPriceListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, goodsRemarkListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, goodsShelfLifeListener);
        }
        if ((dirtyFlags & 0x2208L) != 0) {

            // container's visibility follows showGoodsBatch, a MediatorLiveData read from the view
            // model.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.container, viewModelShowGoodsBatchGetValue, null);
        }
        if ((dirtyFlags & 0x2240L) != 0) {

            // A null qrcodeValue is passed through unchanged.
            this.listItem.setDetailText(viewModelQrcodeValueGetValue);
        }
        if ((dirtyFlags & 0x2210L) != 0) {

            // The colour is the unboxed qrcodeColor, so a missing value arrives as 0.
            com.alvatec.farmuser.data.ViewbindingKt.bindListItemDetailTextColor(this.listItem, javaLangIntegerSafeUnboxViewModelQrcodeColor, 15.0f);
        }
        if ((dirtyFlags & 0x2202L) != 0) {

            // layout and dividerView follow the same goodsBatch value, and the switch's checked
            // state is set from it in the same pass.
            com.alvatec.farmuser.data.ViewbindingKt.show(this.layout, viewModelGoodsBatchGetValue, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.dividerView, viewModelGoodsBatchGetValue, null);
            // Only the model-to-switch direction is bound here, since no listener copies the
            // switch state back to goodsBatch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelGoodsBatchGetValueJavaLangBooleanSafeUnboxViewModelGoodsBatchGetValue);
        }
        if ((dirtyFlags & 0x2300L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitView, viewModelUnitValueGetValue);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            // Set after the text above but in the same pass when both bits are dirty. The two are
            // independent.
            this.unitView.setTextColor(javaLangIntegerSafeUnboxViewModelUnitColor);
        }
        if ((dirtyFlags & 0x2280L) != 0) {

            // nameInput shows goodsPrice, which matches the field its inverse listener writes to.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelGoodsPriceGetValue);
        }
        if ((dirtyFlags & 0x2220L) != 0) {

            // priceInput shows goodsRemark, which matches goodsRemarkListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceInput, viewModelGoodsRemarkGetValue);
        }
        if ((dirtyFlags & 0x2204L) != 0) {

            // descriptionInput shows goodsShelfLife, which matches goodsShelfLifeListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelGoodsShelfLifeGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View view) {
        // mTap2
        com.alvatec.farmuser.data.Tap Tap2 = mTap2;
        // tap
        com.alvatec.farmuser.data.Tap Tap3 = tap;
        // mTap1
        com.alvatec.farmuser.data.Tap Tap = mTap1;



        // id is the one given to PositionClickListener: 1 selects mTap1, 2 selects mTap2, 3
        // selects tap. The fields are read at click time. A null Tap or any other id does
        // nothing.
        switch(id) {
            // Click from layoutSecondary.
            case 2: {
                // mTap2 != null
                boolean Tap2JavaLangObjectNull = false;


                Tap2JavaLangObjectNull = (Tap2) != (null);
                if (Tap2JavaLangObjectNull) {


                    Tap2.onTap();
                }
                return;
            }
            // Click from container. This case uses the tap field stored by setTap3.
            case 3: {
                // tap != null
                boolean TapJavaLangObjectNull = false;


                TapJavaLangObjectNull = (Tap3) != (null);
                if (TapJavaLangObjectNull) {


                    Tap3.onTap();
                }
                return;
            }
            // Click from listItem.
            case 1: {
                // mTap1 != null
                boolean Tap1JavaLangObjectNull = false;


                Tap1JavaLangObjectNull = (Tap) != (null);
                if (Tap1JavaLangObjectNull) {


                    Tap.onTap();
                }
                return;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.unitColor
        flag 1 (0x2L): viewModel.goodsBatch
        flag 2 (0x4L): viewModel.goodsShelfLife
        flag 3 (0x8L): viewModel.showGoodsBatch
        flag 4 (0x10L): viewModel.qrcodeColor
        flag 5 (0x20L): viewModel.goodsRemark
        flag 6 (0x40L): viewModel.qrcodeValue
        flag 7 (0x80L): viewModel.goodsPrice
        flag 8 (0x100L): viewModel.unitValue
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): tap2
        flag 11 (0x800L): tap3
        flag 12 (0x1000L): tap1
        flag 13 (0x2000L): null
    flag mapping end
*/
}
