/*
 * Vertical container with a clickable header and a list area that animates between expanded and
 * collapsed heights. onFinishInflate wires up the header, arrow and list children, and the first
 * onMeasure records the heights that toggle later animates between. A header click calls toggle,
 * which flips expanded, swaps the arrow icon and runs ExpandAnimation. That animation rewrites
 * this view's layout height each frame and fades the list from contentAlpha toward opaque. While
 * it runs, touch events are intercepted, and when it ends the optional listener gets the list
 * container and the new state.
 */
package com.alvatec.farmuser.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alvatec.farmuser.R;

public class NBIExpandableView extends LinearLayout implements View.OnClickListener {
    public interface ExpandStateListener {
        void onExpandStateChanged(View textView, boolean isExpanded);
    }

    protected LinearLayout listContainer;
    protected ImageView arrowIcon;
    protected RelativeLayout headerLayout;

    private float contentAlpha;
    private Drawable expandedIcon;
    private Drawable collapsedIcon;

    private int contentHeight, collapsedHeight, offsetHeight;
    private int animDuration;
    /**
     * True from toggle until the animation ends. onInterceptTouchEvent returns it, so children get
     * no touches in the meantime.
     */
    private boolean animating;
    private boolean firstMeasure = true;
    private boolean expanded = true;

    private int position;
    private SparseBooleanArray expandStates;
    private ExpandStateListener expandListener;

    /**
     * Skips readAttributes, so animDuration and contentAlpha stay 0, both icons stay null and the
     * orientation is not forced to vertical.
     */
    public NBIExpandableView(Context context) {
        super(context);
    }

    public NBIExpandableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public NBIExpandableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Sets the alpha value of a view.
     *
     * @param alpha The alpha value to set. This value should be a float
     *              between 0.0
     *              (fully transparent) and 1.0 (fully opaque).
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void setViewAlpha(View view, float alpha) {
        if (isHoneycombOrLater()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation languageAnimation = new AlphaAnimation(alpha, alpha);
            languageAnimation.setDuration(0);
            languageAnimation.setFillAfter(true);
            view.startAnimation(languageAnimation);
        }
    }

    /**
     * Runs from onFinishInflate, so the children with these ids must already exist. The arrow
     * starts on the expanded icon because expanded starts true.
     */
    private void initViews() {
        listContainer = findViewById(R.id.item_container);
        headerLayout = findViewById(R.id.itemHeader);
        arrowIcon = findViewById(R.id.arrowIcon);
        arrowIcon.setImageDrawable(expanded ? expandedIcon : collapsedIcon);

        headerLayout.setOnClickListener(this);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.NBIExpandableView);
        a.getInt(4, 8);
        // Falls back to 300 ms, alpha 0.7 and the built-in icons when the attributes are absent.
        animDuration = a.getInt(R.styleable.NBIExpandableView_nbi_export_animation_duration, 300);
        contentAlpha = a.getFloat(R.styleable.NBIExpandableView_nbi_export_alpha, 0.7f);
        expandedIcon = a.getDrawable(R.styleable.NBIExpandableView_nbi_export_indicator_expanded);
        collapsedIcon = a.getDrawable(R.styleable.NBIExpandableView_nbi_export_indicator_collapsed);

        if (null == expandedIcon) {
            expandedIcon = ContextCompat.getDrawable(getContext(), R.mipmap.icon_expand);
        }
        if (null == collapsedIcon) {
            collapsedIcon = ContextCompat.getDrawable(getContext(), R.drawable.nbi_image_row_colls);
        }

        a.recycle();

        // enforces vertical orientation
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.VISIBLE);
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public LinearLayout getListContentView() {
        return listContainer;
    }

    @Nullable
    public CharSequence getText() {
        return listContainer == null ? "" : "";
    }

    /**
     * Toggles the collapsed/expanded state
     */
    public void toggle() {
        animating = true;
        expanded = !expanded;
        arrowIcon.setImageDrawable(expanded ? expandedIcon : collapsedIcon);
        // Stores the new state under position only when a state map has been supplied.
        if (expandStates != null) {
            expandStates.put(position, expanded);
        }
        Animation animation;
        // Expanding returns to collapsedHeight, the height measured on first layout while
        // expanded. Collapsing subtracts the list's current height and adds contentHeight. For
        // example, a height of 400, a list of 300 and a contentHeight of 0 give a target of 100.
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + contentHeight - listContainer.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                NBIExpandableView.setViewAlpha(listContainer, contentAlpha);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation so fillAfter no longer holds it. The height
                // already written into the layout params remains.
                NBIExpandableView.this.clearAnimation();
                animating = false;
                if (null != expandListener) {
                    // The listener receives the list container, not this view.
                    expandListener.onExpandStateChanged(listContainer, expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        // Cancels any animation still running before starting the new one.
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the arrow is hidden.
        if (arrowIcon.getVisibility() == View.VISIBLE) {
            toggle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    /**
     * The special branch runs once, on the first measure while the view is not GONE. A view that
     * starts out GONE defers it until it is measured while visible.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // first time measure
        if (firstMeasure && getVisibility() != GONE) {
            firstMeasure = false;

            // measure without arrow icon
            arrowIcon.setVisibility(View.GONE);
            // contentHeight below reads the list's height from its last layout, not the size this
            // measure just computed.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // record contentView's height
            contentHeight = listContainer.getHeight();
            arrowIcon.setVisibility(View.VISIBLE);

            // measure again with arrow icon
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (expanded) {
                // Posted so that the difference is taken after layout has set the real heights.
                listContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        offsetHeight = getHeight() - listContainer.getHeight();
                    }
                });

                // Only a view that is expanded at first measure records collapsedHeight. One first
                // measured while collapsed keeps it at 0.
                collapsedHeight = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Set listener for getting callback event when expand state changed.
     *
     * @param listener The listener to be set.
     */
    public void setOnExpandStateChangeListener(@Nullable ExpandStateListener listener) {
        expandListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        // Throws IllegalArgumentException for horizontal, so the layout stays vertical.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Animates the target's layout height linearly between two pixel heights over animDuration,
     * which is read when the animation is constructed.
     */
    class ExpandAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;
        private final View target;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            // For example, a start of 400 and an end of 100 at interpolatedTime 0.5 give 250. The
            // cast truncates toward zero.
            final int newHeight =
                    (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // Skipped when contentAlpha is exactly 1. Otherwise alpha rises linearly from
            // contentAlpha to 1, for example from 0.7 at the start to 0.85 halfway.
            if (Float.compare(contentAlpha, 1.0f) != 0) {
                // Alpha animation
                NBIExpandableView.setViewAlpha(listContainer, contentAlpha + (interpolatedTime * (1.0f - contentAlpha)));
            }

            // Writes the height into the existing layout params and requests layout on every
            // frame, so the parent re-lays out this view as it shrinks or grows.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

}
