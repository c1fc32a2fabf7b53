package com.telnono.mgcommon.util.listener;

/**
 * Callbacks following an animation's lifecycle: start, each repeat, and end.
 */
public interface MGAnimListener {

    /**
     * Triggered on start animation
     */
    void onAnimStart();

    /**
     * Triggered on end animation
     */
    void onAnimEnd();

    /**
     * Triggered on repeat animation
     */
    void onAnimRepeat();

}
