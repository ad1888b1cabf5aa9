/*
 * Builds a row from the nbi_more_item_view layout with an icon, a title and a badge, drawn over
 * the list_item_background drawable. ButterKnife injects the child views into the annotated fields
 * through NBIMoreItemView_ViewBinding, so the fields are set once construction returns. The badge
 * follows the same rules as NBIItemView: an empty dot for zero, otherwise the count capped at
 * signCountDigits digits.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.UtilsKt;
import com.qmuiteam.qmui.util.QMUILangHelper;

public class NBIMoreItemView extends FrameLayout {
    /**
     * Set by ButterKnife.bind in initViews; the field must not be private because the binding
     * class assigns it directly.
     */
    @BindView(R.id.iv_icon)
    AppCompatImageView mIcon;

    @BindView(R.id.tv_title)
    AppCompatTextView mTitle;

    @BindView(R.id.tv_red_dot)
    AppCompatTextView mRedDot;
    /**
     * Digit cap for the badge text; a count with more digits shows as that many nines followed by
     * a plus sign.
     */
    private int signCountDigits = 2;

    public NBIMoreItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NBIMoreItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NBIMoreItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * With the default cap of 2, 7 gives "7" and 100 gives "99+"; with a cap of 3, 1000 gives
     * "999+".
     */
    private String formatCount(int original) {
        if (QMUILangHelper.getNumberDigits(original) > signCountDigits) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= signCountDigits; i++) {
                sb.append("9");
            }
            sb.append("+");
            return sb.toString();
        }
        return String.valueOf(original);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // This runs before ButterKnife.bind because the @BindView ids only exist once
        // nbi_more_item_view is inflated into this view.
        inflater.inflate(R.layout.nbi_more_item_view, this);
        ButterKnife.bind(this);
        // This runs after the super constructor has applied the XML attributes, so it replaces any
        // background set there.
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.list_item_background));
    }

    public void hideRedDot() {
        mRedDot.setVisibility(GONE);
    }

    public NBIMoreItemView setIcon(@DrawableRes int resId) {
        mIcon.setImageResource(resId);
        return this;
    }

    public NBIMoreItemView setTitle(@StringRes int resId) {
        mTitle.setText(resId);
        return this;
    }

    /**
     * Zero gives an 8dp dot with no text; any other count gives a badge at least 16dp square
     * holding formatCount's text. Visibility is forced to VISIBLE in both cases.
     */
    public void setRedDotCount(int count) {
        mRedDot.setVisibility(VISIBLE);
        // The cast requires tv_red_dot to sit inside a RelativeLayout in the inflated layout;
        // otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRedDot.getLayoutParams();
        if (count != 0) {
            params.height = UtilsKt.dp2px(16);
            mRedDot.setLayoutParams(params);
            mRedDot.setMinHeight(UtilsKt.dp2px(16));
            mRedDot.setMinWidth(UtilsKt.dp2px(16));
            mRedDot.setText(formatCount(count));
        } else {
            params.height = UtilsKt.dp2px(8);
            mRedDot.setLayoutParams(params);
            mRedDot.setMinHeight(UtilsKt.dp2px(8));
            mRedDot.setMinWidth(UtilsKt.dp2px(8));
            mRedDot.setText(null);
        }
    }

    /**
     * 设置红点最多显示的数字位数，超出时显示为相应个数的9加+号
     *
     * @param count 数字位数，默认为2
     */
    public void setSignCountDigits(int count) {
        // Only formatCount reads this value, so call this before setRedDotCount.
        this.signCountDigits = count;
    }
}
