package com.cynovia.common.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Called for each view of a hierarchy.
     */
    public interface ViewVisitor {
        void visit(View view);
    }

    /**
     * Runs the task once, after the next layout of the view, when its size is known.
     */
    public static void runOnGlobalLayout(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    /**
     * Makes the view react to touches in an area the factor times its size, around the same
     * centre. The area is handed to the parent as its touch delegate once the view is laid out.
     */
    public static void expandTouchArea(final View view, final float factor) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect area = new Rect();
                view.getHitRect(area);
                int extraWidth = Math.round(area.width() * (factor - 1) / 2);
                int extraHeight = Math.round(area.height() * (factor - 1) / 2);
                area.left -= extraWidth;
                area.right += extraWidth;
                area.top -= extraHeight;
                area.bottom += extraHeight;
                parent.setTouchDelegate(new TouchDelegate(area, view));
            }
        });
    }

    /**
     * @return View.VISIBLE for true, View.GONE for false or null.
     */
    public static int visibilityFromBoolean(Boolean visible) {
        return visible != null && visible ? View.VISIBLE : View.GONE;
    }

    /**
     * Visits the view and then, depth first, every view inside it.
     */
    public static void visitViews(View view, ViewVisitor visitor) {
        visitor.visit(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visitViews(group.getChildAt(i), visitor);
            }
        }
    }
}
