/*
 * Abstract data-binding class for one layout item. Its constructor receives the root view and the
 * child views in a fixed order, keeps eight of them in public final fields, and passes the rest to
 * no field. The protected @Bindable fields hold the variables a subclass binds: the subclass shown
 * writes viewModel and tap through its setters and reads them in its executeBindings and click
 * handling.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvatec.farmuser.data.Tap;
import com.alvatec.farmuser.data.viewmodel.repository.CreateGoodsViewModel;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public abstract class ItemCreateGoodsFootBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final QMUICommonListItemView listItem;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LinearLayout layoutSecondary;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText priceInput;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final AppCompatEditText descriptionInput;

    /**
     * Read by the subclass's inverse listeners and executeBindings. Null is allowed; it makes them
     * skip their reads and writes.
     */
    @Bindable
    protected CreateGoodsViewModel viewModel;

    @Bindable
    protected Tap tap;

    @Bindable
    protected Tap tapSecondary;

    @Bindable
    protected Tap tapTertiary;

    /**
     * Arguments are positional. The subclass casts each entry of its bindings array to the
     * matching parameter, so reordering parameters here must be matched there. _localFieldCount is
     * the number of observable slots the superclass reserves.
     */
    protected ItemCreateGoodsFootBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatImageView appleItemIcon, LinearLayout container, QMUICommonListItemView listItem,
                                 LinearLayout layoutItem, AppCompatTextView appleItemTitle,
                                 LinearLayout layoutItemSecondary, AppCompatTextView appleItemSubitle, ConstraintLayout layout, AppCompatTextView appleItemHint,
                                 TextView apple, LinearLayout layoutSecondary, AppCompatEditText nameInput, AppCompatEditText priceInput,
                                 SwitchCompat switchView, AppCompatEditText descriptionInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.listItem = listItem;
        this.layout = layout;
        this.layoutSecondary = layoutSecondary;
        this.nameInput = nameInput;
        this.priceInput = priceInput;
        this.switchView = switchView;
        this.descriptionInput = descriptionInput;
    }

}
