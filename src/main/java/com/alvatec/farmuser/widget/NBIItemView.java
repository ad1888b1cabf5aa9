/*
 * Builds a list row from the nbi_item_view layout with an icon, a title, an optional HTML
 * description and a badge, all set through chainable setters. The constructor inflates the layout
 * and caches the child views, so any setter can run right after construction. The badge is either
 * a small empty dot for a zero count or a larger pill whose text is capped by signCountDigits.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.data.UtilsKt;
import com.qmuiteam.qmui.util.QMUILangHelper;

public class NBIItemView extends RelativeLayout {

    private ImageView icon;
    private TextView title;
    private TextView description;
    private TextView redDot;
    /**
     * Largest number of digits the badge prints as is; a count with more digits shows as that many
     * nines followed by a plus sign.
     */
    private int signCountDigits = 2;

    public NBIItemView(Context context) {
        super(context);
        initViews();
    }

    public NBIItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NBIItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * With signCountDigits at 2, 150 has three digits and becomes "99+", while 42 is returned as
     * "42".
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
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so the lookups below search inside it.
        View view = inflater.inflate(R.layout.nbi_item_view, this);
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        description = view.findViewById(R.id.description);
        redDot = view.findViewById(R.id.red_dot);
    }

    public void hideRedDot() {
        redDot.setVisibility(GONE);
    }

    public NBIItemView setIcon(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        icon.setImageDrawable(drawable);
        return this;
    }

    public NBIItemView setDescription(@StringRes int resId) {
        description.setText(resId);
        return this;
    }

    public NBIItemView setDescriptionHtml(String htmlString) {
        // A null string clears the text and hides the description; any other string shows it.
        description.setText(htmlString == null ? null : Html.fromHtml(htmlString));
        if (htmlString == null) {
            description.setVisibility(GONE);
        } else {
            description.setVisibility(VISIBLE);
        }

        return this;
    }

    public NBIItemView setTitle(@StringRes int resId) {
        title.setText(resId);
        return this;
    }

    /**
     * A count of 0 shrinks the badge to an 8dp dot with no text. Any other count makes it at least
     * 16dp square and shows the formatted number, and a longer text can widen it. Both paths set
     * the badge to VISIBLE, which undoes hideRedDot.
     */
    public void setRedDotCount(int count) {
        redDot.setVisibility(VISIBLE);
        // The cast requires red_dot's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (LayoutParams) redDot.getLayoutParams();
        if (count != 0) {
            params.height = UtilsKt.dp2px(16);
            redDot.setLayoutParams(params);
            redDot.setMinHeight(UtilsKt.dp2px(16));
            redDot.setMinWidth(UtilsKt.dp2px(16));
            redDot.setText(formatCount(count));
        } else {
            params.height = UtilsKt.dp2px(8);
            redDot.setLayoutParams(params);
            redDot.setMinHeight(UtilsKt.dp2px(8));
            redDot.setMinWidth(UtilsKt.dp2px(8));
            redDot.setText(null);
        }
    }

    /**
     * 设置红点最多显示的数字位数，超出时显示为相应个数的9加+号
     *
     * @param count 数字位数，默认为2
     */
    public void setSignCountDigits(int count) {
        // Takes effect on the next setRedDotCount call; text already shown is not reformatted.
        this.signCountDigits = count;
    }
}
