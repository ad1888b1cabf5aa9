/*
 * Declares the binding for a batch-selection screen. It exposes six views from the inflated layout
 * as final public fields and holds four bindable variables: a SelectBatchViewModel and three Tap
 * values. Each setter is abstract, so a subclass must store the value in the matching protected
 * field. The getters only return that field, so they give whatever the last setter call stored, or
 * null before any call.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSelectBatchBinding extends ViewDataBinding {

    /**
     * The view fields are assigned once in the constructor, so they stay tied to the layout this
     * binding was created from.
     */
    @NonNull
    public final AppCompatEditText editable;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwitchCompat offline;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView text3;
    // variables

    @Bindable
    protected com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel mBatchViewModel;
    /**
     * The variable fields start null and change only through a subclass setter, because this class
     * never writes them.
     */
    @Bindable
    protected com.alvatec.farmuser.data.Tap mFirstTap;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mSecondTap;
    @Bindable
    protected com.alvatec.farmuser.data.Tap mThirdTap;


    /**
     * The base constructor takes the binding component, the root view and the number of observed
     * local fields the subclass will register.
     */
    protected FragmentSelectBatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText editable
        , AppCompatImageView icon2
        , View line
        , View line2
        , View line3
        , RecyclerView list
        , SwitchCompat offline
        , TextView text
        , TextView text2
        , TextView text3
        , TextView textView18
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editable = editable;
        this.list = list;
        this.offline = offline;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
    }
    public abstract void setBatchViewModel(@Nullable com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel BatchViewModel);
    public com.alvatec.farmuser.data.viewmodel.repository.SelectBatchViewModel getBatchViewModel() { return mBatchViewModel; }
    public abstract void setFirstTap(@Nullable com.alvatec.farmuser.data.Tap FirstTap);
    public com.alvatec.farmuser.data.Tap getFirstTap() { return mFirstTap; }
    public abstract void setSecondTap(@Nullable com.alvatec.farmuser.data.Tap SecondTap);
    public com.alvatec.farmuser.data.Tap getSecondTap() { return mSecondTap; }
    public abstract void setThirdTap(@Nullable com.alvatec.farmuser.data.Tap ThirdTap);
    public com.alvatec.farmuser.data.Tap getThirdTap() { return mThirdTap; }

}
