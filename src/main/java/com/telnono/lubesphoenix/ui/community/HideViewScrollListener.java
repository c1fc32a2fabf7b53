/*
 * Slides a target view out of sight while an AbsListView scrolls and brings it back, either
 * downward past the container's bottom or upward past its top, depending on hideToBottom. While
 * the first visible item stays the same, onScroll moves the target by the first row's pixel delta.
 * When that item changes, only a fling moves the target, fully hidden or fully shown in one step.
 * When scrolling stops, onScrollStateChanged snaps a partly moved target to either end with a 200
 * ms animation. Every position is measured from initialY, the target's resting Y, and each move
 * first cancels the running animator.
 */
package com.telnono.lubesphoenix.ui.community;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;

import com.telnono.mgcommon.util.MGAnimUtil;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.util.ViewUtils;

/**
 * ScrollListener
 */
public class HideViewScrollListener implements AbsListView.OnScrollListener
{
    /**
     * Its bottom or top edge, plus one target height, is the farthest point the target is pushed
     * to when hidden.
     */
    private View container;

    /**
     * The view that is slid away and back by changing its Y.
     */
    private View target;

    /**
     * The first visible position and that row's top, both from the previous onScroll; comparing
     * against them gives the scroll direction and the pixel delta.
     */
    private int lastFirstItem;

    private int lastTop;

    /**
     * Resting Y of the target when shown. It is a Float so that every move can be skipped while it
     * is null.
     */
    private Float initialY;

    /**
     * Last state passed to onScrollStateChanged; onScroll reads it so that it reacts to a change
     * of first item only during a fling.
     */
    private int scrollState;

    private boolean hideToBottom;

    /**
     * The running show or hide animation. It is canceled before any other move so that the two do
     * not fight over the target's Y.
     */
    private ViewPropertyAnimator animator;

    public HideViewScrollListener(View container, View target, boolean hideToBottom)
    {
        this.container = container;
        this.target = target;
        this.hideToBottom = hideToBottom;
        // Read now and read again in the Runnable handed to ViewUtils.runOnGlobalLayout, so the
        // value taken after layout replaces this early one.
        initialY = target.getY();
        ViewUtils.runOnGlobalLayout(target, new Runnable() {
            @Override
            public void run()
            {
                initialY = target.getY();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // When scrolling stops, a target left between positions is snapped. If it moved less than
        // half its height it goes back to initialY; if it moved half or more it finishes hiding.
        // Example with hideToBottom, initialY 1000 and height 100: Y 1030 animates back to 1000,
        // and Y 1060 animates to the bottom limit. Height / 2 is integer division.
        if (scrollState == SCROLL_STATE_IDLE)
        {
            float currentY = target.getY();
            if (hideToBottom && initialY != null && currentY > initialY && currentY < initialY + target.getHeight() / 2)
            {
                showViewAnimated();
            }
            else if (hideToBottom && initialY != null && currentY >= initialY + target.getHeight() / 2 && currentY < container.getBottom() + target.getHeight())
            {
                hideViewAnimated();
            }
            else if (!hideToBottom && initialY != null && currentY < initialY && currentY > initialY - target.getHeight() / 2)
            {
                showViewAnimated();
            }
            else if (!isAtTop(view) && !hideToBottom && initialY != null && currentY <= initialY - target.getHeight() / 2 && currentY > container.getTop() - target.getHeight())
            {
                hideViewAnimated();
            }
        }
        // Stored after the snap logic, so onScroll sees the new state from the next scroll event
        // on.
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstItem, int visibleItemCount, int totalItemCount)
    {
        // Child 0 is the first visible row. With no rows there is nothing to measure, and the
        // recorded position is left unchanged.
        View v = view.getChildAt(0);
        if (v != null)
        {
            int top = v.getTop();
            // Positive when the content moves up: a top going from 0 to -10 gives 10.
            int diffInScroll = (lastTop - top);
            // At the list start, with the first row flush with the top, the target is put back at
            // initialY.
            if (isAtTop(view) && top == 0)
            {
                showView();
            }
            else if (firstItem > lastFirstItem)
            {
                //if going down
                if(scrollState == SCROLL_STATE_FLING)
                {
                    // Once the first item changes, lastTop belongs to a different row, so no pixel
                    // delta is used; a fling hides the target fully going down and shows it fully
                    // going up.
                    hideView();
                }
            }
            else if (firstItem < lastFirstItem)
            {
                //if going up
                if(scrollState == SCROLL_STATE_FLING) {
                    showView();
                }
            }
            else
            {
                // Same first row, so the delta follows the finger. For upward hiding the delta is
                // negated, so content moving up 10 px moves the target up 10 px instead of down.
                if (!hideToBottom)
                {
                    diffInScroll = -diffInScroll;
                }
                changeViewPosition(diffInScroll);
            }
            // Recorded on every event that has a row, including the show and fling branches, so
            // the next delta starts from here.
            lastFirstItem = firstItem;
            lastTop = top;
        }
    }

    private boolean isAtTop(AbsListView listView)
    {
        // Only the last recorded first visible item is checked
        return lastFirstItem == 0;
    }

    /**
     * Moves the target by delta pixels, clamped between initialY and the hidden limit. Example
     * with hideToBottom, initialY 1000, container bottom 1200 and height 100: the limit is 1300,
     * so Y 1290 plus 20 becomes 1300, and Y 1005 minus 10 becomes 1000. Does nothing while
     * initialY is null.
     */
    private void changeViewPosition(int delta)
    {
        if (initialY != null)
        {
            if (animator != null)
            {
                // Canceled first so that a running animation does not keep moving the target after
                // setY.
                animator.cancel();
            }
            float newY = target.getY() + delta;
            if ((hideToBottom && newY < initialY) || (!hideToBottom && newY > initialY))
            {
                newY = initialY;
            }
            else if (hideToBottom && newY > container.getBottom() + target.getHeight())
            {
                newY = container.getBottom() + target.getHeight();
            }
            else if (!hideToBottom && newY < container.getTop() - target.getHeight())
            {
                newY = container.getTop() - target.getHeight();
            }
            if(!hideToBottom) MGLog.d("HideViewScrollListener", "changeViewPosition(): delta=" + delta + " oldY=" + target.getY() + " newY=" + newY + " / initialY=" + initialY);
            target.setY(newY);
        }
    }

    protected void hideView()
    {
        MGLog.d("HideViewScrollListener", "hideView()");
        if(animator != null)
        {
            animator.cancel();
        }
        // A full height step; changeViewPosition clamps it to the hidden limit.
        changeViewPosition(hideToBottom ? target.getHeight() : -target.getHeight());
    }

    protected void showView()
    {
        MGLog.d("HideViewScrollListener", "showView() - initialY=" + initialY.floatValue() + " top=" + target.getY());
        if(animator != null)
        {
            animator.cancel();
        }
        // The delta is initialY minus the current Y, cut to whole pixels by the int cast, so the
        // target lands on its resting place.
        changeViewPosition((int) (initialY - target.getY()));
    }

    protected void hideViewAnimated()
    {
        MGLog.d("HideViewScrollListener", "hideViewAnimated()");
        if(animator != null)
        {
            animator.cancel();
        }
        if(initialY != null)
        {
            if(hideToBottom)
            {
                // 200 ms to the same hidden limit that changeViewPosition clamps to.
                animator = MGAnimUtil.translateY(target, target.getY(), container.getBottom() + target.getHeight(), 200, null);
            }
            else
            {
                // Upward, the end point is one target height above the container's Y.
                animator = MGAnimUtil.translateY(target, target.getY(), container.getY() - target.getHeight(), 200, null);
            }
        }
    }

    protected void showViewAnimated()
    {
        MGLog.d("HideViewScrollListener", "showViewAnimated()");
        if(animator != null)
        {
            animator.cancel();
        }
        if(initialY != null)
        {
            // Animates back to initialY over 200 ms from wherever the target is now, whether
            // hidden or half moved.
            animator = MGAnimUtil.translateY(target, target.getY(), initialY, 200, null);
        }
    }
}
