/*
 * Holds the widgets of a no-internet message block: image, header, warning row, title, separator
 * and body text.
 */
package com.cynovia.common.ui.holders;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;

public class NoInternetHolder {
    public final ImageView     imageView;
    public final MGTextView headerText;
    public final LinearLayout warningLayout;
    public final MGTextView titleText;
    public final View        separator;
    public final MGTextView bodyText;
    
    /**
     * Every lookup is scoped to the passed view, so callers can pass just the block's container,
     * as NewsHolder does. A missing id leaves its field null without failing here.
     */
    public NoInternetHolder(Activity activity, View fragmentView) {
        imageView = (ImageView) fragmentView.findViewById(AppResourceIds.no_internet_image_view);
        
        headerText = (MGTextView) fragmentView.findViewById(AppResourceIds.no_internet_header);
        warningLayout = (LinearLayout) fragmentView.findViewById(AppResourceIds.no_internet_warning);
        titleText = (MGTextView) fragmentView.findViewById(AppResourceIds.no_internet_title);
        separator = fragmentView.findViewById(AppResourceIds.no_internet_separator);
        bodyText = (MGTextView) fragmentView.findViewById(AppResourceIds.no_internet_text);
    }
}
