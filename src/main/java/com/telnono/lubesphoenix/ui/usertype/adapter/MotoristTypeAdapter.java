/*
 * Feeds a list of MotoristType items into a ListView, one checkable text row per item. The caller
 * hands over the list through setItems, and getView reuses rows through a ViewHolder kept in each
 * row's tag. Each row's check state and text color follow the item's selected flag.
 */
package com.telnono.lubesphoenix.ui.usertype.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.cynovia.common.model.global.MotoristType;
import com.cynovia.sitibv.lubematch.R;

import java.util.List;

public class MotoristTypeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MotoristType> items;
	private Activity activity;
	
	public MotoristTypeAdapter (Activity mActivity) {
		activity = mActivity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// items stays null until setItems is called, so the list must be set before the ListView
		// asks for a count.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMotoristType(position);
	}
	
	public MotoristType getMotoristType(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item's hashCode, so items with equal hash codes share an id.
		return getMotoristType(position).hashCode();
	}
	
	public void setItems(List<MotoristType> newItems) {
		items = newItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and the view lookup happen only for new rows; recycled rows already carry
		// their holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_user_type_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.textView = (CheckedTextView) convertView.findViewById(R.id.user_type_item_view);
			convertView.setTag(holder);
		}
		
		ViewHolder holder = (ViewHolder) convertView.getTag();
		
		MotoristType item = items.get(position);
		
		if (item.isSelected()) {
			holder.textView.setTextColor(activity.getResources().getColor(R.color.red_adaptable));
		} else {
			holder.textView.setTextColor(activity.getResources().getColor(R.color.dark_grey));
		}
		((ListView)parent).setItemChecked(position, item.isSelected());
		// Falls back to the plain name when no localized name is set.
		holder.textView.setText(item.getLocalizedName() != null ? item.getLocalizedName() : item.getName());
		
		return convertView;
		
	}
	
	private static class ViewHolder {
		private CheckedTextView textView; 
	}

}
