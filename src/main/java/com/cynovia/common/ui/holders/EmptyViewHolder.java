/*
 * Gathers the five widgets of an empty-state block (container, image, title, separator, message)
 * into final fields, so callers can fill or hide them without repeating lookups. Both constructors
 * read the same ids; only the search root differs.
 */
package com.cynovia.common.ui.holders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;

public class EmptyViewHolder {

    public final ViewGroup emptyLayout;
    public final ImageView imageView;
    public final MGTextView titleText;
    public final MGTextView emptyText;
    public final View separator;

    /**
     * Searches the whole activity content, so the layout must already be set. A missing id leaves
     * that field null rather than failing.
     */
    public EmptyViewHolder(Activity activity) {
        this.emptyLayout = (ViewGroup) activity.findViewById(AppResourceIds.empty_layout_container);
        this.imageView = (ImageView) activity.findViewById(AppResourceIds.empty_image_view);
        this.titleText = (MGTextView) activity.findViewById(AppResourceIds.empty_title);
        this.separator = activity.findViewById(AppResourceIds.empty_separator);
        this.emptyText = (MGTextView) activity.findViewById(AppResourceIds.empty_text);
    }

    /**
     * Searches only the given view's subtree, so each empty-state block on a screen can be bound
     * on its own; NewsHolder passes its news empty layout here.
     */
    public EmptyViewHolder(Activity activity, View view) {
        this.emptyLayout = (ViewGroup) view.findViewById(AppResourceIds.empty_layout_container);
        this.imageView = (ImageView) view.findViewById(AppResourceIds.empty_image_view);
        this.titleText = (MGTextView) view.findViewById(AppResourceIds.empty_title);
        this.separator = view.findViewById(AppResourceIds.empty_separator);
        this.emptyText = (MGTextView) view.findViewById(AppResourceIds.empty_text);
    }
}
