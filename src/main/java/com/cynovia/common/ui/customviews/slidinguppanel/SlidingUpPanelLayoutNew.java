package com.cynovia.common.ui.customviews.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.R;

/**
 * Layout of two children: the main view and, above its bottom edge, a panel that the user slides
 * up over it. Collapsed, only the top panelHeight pixels of the panel show; expanded, the whole
 * panel shows. The panel is dragged by its drag view (the whole panel when none is set) and a tap
 * on the drag view expands or collapses it.
 * <p>
 * The slide offset reported to the listener is 0 when the panel is expanded and 1 when it is
 * collapsed.
 */
public class SlidingUpPanelLayoutNew extends ViewGroup {

    /**
     * Listener of the panel's movement.
     */
    public interface PanelSlideListener {
        /**
         * @param panel the panel.
         * @param slideOffset 0 when expanded, 1 when collapsed.
         */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        /**
         * The panel came to rest between collapsed and expanded.
         */
        void onPanelAnchored(View panel);
    }

    /**
     * A listener that does nothing, to override only the callbacks needed.
     */
    public static class SimplePanelSlideListener implements PanelSlideListener {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override
        public void onPanelCollapsed(View panel) {
        }

        @Override
        public void onPanelExpanded(View panel) {
        }

        @Override
        public void onPanelAnchored(View panel) {
        }
    }

    /**
     * Lets the owner exclude points from the drag view: a touch where this returns true neither
     * drags nor toggles the panel, so it reaches the view under it.
     */
    public interface DragViewUnderOverride {
        /**
         * @param x x in this layout's coordinates.
         * @param y y in this layout's coordinates.
         */
        boolean isOverrideDragView(int x, int y);
    }

    private enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, DRAGGING
    }

    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    private static final int DEFAULT_SHADOW_HEIGHT_DP = 4;
    private static final int MIN_FLING_VELOCITY_DP = 400;

    /**
     * See {@link DragViewUnderOverride}; null for none.
     */
    public DragViewUnderOverride dragViewUnderOverride;

    private int panelHeight;
    private int shadowHeight;
    private Drawable shadowDrawable;
    private boolean overlayed;
    private boolean slidingEnabled = true;

    private int dragViewResId;
    private View dragView;
    private View scrollView;
    private View mainView;
    private View slideableView;

    private PanelState state = PanelState.COLLAPSED;
    /**
     * 0 expanded, 1 collapsed.
     */
    private float slideOffset = 1f;
    private int slideRange;

    private boolean unableToDrag;
    private boolean touchOnScrollView;
    private float initialMotionX;
    private float initialMotionY;

    private PanelSlideListener panelSlideListener;
    private final ViewDragHelper dragHelper;

    public SlidingUpPanelLayoutNew(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayoutNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        shadowHeight = (int) (DEFAULT_SHADOW_HEIGHT_DP * density + 0.5f);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
            panelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_panelHeight, panelHeight);
            shadowHeight = a.getDimensionPixelSize(R.styleable.SlidingUpPanelLayout_shadowHeight, shadowHeight);
            dragViewResId = a.getResourceId(R.styleable.SlidingUpPanelLayout_dragView, View.NO_ID);
            overlayed = a.getBoolean(R.styleable.SlidingUpPanelLayout_overlay, false);
            a.recycle();
        }
        setWillNotDraw(false);
        dragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY_DP * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (dragViewResId != View.NO_ID) {
            dragView = findViewById(dragViewResId);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Settings
    // ------------------------------------------------------------------------------------------

    /**
     * Sets the height of the panel part that shows when collapsed.
     */
    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    /**
     * Sets the drawable drawn just above the panel.
     */
    public void setShadowDrawable(Drawable drawable) {
        shadowDrawable = drawable;
        invalidate();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    /**
     * When false the user can't drag or tap the panel open or closed; expandPane and collapsePane
     * still move it.
     */
    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /**
     * When true the main view takes the whole height and the collapsed panel lies over its bottom;
     * otherwise the main view stops above the collapsed panel.
     */
    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
        requestLayout();
    }

    /**
     * Sets the scrollable view inside the panel. A drag that starts on it moves the panel only when
     * it goes down while the view is scrolled to its top; otherwise the view scrolls.
     */
    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    // ------------------------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------------------------

    public boolean isExpanded() {
        return state == PanelState.EXPANDED;
    }

    /**
     * @return true when no drag or settle of the panel is going on.
     */
    public boolean isDragIdle() {
        return dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE;
    }

    /**
     * Slides the panel to its collapsed position.
     *
     * @return true if the panel moves (or is put) there.
     */
    public boolean collapsePane() {
        return slideTo(1f);
    }

    /**
     * Slides the panel to its expanded position.
     *
     * @return true if the panel moves (or is put) there.
     */
    public boolean expandPane() {
        return slideTo(0f);
    }

    /**
     * Tells whether the point of this layout lies on the given view.
     *
     * @param view a view inside this layout.
     * @param x x in this layout's coordinates.
     * @param y y in this layout's coordinates.
     */
    public boolean isViewUnder(View view, int x, int y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int[] parentLocation = new int[2];
        getLocationOnScreen(parentLocation);
        int screenX = parentLocation[0] + x;
        int screenY = parentLocation[1] + y;
        return screenX >= viewLocation[0] && screenX < viewLocation[0] + view.getWidth()
                && screenY >= viewLocation[1] && screenY < viewLocation[1] + view.getHeight();
    }

    private boolean isDragViewUnder(int x, int y) {
        if (dragViewUnderOverride != null && dragViewUnderOverride.isOverrideDragView(x, y)) {
            return false;
        }
        return isViewUnder(dragView != null ? dragView : slideableView, x, y);
    }

    // ------------------------------------------------------------------------------------------
    // Positions
    // ------------------------------------------------------------------------------------------

    private int getExpandedTop() {
        int bottom = getMeasuredHeight() - getPaddingBottom();
        return slideableView == null ? bottom : bottom - slideableView.getMeasuredHeight();
    }

    private int getCollapsedTop() {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight;
    }

    private int getTopForOffset(float offset) {
        return getExpandedTop() + (int) (offset * slideRange);
    }

    private boolean slideTo(float offset) {
        if (slideableView == null && getChildCount() == 2) {
            slideableView = getChildAt(1);
        }
        if (slideableView == null) {
            return false;
        }
        if (!ViewCompat.isLaidOut(this) || slideRange <= 0) {
            // Not laid out yet: the panel is put in place at the next layout.
            setOffsetAndSettle(offset);
            requestLayout();
            return true;
        }
        int top = getTopForOffset(offset);
        if (dragHelper.smoothSlideViewTo(slideableView, slideableView.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        // Already there.
        setOffsetAndSettle(offset);
        return true;
    }

    private void setOffsetAndSettle(float offset) {
        slideOffset = offset;
        dispatchOnPanelSlide();
        updateRestState();
    }

    private void updateRestState() {
        PanelState newState;
        if (slideOffset <= 0f) {
            newState = PanelState.EXPANDED;
        } else if (slideOffset >= 1f) {
            newState = PanelState.COLLAPSED;
        } else {
            newState = PanelState.ANCHORED;
        }
        if (newState == state) {
            return;
        }
        state = newState;
        if (panelSlideListener != null && slideableView != null) {
            switch (newState) {
                case EXPANDED:
                    panelSlideListener.onPanelExpanded(slideableView);
                    break;
                case COLLAPSED:
                    panelSlideListener.onPanelCollapsed(slideableView);
                    break;
                default:
                    panelSlideListener.onPanelAnchored(slideableView);
                    break;
            }
        }
    }

    private void dispatchOnPanelSlide() {
        if (panelSlideListener != null && slideableView != null) {
            panelSlideListener.onPanelSlide(slideableView, slideOffset);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Measure and layout
    // ------------------------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() != 2) {
            throw new IllegalStateException("SlidingUpPanelLayout needs exactly two children: the main view and the panel");
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);

        mainView = getChildAt(0);
        slideableView = getChildAt(1);

        int width = widthSize - getPaddingLeft() - getPaddingRight();
        int height = heightSize - getPaddingTop() - getPaddingBottom();

        if (mainView.getVisibility() != GONE) {
            int mainHeight = overlayed ? height : Math.max(0, height - panelHeight);
            mainView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
        }
        if (slideableView.getVisibility() != GONE) {
            LayoutParams lp = slideableView.getLayoutParams();
            int panelSpec;
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                panelSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                panelSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            slideableView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), panelSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mainView != null && mainView.getVisibility() != GONE) {
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
        if (slideableView != null && slideableView.getVisibility() != GONE) {
            slideRange = Math.max(0, slideableView.getMeasuredHeight() - panelHeight);
            int panelTop = getTopForOffset(slideOffset);
            slideableView.layout(left, panelTop, left + slideableView.getMeasuredWidth(), panelTop + slideableView.getMeasuredHeight());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (shadowDrawable != null && slideableView != null && slideableView.getVisibility() == VISIBLE) {
            int top = slideableView.getTop();
            shadowDrawable.setBounds(slideableView.getLeft(), top - shadowHeight, slideableView.getRight(), top);
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Touch
    // ------------------------------------------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!slidingEnabled || slideableView == null) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionX = x;
            initialMotionY = y;
            touchOnScrollView = scrollView != null && isExpanded() && isViewUnder(scrollView, (int) x, (int) y)
                    && (dragViewUnderOverride == null || !dragViewUnderOverride.isOverrideDragView((int) x, (int) y));
            unableToDrag = !touchOnScrollView && !isDragViewUnder((int) x, (int) y);
            if (unableToDrag) {
                return false;
            }
        } else if (unableToDrag) {
            return false;
        } else if (action == MotionEvent.ACTION_MOVE && touchOnScrollView) {
            float dy = y - initialMotionY;
            if (dy <= 0 || scrollView.canScrollVertically(-1)) {
                // The scroll view scrolls; the panel stays.
                return false;
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || slideableView == null) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        int action = ev.getActionMasked();
        float x = ev.getX();
        float y = ev.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            initialMotionX = x;
            initialMotionY = y;
            // Only a touch on the drag view is followed further.
            return isDragViewUnder((int) x, (int) y);
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = x - initialMotionX;
            float dy = y - initialMotionY;
            int slop = dragHelper.getTouchSlop();
            if (dx * dx + dy * dy < slop * slop && isDragViewUnder((int) x, (int) y)) {
                // A tap on the drag view toggles the panel.
                playSoundEffect(SoundEffectConstants.CLICK);
                if (isExpanded()) {
                    collapsePane();
                } else {
                    expandPane();
                }
            }
        }
        return true;
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !unableToDrag && child == slideableView;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_IDLE && slideableView != null) {
                slideOffset = slideRange <= 0 ? slideOffset
                        : (float) (slideableView.getTop() - getExpandedTop()) / slideRange;
                updateRestState();
            } else if (dragState == ViewDragHelper.STATE_DRAGGING) {
                state = PanelState.DRAGGING;
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (slideRange > 0) {
                slideOffset = (float) (top - getExpandedTop()) / slideRange;
            }
            dispatchOnPanelSlide();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top;
            if (yvel > 0 || (yvel == 0 && slideOffset > 0.5f)) {
                top = getCollapsedTop();
            } else {
                top = getExpandedTop();
            }
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return slideRange;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            int topBound = getExpandedTop();
            int bottomBound = getCollapsedTop();
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }
    }
}
