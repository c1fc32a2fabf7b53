package com.cynovia.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;

public class NoInternetViews {

    /**
     * Hide both views "no_internet_header" and "no_internet_warning" in the layout if any of them are present
     *
     * @param containerLayout
     */
    public static void hideNoInternet(View containerLayout) {

        // Either view may be missing from the layout. Each is hidden on its own.
        View header = containerLayout.findViewById(ResourceIds.AppResourceIds.no_internet_header);
        if(header != null) {
            header.setVisibility(View.GONE);
        }


        View warningView = containerLayout.findViewById(ResourceIds.AppResourceIds.no_internet_warning);
        if(warningView != null) {
            warningView.setVisibility(View.GONE);
        }
    }

    /**
     * Show Header to warn us that we have no internet
     *
     * @param containerLayout
     */
    public static void showNoInternetHeader(Activity activity, View containerLayout) {

        // When present, the header must be a TextView, or the cast throws.
        TextView header = (TextView) containerLayout.findViewById(ResourceIds.AppResourceIds.no_internet_header);

        if(header != null) {
            header.setText(T.dashboardCards.promptNoInternet);
            // Setting a listener makes the header clickable, so taps stop there instead of
            // reaching views underneath.
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Consumes the click
                }
            });
            header.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows warning view that blocks interaction
     *
     * @param containerLayout
     * @param noInternetText
     */
    public static void showNoInternetWarning(Activity activity, View containerLayout, String noInternetText) {

        View warningView = containerLayout.findViewById(ResourceIds.AppResourceIds.no_internet_warning);
        if(warningView != null) {
            // When the warning view exists, the layout must also contain the image, title and text
            // views, or setting them throws.
            ImageView imageView = (ImageView) containerLayout.findViewById(ResourceIds.AppResourceIds.no_internet_image_view);
            TextView titleTextView = (TextView) containerLayout.findViewById(ResourceIds.AppResourceIds.no_internet_title);
            TextView contentTextView = (TextView) containerLayout.findViewById(ResourceIds.AppResourceIds.no_internet_text);


            // Inject request view info
            imageView.setImageResource(ResourceIds.DrawableIds.no_connection_icon);
            titleTextView.setText(T.generalAlerts.alertNoInternet);
            contentTextView.setText(noInternetText);
            // Same reason as the header: the listener makes the warning take every tap over the
            // blocked content.
            warningView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Consumes the click so the views below do not get it
                }
            });
            warningView.setVisibility(View.VISIBLE);

            // Keeps the keyboard from staying open over a screen that no longer accepts input.
            hideKeyboard(activity);
        }
    }

    private static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        // Only hide when a view currently has focus
        if (imm != null && view != null)
        {
            // Flag 0 requests no special hiding behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

}
