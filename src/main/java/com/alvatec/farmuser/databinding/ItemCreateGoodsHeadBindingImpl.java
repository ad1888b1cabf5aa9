/*
 * Binds a goods-creation header layout to a CreateGoodsViewModel. Ten LiveData values feed four
 * text inputs, two list items and several view helper calls, and four of those inputs write user
 * edits back into their MutableLiveData. Setters and LiveData observers only set bits in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose mask matches. Five PositionClickListener instances
 * route clicks by source id to onItemClick, which calls the matching Tap handler when one is set.
 * The constructor must end with invalidateAll so the first pass attaches listeners and fills every
 * view.
 */
package com.alvatec.farmuser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.alvatec.farmuser.BR;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel;
import com.alvatec.farmuser.listener.PositionClickListener;

/**
 * Implements ItemClickCallback so each PositionClickListener built in the constructor can call
 * back into onItemClick with its fixed source id.
 */
public class ItemCreateGoodsHeadBindingImpl extends ItemCreateGoodsHeadBinding implements PositionClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views have an id but no binding expression. Each id maps to its slot in the
        // 20-entry bindings array, slots 10 to 19, while slots 0 to 9 are located by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keeper_item, 10);
        sViewsWithIds.put(R.id.avatar_selector, 11);
        sViewsWithIds.put(R.id.date_picker, 12);
        sViewsWithIds.put(R.id.avatar_picker, 13);
        sViewsWithIds.put(R.id.number_selector, 14);
        sViewsWithIds.put(R.id.price_selector, 15);
        sViewsWithIds.put(R.id.name_selector, 16);
        sViewsWithIds.put(R.id.value_holder, 17);
        sViewsWithIds.put(R.id.brand_selector, 18);
        sViewsWithIds.put(R.id.remark_holder, 19);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener brandAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher on nameInput and copies its text into viewModel.brand. If the
        // view model or its brand LiveData is null, the edit is dropped. Otherwise setValue
        // triggers the brand observer, which sets bit 0x20 and leads to a later setText on
        // nameInput with the same text.
        @Override
        public void onChange() {
            // Inverse of viewModel.brand.get()
            //         is viewModel.brand.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(nameInput);
            // Reads the outer field on every change, so edits made while no view model is set are
            // discarded rather than queued.
            CreateGoodsViewModel viewModel = ItemCreateGoodsHeadBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.brand
                MutableLiveData<String> viewModelBrand = viewModel.getBrand();
                // viewModel.brand != null
                boolean viewModelBrandJavaLangObjectNull = (viewModelBrand) != (null);
                if (viewModelBrandJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread, and text watchers are called
                    // there.
                    viewModelBrand.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    private InverseBindingListener dealerAttrChanged = new InverseBindingListener() {
        // Copies priceInput's text into viewModel.dealer, with the same null checks as the brand
        // listener. A successful write comes back through observer bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.dealer.get()
            //         is viewModel.dealer.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(priceInput);
            CreateGoodsViewModel viewModel = ItemCreateGoodsHeadBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.dealer
                MutableLiveData<String> viewModelDealer = viewModel.getDealer();
                // viewModel.dealer != null
                boolean viewModelDealerJavaLangObjectNull = (viewModelDealer) != (null);
                if (viewModelDealerJavaLangObjectNull) {
                    viewModelDealer.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    private InverseBindingListener goodsNameAttrChanged = new InverseBindingListener() {
        // Copies remarkInput's text into viewModel.goodsName, with the same null checks. A
        // successful write comes back through observer bit 0x200.
        @Override
        public void onChange() {
            // Inverse of viewModel.goodsName.get()
            //         is viewModel.goodsName.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(remarkInput);
            CreateGoodsViewModel viewModel = ItemCreateGoodsHeadBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.goodsName
                MutableLiveData<String> viewModelGoodsName = viewModel.getGoodsName();
                // viewModel.goodsName != null
                boolean viewModelGoodsNameJavaLangObjectNull = (viewModelGoodsName) != (null);
                if (viewModelGoodsNameJavaLangObjectNull) {
                    viewModelGoodsName.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    private InverseBindingListener numberAttrChanged = new InverseBindingListener() {
        // Copies descriptionInput's text into viewModel.number, with the same null checks. A
        // successful write comes back through observer bit 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.number.get()
            //         is viewModel.number.set((java.lang.String) text)
            String text = TextViewBindingAdapter.getTextString(descriptionInput);
            CreateGoodsViewModel viewModel = ItemCreateGoodsHeadBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.number
                MutableLiveData<String> viewModelNumber = viewModel.getNumber();
                // viewModel.number != null
                boolean viewModelNumberJavaLangObjectNull = (viewModelNumber) != (null);
                if (viewModelNumberJavaLangObjectNull) {
                    viewModelNumber.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * The current view model. executeBindings reads it, and the four inverse listeners read it
     * too, skipping their write while it is null.
     */
    private com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel viewModel;
    /**
     * Holds one bit per pending change: 0x1 to 0x200 for the ten LiveData fields (bit n for local
     * field id n), 0x400 for the view model, 0x800 to 0x8000 for the Tap handlers, and 0x10000 for
     * a full rebind. It starts as all ones, but the constructor's invalidateAll replaces that with
     * 0x10000. Every access is guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * These listeners carry source ids 1 to 5. They are created once in the constructor and
     * attached only in the first executeBindings pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mClickCallback3;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback1;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback4;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback2;
    @Nullable
    private final android.view.View.OnClickListener mClickCallback5;

    /**
     * mapBindings walks root and fills a 20-slot array. It uses the tagged views for slots 0 to 9
     * and sViewsWithIds for slots 10 to 19.
     */
    public ItemCreateGoodsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ItemCreateGoodsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives 10 as the number of local field ids, matching the ten LiveData
        // registrations in executeBindings. Each cast must match the parameter order of the base
        // constructor, so reordering them would bind the wrong views to the fields.
        super(bindingComponent, root, 10,
                (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[2]
                , (com.qmuiteam.qmui.alpha.QMUIAlphaRelativeLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView) bindings[8]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        );
        // Clearing the tags removes the binding tags that mapBindings used to find these views.
        this.nameInput.setTag(null);
        this.iconView.setTag(null);
        this.layout.setTag(null);
        this.priceInput.setTag(null);
        this.backButton.setTag(null);
        this.remarkInput.setTag(null);
        this.unitItem.setTag(null);
        this.batchItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionInput.setTag(null);
        // Associates this binding with root so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mClickCallback3 = new PositionClickListener(this, 3);
        mClickCallback1 = new PositionClickListener(this, 1);
        mClickCallback4 = new PositionClickListener(this, 4);
        mClickCallback2 = new PositionClickListener(this, 2);
        mClickCallback5 = new PositionClickListener(this, 5);
        // Marks everything dirty so the first pass reads every view model value and attaches the
        // watchers and click listeners, which happens only under bit 0x10000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x10000 is part of every mask in executeBindings,
            // any bits it overwrites are still covered.
            mDirtyFlags = 0x10000L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes in a row can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the Tap bits that update no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable_) {
        // Starts true and turns false only when the id matches none of this layout's variables.
        boolean variableSet = true;
        // Each id is the same value its setter passes to notifyPropertyChanged: 56 viewModel, 45
        // TapFour, 37 TapFive, 8 TapOne, 26 TapTwo, 111 TapThree. A value of the wrong type fails
        // in the cast with ClassCastException.
        if (56 == variableId) {
            setViewModel((com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel) variable_);
        } else if (45 == variableId) {
            setTapFour((com.alvatec.farmuser.data.Tap) variable_);
        } else if (37 == variableId) {
            setTapFive((com.alvatec.farmuser.data.Tap) variable_);
        } else if (8 == variableId) {
            setTapOne((com.alvatec.farmuser.data.Tap) variable_);
        } else if (26 == variableId) {
            setTapTwo((com.alvatec.farmuser.data.Tap) variable_);
        } else if (111 == variableId) {
            setTapThree((com.alvatec.farmuser.data.Tap) variable_);
        } else {
            variableSet = false;
        }
        // Returning false tells the caller that this binding has no variable with that id.
        return variableSet;
    }

    /**
     * Each Tap setter stores its handler, then sets its own bit under the lock shared with
     * executeBindings, then notifies and schedules a rebind. setTapOne stores mTapUnit, setTapTwo
     * mTapBatch, setTapThree mTapRemark, setTapFour mTapPrice, and setTapFive mTapName. No mask in
     * executeBindings includes bits 0x800 to 0x8000, so a Tap change updates no view. The handler
     * is read only when a click arrives.
     */
    public void setTapOne(@Nullable com.alvatec.farmuser.data.Tap TapOne) {
        // This handler is called when backButton is clicked, which arrives as source id 1.
        this.mTapUnit = TapOne;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setTapTwo(@Nullable com.alvatec.farmuser.data.Tap TapTwo) {
        // This handler is called when iconView is clicked, which arrives as source id 2.
        this.mTapBatch = TapTwo;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setTapFive(@Nullable com.alvatec.farmuser.data.Tap TapFive) {
        // This handler is called when unitItem is clicked, which arrives as source id 5.
        this.mTapName = TapFive;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setTapFour(@Nullable com.alvatec.farmuser.data.Tap TapFour) {
        // This handler is called when batchItem is clicked, which arrives as source id 4.
        this.mTapPrice = TapFour;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel viewModel) {
        // Bit 0x400 is in every LiveData mask. Setting a new view model therefore makes the next
        // pass re-read and re-register all ten LiveData fields, replacing the observers on the old
        // ones.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setTapThree(@Nullable com.alvatec.farmuser.data.Tap TapThree) {
        // This handler is called when layout is clicked, which arrives as source id 3.
        this.mTapRemark = TapThree;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, and
        // each handler sets bit 1 << localFieldId. For example, id 4 (number) sets 0x10. Returning
        // true makes the base class request a rebind. An unknown id returns false, so nothing is
        // scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelKeeperName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelGoodsTypeColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelDealer((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelShowAvatar((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelBrand((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeViewModelKeeperColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8:
                return onChangeViewModelGoodsTypeName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelGoodsName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelKeeperName(androidx.lifecycle.LiveData<java.lang.String> ViewModelKeeperName, int fieldId) {
        // LiveData observers report changes with BR._all. Any other field id is ignored and
        // returns false, leaving the dirty bits unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoodsTypeColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelGoodsTypeColor, int fieldId) {
        // Sets 0x2, so only the goodsTypeColor block and unitItem's detail color are refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDealer(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDealer, int fieldId) {
        // Sets 0x4, so only the dealer block and priceInput are refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowAvatar(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowAvatar, int fieldId) {
        // Sets 0x8, which refreshes the show and hide calls on iconView, layout and backButton
        // together.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBrand(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelBrand, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPath(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPath, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelKeeperColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelKeeperColor, int fieldId) {
        // Sets 0x80, so only batchItem's detail color is refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoodsTypeName(androidx.lifecycle.LiveData<java.lang.String> ViewModelGoodsTypeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGoodsName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGoodsName, int fieldId) {
        // Sets 0x200, so only the goodsName block and remarkInput are refreshed.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the pending bits and clears them in one locked step. A change that
        // arrives during this pass sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/method values
        java.lang.String viewModelKeeperNameGet = null;
        // Stays 0 when the view model, its LiveData or the value is null, because safeUnbox maps
        // null to 0.
        int viewModelGoodsTypeColorUnbox = 0;
        java.lang.String viewModelDealerGet = null;
        // Copied to a local so every block in this pass uses the same view model, even if
        // setViewModel runs at the same moment.
        com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelShowAvatarGet = null;
        java.lang.String viewModelNumberGet = null;
        java.lang.String viewModelBrandGet = null;
        java.lang.String viewModelPathGet = null;
        int viewModelKeeperColorUnbox = 0;
        java.lang.String viewModelGoodsTypeNameGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAvatar = null;
        java.lang.String viewModelGoodsNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelKeeperName = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelGoodsTypeColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDealer = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNumber = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBrand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPath = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelKeeperColor = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGoodsTypeName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGoodsName = null;

        // 0x107ff covers the ten field bits, the view model bit and the full-rebind bit. A pass
        // caused only by Tap bits 0x800 to 0x8000 skips every read and every view update.
        if ((dirtyFlags & 0x107ffL) != 0) {


            // Each mask is 0x10000 | 0x400 | that field's bit. For example, a keeperName change
            // alone gives dirtyFlags 0x1. 0x1 & 0x10401 is non-zero, so keeperName is re-read,
            // while 0x1 & 0x10402 is zero, so goodsTypeColor is skipped.
            if ((dirtyFlags & 0x10401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.keeperName
                        viewModelKeeperName = viewModel.getKeeperName();
                    }
                // Registers even when the LiveData is null, which drops the observer for id 0. A
                // cleared view model therefore stops updates from the old one, and the view gets a
                // null value.
                updateLiveDataRegistration(0, viewModelKeeperName);


                if (viewModelKeeperName != null) {
                    // read viewModel.keeperName.get()
                    viewModelKeeperNameGet = viewModelKeeperName.getValue();
                }
            }
            if ((dirtyFlags & 0x10402L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsTypeColor
                        viewModelGoodsTypeColor = viewModel.getGoodsTypeColor();
                    }
                updateLiveDataRegistration(1, viewModelGoodsTypeColor);


                // A missing color leaves the unboxed default of 0, which is still passed to
                // bindListItemDetailTextColor below.
                if (viewModelGoodsTypeColor != null) {
                    // read viewModel.goodsTypeColor.get()
                    viewModelGoodsTypeColorUnbox = ViewDataBinding.safeUnbox(viewModelGoodsTypeColor.getValue());
                }
            }
            if ((dirtyFlags & 0x10404L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dealer
                        viewModelDealer = viewModel.getDealer();
                    }
                updateLiveDataRegistration(2, viewModelDealer);


                if (viewModelDealer != null) {
                    // read viewModel.dealer.get()
                    viewModelDealerGet = viewModelDealer.getValue();
                }
            }
            if ((dirtyFlags & 0x10408L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showAvatar
                        viewModelShowAvatar = viewModel.getShowAvatar();
                    }
                updateLiveDataRegistration(3, viewModelShowAvatar);


                // showAvatar stays a boxed Boolean and can reach the show and hide helpers as
                // null.
                if (viewModelShowAvatar != null) {
                    // read viewModel.showAvatar.get()
                    viewModelShowAvatarGet = viewModelShowAvatar.getValue();
                }
            }
            if ((dirtyFlags & 0x10410L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.number
                        viewModelNumber = viewModel.getNumber();
                    }
                updateLiveDataRegistration(4, viewModelNumber);


                if (viewModelNumber != null) {
                    // read viewModel.number.get()
                    viewModelNumberGet = viewModelNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x10420L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.brand
                        viewModelBrand = viewModel.getBrand();
                    }
                updateLiveDataRegistration(5, viewModelBrand);


                if (viewModelBrand != null) {
                    // read viewModel.brand.get()
                    viewModelBrandGet = viewModelBrand.getValue();
                }
            }
            if ((dirtyFlags & 0x10440L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.path
                        viewModelPath = viewModel.getPath();
                    }
                updateLiveDataRegistration(6, viewModelPath);


                if (viewModelPath != null) {
                    // read viewModel.path.get()
                    viewModelPathGet = viewModelPath.getValue();
                }
            }
            if ((dirtyFlags & 0x10480L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.keeperColor
                        viewModelKeeperColor = viewModel.getKeeperColor();
                    }
                updateLiveDataRegistration(7, viewModelKeeperColor);


                if (viewModelKeeperColor != null) {
                    // read viewModel.keeperColor.get()
                    viewModelKeeperColorUnbox = ViewDataBinding.safeUnbox(viewModelKeeperColor.getValue());
                }
            }
            if ((dirtyFlags & 0x10500L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsTypeName
                        viewModelGoodsTypeName = viewModel.getGoodsTypeName();
                    }
                updateLiveDataRegistration(8, viewModelGoodsTypeName);


                if (viewModelGoodsTypeName != null) {
                    // read viewModel.goodsTypeName.get()
                    viewModelGoodsTypeNameGet = viewModelGoodsTypeName.getValue();
                }
            }
            if ((dirtyFlags & 0x10600L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.getGoodsName();
                    }
                updateLiveDataRegistration(9, viewModelGoodsName);


                if (viewModelGoodsName != null) {
                    // read viewModel.goodsName.get()
                    viewModelGoodsNameGet = viewModelGoodsName.getValue();
                }
            }
        }
        // nameInput shows brand. TextViewBindingAdapter.setText leaves the view untouched when the
        // text already matches, so a value the watcher just wrote back does not reset what the
        // user is typing.
        if ((dirtyFlags & 0x10420L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelBrandGet);
        }
        // Runs only on a full rebind. It attaches the four two-way text watchers and the five
        // click listeners and sets the fixed titles of the two list items. Later passes never
        // repeat this, because only invalidateAll sets 0x10000.
        if ((dirtyFlags & 0x10000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, brandAttrChanged);
            // iconView sends source id 2, layout 3, backButton 1, unitItem 5 and batchItem 4.
            this.iconView.setOnClickListener(mClickCallback2);
            this.layout.setOnClickListener(mClickCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dealerAttrChanged);
            this.backButton.setOnClickListener(mClickCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.remarkInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, goodsNameAttrChanged);
            this.unitItem.setOnClickListener(mClickCallback5);
            // The titles of unitItem and batchItem come from string resources. The view model
            // supplies only their detail text and color.
            this.unitItem.setText(this.unitItem.getResources().getString(R.string.goods_type_item));
            this.batchItem.setOnClickListener(mClickCallback4);
            this.batchItem.setText(this.batchItem.getResources().getString(R.string.goods_keeper));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, numberAttrChanged);
        }
        // The same showAvatar value goes to show for iconView and backButton and to hide for
        // layout.
        if ((dirtyFlags & 0x10408L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.show(this.iconView, viewModelShowAvatarGet, null);
            com.alvatec.farmuser.data.ViewbindingKt.hide(this.layout, viewModelShowAvatarGet, null);
            com.alvatec.farmuser.data.ViewbindingKt.show(this.backButton, viewModelShowAvatarGet, null);
        }
        // priceInput shows dealer, which is the same LiveData its watcher writes to.
        if ((dirtyFlags & 0x10404L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceInput, viewModelDealerGet);
        }
        // bindCenter receives path for backButton, refreshed on bit 0x40 or a full pass.
        if ((dirtyFlags & 0x10440L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.bindCenter(this.backButton, viewModelPathGet);
        }
        // remarkInput shows goodsName, which is the same LiveData its watcher writes to.
        if ((dirtyFlags & 0x10600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkInput, viewModelGoodsNameGet);
        }
        // unitItem's detail text comes from goodsTypeName, and its color comes from goodsTypeColor
        // in the next block, always with 15f.
        if ((dirtyFlags & 0x10500L) != 0) {

            this.unitItem.setDetailText(viewModelGoodsTypeNameGet);
        }
        if ((dirtyFlags & 0x10402L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.bindListItemDetailTextColor(this.unitItem, viewModelGoodsTypeColorUnbox, 15f);
        }
        // batchItem's detail text comes from keeperName, and its color comes from keeperColor in
        // the next block.
        if ((dirtyFlags & 0x10401L) != 0) {

            this.batchItem.setDetailText(viewModelKeeperNameGet);
        }
        if ((dirtyFlags & 0x10480L) != 0) {

            com.alvatec.farmuser.data.ViewbindingKt.bindListItemDetailTextColor(this.batchItem, viewModelKeeperColorUnbox, 15f);
        }
        // descriptionInput shows number, which is the same LiveData its watcher writes to.
        if ((dirtyFlags & 0x10410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelNumberGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // mTapBatch
        com.alvatec.farmuser.data.Tap mTapBatch = this.mTapBatch;
        // mTapPrice
        com.alvatec.farmuser.data.Tap mTapPrice = this.mTapPrice;
        // mTapRemark
        com.alvatec.farmuser.data.Tap mTapRemark = this.mTapRemark;
        // mTapUnit
        com.alvatec.farmuser.data.Tap mTapUnit = this.mTapUnit;
        // mTapName
        com.alvatec.farmuser.data.Tap mTapName = this.mTapName;



        // The handlers are copied to locals first so each case checks and calls the same
        // reference. A null handler or an unknown source id does nothing.
        switch (sourceId) {
            // Source id 1 comes from backButton.
            case 1: {
                // mTapUnit != null
                if (mTapUnit != null) {


                    mTapUnit.onTap();
                }
                break;
            }
            // Source id 3 comes from layout.
            case 3: {
                // mTapRemark != null
                if (mTapRemark != null) {


                    mTapRemark.onTap();
                }
                break;
            }
            // Source id 4 comes from batchItem.
            case 4: {
                // mTapPrice != null
                if (mTapPrice != null) {


                    mTapPrice.onTap();
                }
                break;
            }
            // Source id 2 comes from iconView.
            case 2: {
                // mTapBatch != null
                if (mTapBatch != null) {


                    mTapBatch.onTap();
                }
                break;
            }
            // Source id 5 comes from unitItem.
            case 5: {
                // mTapName != null
                if (mTapName != null) {


                    mTapName.onTap();
                }
                break;
            }
        }
    }
}
