package com.cynovia.common.ui.common;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for list screens. Subclasses implement onItemClicked, which receives every
 * click the list reports.
 */
public abstract class ItemClickHandler implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onItemClicked(parent, view, position, id);
	}

	/**
	 * Called for each item click.
	 *
	 * @param parent The AdapterView where the click happened
	 * @param view The view within the AdapterView that was clicked
	 * @param position The position of the view in the adapter
	 * @param id The row id of the item that was clicked
	 */
	public abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);
}
