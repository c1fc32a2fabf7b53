package com.cynovia.common.ui.home.animations;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch event listener to decipher the touch events to detect tap, drag and release.
 */
public abstract class TouchGestureListener implements View.OnTouchListener {

    private float downX;
    private float downY;
    /**
     * This is measured in pixels, since getX/getY are pixel coordinates.
     */
    private final float touchSlop = 10;
    private boolean mayBeTap;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer-index bits, so multi-touch variants map to their base action.
        switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mayBeTap = true;
                onDown(event);
                break;
            case MotionEvent.ACTION_UP:
                if (mayBeTap) {
                    onTap(event);
                } else {
                    onRelease(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger leaves 10 px of the down point on either axis, the gesture can
                // no longer become a tap. onDrag still fires for every move, including those
                // within the slop.
                if (mayBeTap && (Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop)) {
                    mayBeTap = false;
                }
                onDrag(event);
                break;
            default:
                break;
        }
        // Every event is consumed, including DOWN, so the later MOVE and UP events reach this
        // listener. CANCEL triggers neither onTap nor onRelease.
        return true;
    }

    /**
     * Called when the touch is released after a drag.
     *
     * @param event touch event.
     */
    public abstract void onRelease(MotionEvent event);

    /**
     * Called when dragging.
     *
     * @param event touch event.
     */
    public abstract void onDrag(MotionEvent event);

    /**
     * Called when a tap is begins.
     *
     * @param event the event.
     */
    public abstract void onDown(MotionEvent event);

    /**
     * Called when the tap is done.
     *
     * @param event the event.
     */
    public abstract void onTap(MotionEvent event);

}
