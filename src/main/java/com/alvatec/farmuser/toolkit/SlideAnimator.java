/*
 * Shows or hides a view by sliding it from or toward one edge while fading it. slideIn and
 * slideOut build a translation for the given direction and pair it with an alpha fade in an
 * AnimationSet that shares the duration and the decelerating interpolator, then start the set on
 * the view. When animated is false they skip the animation and only set the final visibility. Both
 * return the translation part, or null when the view is null or animated is false.
 */
package com.alvatec.farmuser.toolkit;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;

public class SlideAnimator extends QMUIViewHelper {
    @Nullable
    public static TranslateAnimation slideIn(final View view, int duration,
            Animation.AnimationListener listener, boolean animated,
            QMUIDirection orientation) {
        // A null view returns null before any other work is done.
        if (view == null) {
            return null;
        }
        TranslateAnimation translateAnimation = null;
        if (animated) {
            // Offsets are fractions of the view's own size. The start point lies one full width or
            // height past the edge named first in the direction, and the end point is the view's
            // resting place, so TOP_TO_BOTTOM starts at Y -1.0, one height above, and ends at 0.
            switch (orientation) {
                case TOP_TO_BOTTOM:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    break;
                case BOTTOM_TO_TOP:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    break;
                case LEFT_TO_RIGHT:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    break;
                case RIGHT_TO_LEFT:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    break;
                default:
                    break;
            }
            translateAnimation.setInterpolator(new DecelerateInterpolator());
            translateAnimation.setDuration(duration);
            // Fill-after keeps the final transform once the run ends. The caller's listener, if
            // there is one, is attached to the translation and not to the set.
            translateAnimation.setFillAfter(true);
            if (listener != null) {
                translateAnimation.setAnimationListener(listener);
            }

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            // The true argument makes the children share the set's interpolator; the set also gets
            // the same duration and fill-after.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(duration);
            animationSet.setFillAfter(true);


            // Visibility is set before the start so the view is drawn while it slides and fades
            // in.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animationSet);
        } else {
            // Clears any animation still attached to the view, then shows the view at once.
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
        }
        // Returns the translation part, not the set that actually runs.
        return translateAnimation;
    }

    @Nullable
    public static TranslateAnimation slideOut(final View view, int duration,
            final Animation.AnimationListener listener, boolean animated,
            QMUIDirection orientation) {
        if (view == null) {
            return null;
        }
        TranslateAnimation translateAnimation = null;
        if (animated) {
            // Here the start is the resting place and the end lies one size past the edge named
            // last, e.g. TOP_TO_BOTTOM ends at Y 1.0, one height below.
            switch (orientation) {
                case TOP_TO_BOTTOM:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 1.0f);
                    break;
                case BOTTOM_TO_TOP:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, -1.0f);
                    break;
                case LEFT_TO_RIGHT:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    break;
                case RIGHT_TO_LEFT:
                    translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF, 0f);
                    break;
            }
            translateAnimation.setInterpolator(new DecelerateInterpolator());
            translateAnimation.setDuration(duration);
            // The wrapper sets the view to GONE when the translation ends, then forwards each
            // callback to the caller's listener when one was given.
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (null != listener) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                    if (null != listener) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (null != listener) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });


            // Fades from opaque to transparent while the slide runs.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(duration);
            animationSet.setFillAfter(true);
            view.startAnimation(animationSet);
        } else {
            // Without animation the view is hidden at once and no listener callback is made.
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }

        return translateAnimation;
    }
}
