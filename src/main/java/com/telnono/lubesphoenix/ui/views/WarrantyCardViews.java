/*
 * Holds the warranty card's child views, looked up once from a given view into final public
 * fields.
 */
package com.telnono.lubesphoenix.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.sitibv.lubematch.R;

/**
 * Container for the views on the warranty card
 *
 */
public class WarrantyCardViews {

  public final ViewGroup container;
  public final PhoenixImageView image;
  public final LinearLayout titleContainer;
  public final LinearLayout titleViewContainer;
  public final MGTextView titleView;
  public final MGTextView textView;

  public WarrantyCardViews(View view) {
    // Only the container and image ids differ from the motorist card; the title and text ids are
    // the same, so both holders work on layouts that use those ids.
    container = (ViewGroup) view.findViewById(R.id.card_for_warranty_container);
    image = (PhoenixImageView) view.findViewById(R.id.warranty_image);
    titleContainer = (LinearLayout) view.findViewById(R.id.card_title_container);
    titleViewContainer = (LinearLayout) view.findViewById(R.id.card_title_view_container);
    titleView = (MGTextView) view.findViewById(R.id.card_title_view);
    // Each cast fails with ClassCastException if the found view is of another class, and a missing
    // id leaves the field null.
    textView = (MGTextView) view.findViewById(R.id.card_text_view);
  }
}
