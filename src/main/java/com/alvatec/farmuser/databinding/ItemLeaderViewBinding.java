/*
 * Declares the six child views of a leader row and the bindable values behind them. The
 * constructor only stores the views. A concrete subclass stores new values, marks them dirty and
 * pushes them into the views when the bindings run.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Holds eight bindable values for a rated profile image, but declares no setters for them here.
 */
public abstract class ItemLeaderViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Of these values, the subclass shown writes only mName, which becomes tvAction's text. Its
     * other values live in its own fields.
     */
    @Bindable
    protected String mName;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected Boolean mLike;
    @Bindable
    protected Boolean mActive;
    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected Boolean mAction;
    @Bindable
    protected Boolean mEdit;
    /**
     * The rating is a boxed Float, so it may be null.
     */
    @Bindable
    protected Float mRating;


    /**
     * like shows an image loaded from a URL and can be hidden. profile can be hidden too.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView like;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView profile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvAction;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProfit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvShows;



    /**
     * All six views are stored, one field per argument.
     */
    protected ItemLeaderViewBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView like
        , com.qmuiteam.qmui.widget.QMUIRadiusImageView profile
        , androidx.appcompat.widget.AppCompatTextView tvAction
        , androidx.appcompat.widget.AppCompatRatingBar ratingBar
        , androidx.appcompat.widget.AppCompatTextView tvProfit
        , androidx.appcompat.widget.AppCompatTextView tvShows
    ) {
        // The subclass passes 0 here because it observes no LiveData and so needs no observer
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.like = like;
        this.profile = profile;
        this.tvAction = tvAction;
        this.ratingBar = ratingBar;
        this.tvProfit = tvProfit;
        this.tvShows = tvShows;
    }
}
