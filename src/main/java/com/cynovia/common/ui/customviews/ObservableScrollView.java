package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that reports its scrolling to a listener and whose scrolling by touch can be switched
 * off.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Listener of the scrolling.
     */
    public interface ScrollViewListener {
        /**
         * Called on every change of the scroll position.
         */
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

        /**
         * Called once the scroll position has stopped changing after a scroll.
         */
        void onEndScroll();
    }

    /**
     * Time without scroll change after which a scroll counts as ended.
     */
    private static final long END_SCROLL_DELAY_MS = 100;

    private ScrollViewListener scrollViewListener;
    private boolean scrollEnabled = true;

    private final Runnable endScrollCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onEndScroll();
            }
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * When false, touches don't scroll the view (setScrollY still does).
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        removeCallbacks(endScrollCheck);
        postDelayed(endScrollCheck, END_SCROLL_DELAY_MS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(endScrollCheck);
        super.onDetachedFromWindow();
    }
}
