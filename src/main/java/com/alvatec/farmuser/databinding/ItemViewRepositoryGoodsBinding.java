/*
 * Keeps references to the five views of a goods row (amount, content, cover, quantity and the
 * container) plus the bindable Goods item whose values the subclass spreads across them. The
 * constructor forwards component, root and local field count to ViewDataBinding and stores each
 * view as passed.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemViewRepositoryGoodsBinding extends ViewDataBinding {
@NonNull
public final android.widget.TextView amount;
@NonNull
public final androidx.appcompat.widget.AppCompatTextView content;
@NonNull
public final com.qmuiteam.qmui.widget.QMUIRadiusImageView cover;
@NonNull
public final androidx.appcompat.widget.AppCompatTextView quantity;
@NonNull
public final androidx.constraintlayout.widget.ConstraintLayout container;
    /**
     * May be null; the subclass then binds null text, a null image and a false batch flag.
     */
    @Bindable
    protected com.alvatec.farmuser.data.Goods mGoods;
protected ItemViewRepositoryGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView amount
    , androidx.appcompat.widget.AppCompatTextView content
    , com.qmuiteam.qmui.widget.QMUIRadiusImageView cover
    , androidx.appcompat.widget.AppCompatTextView quantity
    , androidx.constraintlayout.widget.ConstraintLayout container
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.content = content;
    this.cover = cover;
    this.quantity = quantity;
    this.container = container;
}
}
