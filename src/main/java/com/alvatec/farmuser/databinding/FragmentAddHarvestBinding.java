/*
 * Holds typed references to the add-harvest screen's confirm button, list, top bar and two text
 * views, plus two bindable variables: a Tap and an AddHarvestViewModel. A concrete subclass
 * supplies the setters that fill tap and viewModel. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding, then keeps the view references so callers
 * can reach the widgets directly.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.repository.AddHarvestViewModel;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class FragmentAddHarvestBinding extends ViewDataBinding {
    @NonNull
    public final Button confirm;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final QMUITopBar topBar;
    @NonNull
    public final TextView editMessage;
    @NonNull
    public final TextView label;
    @Bindable
    protected Tap tap;
    @Bindable
    protected AddHarvestViewModel viewModel;

    protected FragmentAddHarvestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirm
        , Guideline guideline
        , ConstraintLayout layout
        , RecyclerView recyclerView
        , QMUITopBar topBar
        , TextView editMessage
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.recyclerView = recyclerView;
        this.topBar = topBar;
        this.editMessage = editMessage;
        this.label = label;
    }

    public abstract void setViewModel(@Nullable AddHarvestViewModel viewModel);

    public abstract void setTap(@Nullable Tap tap);
}
