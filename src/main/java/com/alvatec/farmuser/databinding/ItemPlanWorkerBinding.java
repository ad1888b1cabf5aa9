/*
 * Declares the view references and bindable values for a worker row, which a concrete subclass
 * fills from the inflated layout and pushes into the views when it rebinds. The constructor passes
 * the binding component, root view and local field count to ViewDataBinding, then keeps the
 * avatar, name, rating bar and score views.
 */
package com.alvatec.farmuser.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlanWorkerBinding extends ViewDataBinding {
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView avatarView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nameView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRatingBar ratingBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView scoreView;
    /**
     * Bindable values are boxed so they can be null; the subclass unboxes the score with
     * safeUnbox, which turns null into 0.
     */
    @Bindable
    protected java.lang.Float mScore;
    @Bindable
    protected java.lang.Boolean mBadgeVisible;
    @Bindable
    protected java.lang.Boolean mImageVisible;
    @Bindable
    protected java.lang.String mName;
    @Bindable
    protected java.lang.String mImageUrl;

    protected ItemPlanWorkerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView imageView, com.qmuiteam.qmui.widget.QMUIRadiusImageView avatarView,
        androidx.appcompat.widget.AppCompatTextView nameView, androidx.appcompat.widget.AppCompatRatingBar ratingBar,
        androidx.appcompat.widget.AppCompatTextView scoreView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.ratingBar = ratingBar;
        this.scoreView = scoreView;
    }
}
