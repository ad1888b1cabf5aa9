/*
 * Abstract binding for the home add-buttons layout. It keeps the container, image view and list as
 * final view fields, plus a bindable tap that the implementation fires when the image is clicked.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatec.farmuser.data.Tap;

public abstract class FragmentHomeAddBtnsBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView listView;
    /**
     * The field is protected so the implementation's click handler can read it when a click
     * happens. It may be null, and then the click does nothing.
     */
    @Bindable
    protected Tap tap;

    protected FragmentHomeAddBtnsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, AppCompatImageView imageView, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.imageView = imageView;
        this.listView = listView;
    }

    public abstract void setTap(@Nullable Tap tap);
    @Nullable public Tap getTap() { return tap; }
}
