/*
 * Holds final, non-null references to one layout's views (two text views, an edit field, an image
 * and a divider), so callers reach them directly. Being abstract, it is created only through a
 * subclass, whose constructor passes each view in.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLogoffBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatEditText inputText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final View divider;


    protected FragmentLogoffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText, AppCompatTextView subtitleText
        , AppCompatEditText inputText, AppCompatImageView iconView
        , View divider, AppCompatTextView hintText
        , AppCompatTextView unitText
    ) {
        // The base class gets the binding component, root view and count of observed local fields
        // before any view field is assigned. Each field is final, so it is set here once and never
        // replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputText = inputText;
        this.iconView = iconView;
        this.divider = divider;
    }
}
