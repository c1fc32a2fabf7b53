package com.telnono.mgcommon.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ScrollView;

import com.telnono.mgcommon.util.listener.MGAnimListener;

/**
 * Utility class for all the common animations used along the {@link MGAnimListener} library
 */
public class MGAnimUtil {

    /**
     * Expands any view on a given rate of time
     *
     * @param view     the view to expand
     * @param interval the interval time
     * @param listener the listener where is the callback of events
     */
    public static void expand(final View view, final int interval, final MGAnimListener listener) {
        // No scroll container, so the scroll factor of 0 is never used.
        expand(view, interval, null, 0, listener);
    }

    /**
     * Expands any view on a given interval time and scrolls its parent on a different rate of time
     *
     * @param view            the view to expand
     * @param interval        the interval time
     * @param containerScroll the scrollview that is parent
     * @param scrollFactor    the factor for scrolling
     * @param listener        the listener where is the callback of events
     */
    public static void expand(final View view, int interval, final ScrollView containerScroll, final float scrollFactor, final MGAnimListener listener) {
        // Measures with unspecified height so the view reports its full content height before
        // being shrunk to 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Height 0 before becoming visible so the first frame does not show the view at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        // At interpolatedTime 1 the height becomes WRAP_CONTENT so later content changes still
        // resize it; before that, targetHeight 200 at 0.25 gives 50.
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Calculators the new height of the view
                final int newHeight = (interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);

                // Calculate the old height to check how much need to be scroll based on the scroll factor
                final int oldHeight = view.getLayoutParams().height;

                // And also scroll the parent if it's defined
                if (containerScroll != null && interpolatedTime != 1) {
                    // Scrolls by the growth since the last frame times the factor: 50 to 80 with
                    // factor 0.5 scrolls 15. Skipped on the last frame, where newHeight is
                    // WRAP_CONTENT.
                    containerScroll.scrollBy(0, (int) ((newHeight - oldHeight) * scrollFactor));
                }

                // Setup the layout with new height of the view and post the request
                view.getLayoutParams().height = newHeight;
                // Changing LayoutParams alone does not re-layout the view.
                view.requestLayout();
            }

            // Tells the framework this animation changes the view's size.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Setup a constant interval and register the listener
        a.setDuration(interval);

        // Parse the listener to android
        if (listener != null)
            a.setAnimationListener(convertToAnimationListener(listener));

        // Start the animation
        view.startAnimation(a);
    }

    /**
     * Hides a view on a given interval time
     *
     * @param view     the view to hide
     * @param interval the intervalt time
     * @param listener the listener for events callbacks
     */
    public static void collapse(final View view, int interval, final MGAnimListener listener) {
        // Uses the last measured height; a view never laid out gives 0 and does not shrink.
        final int initialHeight = view.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The last frame hides the view instead of setting 0; the height is left at
                    // the last interpolated value. Before that, 300 at 0.5 gives 150.
                    view.setVisibility(View.GONE);
                } else {
                    // Take the new height that needs to be set on the view
                    int newHeight = initialHeight - (int) (initialHeight * interpolatedTime);

                    // And set this param on the layout and post a new request
                    view.getLayoutParams().height = newHeight;
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Setup the duration of the interval
        a.setDuration(interval);

        // Convert the listener to the animation listener in case it's not null
        if (listener != null)
            a.setAnimationListener(convertToAnimationListener(listener));

        // Start the animation
        view.startAnimation(a);
    }

    /**
     * Rotates a view on a given interval time
     *
     * @param view     the view to rotate
     * @param from     from degrees
     * @param to       to degrees
     * @param interval the time
     * @param listener the listener for the app callbacks
     */
    public static void rotate(final View view, int from, int to, int interval, final MGAnimListener listener) {
        // Rotates to the absolute angle "to"; ViewPropertyAnimator starts on its own. A null
        // listener leaves any earlier listener on this view's animator in place.
        ViewPropertyAnimator animator = view.animate()
                .rotation(to)
                .setDuration(interval);

        // Set the listener for the animator
        if (listener != null)
            animator.setListener(convertToAnimatorListener(listener));
    }

    /**
     * Translates a view on the X axis on a given interval time
     *
     * @param view     the view to translate
     * @param from     from start position
     * @param to       to final position
     * @param interval the interval time
     * @param listener listener for callbacks of animations
     * @return the animator that holds the translation
     */
    public static ViewPropertyAnimator translateX(final View view, float from, float to, int interval, final MGAnimListener listener) {
        // x() targets the absolute position in the parent, not an offset. Returned so the caller
        // can cancel or chain.
        ViewPropertyAnimator animator = view.animate()
                .x(to)
                .setDuration(interval);

        // Setup the animation listener
        if (listener != null)
            animator.setListener(convertToAnimatorListener(listener));

        return animator;
    }

    /**
     * Translates a view on the Y axis on a given interval time
     *
     * @param view     the view to translate
     * @param from     from start position
     * @param to       to final position
     * @param interval the interval time
     * @param listener listener for callbacks of animations
     * @return the animator that holds the translation
     */
    public static ViewPropertyAnimator translateY(final View view, float from, float to, int interval, final MGAnimListener listener) {
        // y() targets the absolute position in the parent, not an offset.
        ViewPropertyAnimator animator = view.animate()
                .y(to)
                .setDuration(interval);

        // Setup the listener
        if (listener != null)
            animator.setListener(convertToAnimatorListener(listener));

        return animator;
    }

    /**
     * Fades out and in any view, each step taking interval / 2. You can not cancel any
     * motion by now.
     *
     * @param view     the view to animate
     * @param interval the interval time
     * @param listener the listener for events callbacks
     */
    public static void fadeOutIn(View view, int interval, final MGAnimListener listener) {
        // Integer halving: interval 301 gives 150 ms per step. Both steps go from the current
        // alpha to the target.
        ObjectAnimator alphaFadeOut = ObjectAnimator.ofFloat(view, "alpha", 0).setDuration(interval / 2);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1).setDuration(interval / 2);

        AnimatorSet animatorSet = new AnimatorSet();
        // The fade in starts only after the fade out ends.
        animatorSet.play(alphaFadeOut).before(fadeIn);
        // On the set, start and end fire once for the whole sequence.
        if (listener != null)
            animatorSet.addListener(convertToAnimatorListener(listener));
        animatorSet.start();
    }

    /**
     * Fades out a view on a given interval time
     *
     * @param view     the view that will be animated
     * @param interval the interval time
     * @param listener listener for the events callbacks
     */
    public static void fadeOut(View view, int interval, final MGAnimListener listener) {
        // Takes half the given interval: 400 gives 200 ms.
        ObjectAnimator alphaFadeOut = ObjectAnimator.ofFloat(view, "alpha", 0).setDuration(interval / 2);
        if (listener != null)
            alphaFadeOut.addListener(convertToAnimatorListener(listener));
        alphaFadeOut.start();
    }

    /**
     * Fades in any view on a given interval time
     *
     * @param view     the view to fade in
     * @param interval the intercal time
     * @param listener the listener for events callbacks
     */
    public static void fadeIn(View view, int interval, final MGAnimListener listener) {
        // Also half the given interval, like fadeOut.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1).setDuration(interval / 2);
        if (listener != null)
            fadeIn.addListener(convertToAnimatorListener(listener));
        fadeIn.start();
    }

    /**
     * Convert the listener from the mgcommon to the android animations listener
     *
     * @param listener the mgcommon listener
     * @return a animation listener type for android
     */
    private static Animation.AnimationListener convertToAnimationListener(final MGAnimListener listener) {
        return new Animation.AnimationListener()

        {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimStart();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listener.onAnimRepeat();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimEnd();
            }
        };
    }

    /**
     * Convert the callback from mgcommon into the android animator listener. Be aware that not all callbacks needs to have a correspondence, this is left to be developed
     * in case is needed to get this call back.
     *
     * @param listener the bridge listener that needs to be converted
     * @return a android listener of type animator
     */
    private static Animator.AnimatorListener convertToAnimatorListener(final MGAnimListener listener) {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                listener.onAnimStart();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onAnimEnd();
            }

            // Cancel is not forwarded, but a cancelled Animator still calls onAnimationEnd, so
            // onAnimEnd fires.
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                listener.onAnimRepeat();
            }
        };
    }
}
