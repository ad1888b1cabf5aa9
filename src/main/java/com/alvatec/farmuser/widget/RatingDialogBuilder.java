/*
 * Builds a bottom sheet that asks for a star rating, with a cover image. The constructor inflates
 * the content view once, and every create call reuses it, wrapping it in a new QMUIBottomSheet
 * that is stored for the close and submit handlers. The submit button passes the sheet and the
 * bar's rating to an OnRatingConfirmListener, or simply dismisses the sheet when no listener is
 * set.
 */
package com.alvatec.farmuser.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.LogUtils;
import com.alvatec.farmuser.R;
import com.alvatec.farmuser.toolkit.ImageLoader;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RatingDialogBuilder {

    private Context context = null;
    /**
     * Holds the sheet most recently returned by create. Both button handlers use it, so create
     * must run before either button can be clicked, or they dereference null.
     */
    private QMUIBottomSheet dialog = null;
    private DialogInterface.OnDismissListener dismissListener = null;
    private QMUIRadiusImageView coverImage;
    private View contentView = null;
    private QMUIAlphaImageButton closeButton;
    private QMUIRoundButton submitButton;
    private AppCompatRatingBar ratingBar;
    private OnRatingConfirmListener ratingListener = null;

    public RatingDialogBuilder(Context context) {
        this.context = context;
        // Inflated here so that setCoverImage and setRating work before create is called.
        this.contentView = createContentView();
    }

    private View createContentView() {
        View view = View.inflate(context, R.layout.nbi_layout_rating_bar_dialog, null);
        AppCompatTextView title = view.findViewById(R.id.title);
        coverImage = view.findViewById(R.id.cover);
        ratingBar = view.findViewById(R.id.rating_bar);
        closeButton = view.findViewById(R.id.close_btn);
        submitButton = view.findViewById(R.id.submit_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new AppCompatRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                LogUtils.i("选择评分 = %s, boolean = %s", rating, fromUser);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ratingListener != null) {
                    // When a listener is set, dismissing the sheet is up to that listener, which
                    // receives the sheet as its dialog argument.
                    ratingListener.onConfirm(dialog, ratingBar.getRating());
                } else {
                    dialog.dismiss();
                }
            }
        });
        return view;
    }

    public QMUIBottomSheet create() {
        dialog = new QMUIBottomSheet(context);
        // A view can have only one parent, so a second create detaches the view from the previous
        // sheet first; otherwise setContentView would throw IllegalStateException.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Full width, with the height fitted to the content.
        dialog.setContentView(
                contentView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        return dialog;
    }

    /**
     * Acts on the shared cover view at once, so it affects sheets already created as well as later
     * ones.
     */
    public RatingDialogBuilder setCoverImage(String url) {
        ImageLoader.getInstance().loadWithPlaceholder(coverImage, url);
        return this;
    }

    public RatingDialogBuilder setRatingListener(OnRatingConfirmListener listener) {
        this.ratingListener = listener;
        return this;
    }

    public RatingDialogBuilder setRating(float rating) {
        ratingBar.setRating(rating);
        return this;
    }

    public interface OnRatingConfirmListener {
        void onConfirm(Dialog dialog, float rating);
    }
}
