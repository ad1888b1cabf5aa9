/*
 * Base of the staff detail header binding. It holds the header's buttons, radius image and text
 * views as public fields, and declares bindable fields for a title, subtitle, description and four
 * Boolean flags. The constructor receives nine views in a fixed order and keeps seven of them in
 * the fields.
 */
package com.alvatec.farmuser.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ViewStaffDetailHeadBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton action;
    @NonNull
    public final QMUIRadiusImageView card;
    @NonNull
    public final QMUIAlphaImageButton close;
    @NonNull
    public final AppCompatButton content;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleSub;
    @NonNull
    public final AppCompatButton topAction;
    // variables

    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mDescription;
    @Bindable
    protected Boolean mShowActions;
    @Bindable
    protected Boolean mShowClose;
    @Bindable
    protected Boolean mShowDetail;
    @Bindable
    protected Boolean mShowEdit;


    protected ViewStaffDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton appCompatButton2
        , QMUIRadiusImageView card
        , LinearLayout cardview
        , QMUIAlphaImageButton exitDetail
        , AppCompatButton secondary
        , TextView text
        , TextView textView14
        , TextView titleSub
        , AppCompatButton topAction
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Field names differ from the parameter names: action takes appCompatButton2, close takes
        // exitDetail, content takes secondary and title takes textView14.
        this.action = appCompatButton2;
        this.card = card;
        this.close = exitDetail;
        this.content = secondary;
        this.title = textView14;
        this.titleSub = titleSub;
        this.topAction = topAction;
    }

}
