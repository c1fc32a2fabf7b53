package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * View pager that, when dragged past its first or last page, lets the pages follow the finger a
 * little and springs them back on release, instead of stopping dead.
 */
public class BounceBackViewPager extends ViewPager {

    /**
     * Share of the overscrolled distance by which the pages follow the finger.
     */
    private static final float OVERSCROLL_RESISTANCE = 0.3f;
    /**
     * Longest shift, as a share of the pager width.
     */
    private static final float MAX_OVERSCROLL = 0.25f;
    private static final long BOUNCE_BACK_DURATION_MS = 250;

    private float lastMotionX;
    private float overscroll;
    private boolean overscrolling;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastMotionX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastMotionX;
                lastMotionX = ev.getX();
                if (overscrolling || isAtEdgeFor(dx)) {
                    float limit = getWidth() * MAX_OVERSCROLL;
                    float next = overscroll + dx * OVERSCROLL_RESISTANCE;
                    if (overscrolling && next * overscroll <= 0) {
                        // Dragged back past the resting point: the overscroll ends.
                        next = 0;
                    }
                    overscroll = Math.max(-limit, Math.min(limit, next));
                    overscrolling = overscroll != 0;
                    shiftPages(overscroll);
                    if (overscrolling) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscrolling) {
                    bounceBack();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * @param dx the finger's move; positive is to the right.
     * @return true when the move pulls past the first or the last page.
     */
    private boolean isAtEdgeFor(float dx) {
        if (getAdapter() == null || getAdapter().getCount() == 0) {
            return false;
        }
        int last = getAdapter().getCount() - 1;
        return (dx > 0 && getCurrentItem() == 0 && !canScrollHorizontally(-1))
                || (dx < 0 && getCurrentItem() == last && !canScrollHorizontally(1));
    }

    private void shiftPages(float translation) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(translation);
        }
    }

    private void bounceBack() {
        overscrolling = false;
        overscroll = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().translationX(0).setDuration(BOUNCE_BACK_DURATION_MS).start();
        }
    }
}
