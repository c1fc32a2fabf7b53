/*
 * Looks up the motorist card's child views once from a given view and keeps them in final public
 * fields, so callers reuse these references instead of searching the tree again.
 */
package com.telnono.lubesphoenix.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.sitibv.lubematch.R;

/**
 * Container for the views on the motorist card
 *
 */
public class MotoristCardViews {

	/**
	 * Root of the motorist card, found by its own container id.
	 */
	public final ViewGroup container;
	public final PhoenixImageView image;
	public final LinearLayout titleContainer;
	public final LinearLayout titleViewContainer;
	public final MGTextView titleView;
	public final MGTextView textView;

	public MotoristCardViews(View view) {
			// findViewById returns null for an id that is absent from the tree, which leaves that
			// field null, while a view of another class makes the cast throw ClassCastException.
			container = (ViewGroup) view.findViewById(R.id.card_for_motorist_container);
			image = (PhoenixImageView) view.findViewById(R.id.card_image_view);
			titleContainer = (LinearLayout) view.findViewById(R.id.card_title_container);
			titleViewContainer = (LinearLayout) view.findViewById(R.id.card_title_view_container);
			titleView = (MGTextView) view.findViewById(R.id.card_title_view);
			textView = (MGTextView) view.findViewById(R.id.card_text_view);
	 }
}
