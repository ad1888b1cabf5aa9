/*
 * Builds a worker row from the nbi_workman_item_view layout with an avatar, a name, a status
 * label, a subtitle, a rating bar and a flag icon, set through chainable setters. The visibility
 * setters take View visibility constants and affect one another: showing the flag hides the rating
 * and subtitle, and the status toggle also drives the flag.
 */
package com.alvatec.farmuser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.alvatec.farmuser.R;
import com.alvatec.farmuser.toolkit.ImageLoader;

public class NBIWorkerItemView extends FrameLayout {

    private AppCompatTextView statusLabel;
    private AppCompatTextView name;
    private AppCompatImageView avatar;
    private AppCompatImageView flagIcon;
    private AppCompatTextView subtitle;
    private AppCompatRatingBar rating;

    public NBIWorkerItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public NBIWorkerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NBIWorkerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.nbi_workman_item_view, this);
        avatar = view.findViewById(R.id.working_img);
        name = view.findViewById(R.id.my_working_name);
        statusLabel = view.findViewById(R.id.tv_status);
        subtitle = view.findViewById(R.id.smaf_title);
        rating = view.findViewById(R.id.rating);
        flagIcon = view.findViewById(R.id.iv_failed);
    }

    public NBIWorkerItemView setAvatarUrl(String url) {
        // Loading is handed to the shared ImageLoader instance with this view as the target.
        ImageLoader.getInstance().loadWithPlaceholder(avatar, url);
        return this;
    }

    public NBIWorkerItemView setAvatarVisibility(int visible) {
        avatar.setVisibility(visible);
        return this;
    }

    /**
     * VISIBLE also hides the rating and subtitle. INVISIBLE or GONE leave them hidden, so the
     * rating has to be shown again with setRatingVisibility.
     */
    public NBIWorkerItemView setFlagVisibility(int visible) {
        flagIcon.setVisibility(visible);
        if (visible == VISIBLE) {
            rating.setVisibility(GONE);
            subtitle.setVisibility(GONE);
        }
        return this;
    }

    public NBIWorkerItemView setName(String name) {
        this.name.setText(name);
        return this;
    }

    public NBIWorkerItemView setRatingVisibility(int visible) {
        rating.setVisibility(visible);
        return this;
    }

    /**
     * The flag copies the label's visibility, so true shows both and false hides both. This
     * overrides an earlier setFlagVisibility call, and showing the flag this way does not hide the
     * rating or subtitle.
     */
    public NBIWorkerItemView setStatusVisible(boolean visible) {
        statusLabel.setVisibility(visible ? VISIBLE : GONE);
        flagIcon.setVisibility(statusLabel.getVisibility());
        return this;
    }
}
