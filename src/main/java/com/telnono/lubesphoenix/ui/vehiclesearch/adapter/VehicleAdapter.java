/*
 * Feeds a ListView with vehicles, one recent_search_item row per vehicle showing its manufacturer
 * and long display name. Rows are recycled: the first inflation stores a VehicleViewHolder in the
 * view's tag, and later calls read it back, so findViewById runs once per row view. The list
 * starts empty, giving zero rows, until setVehicles swaps in a new list and refreshes the view.
 */
package com.telnono.lubesphoenix.ui.vehiclesearch.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleAdapter extends BaseAdapter {

	private List<Vehicle> vehicles = new ArrayList<>();
	private LayoutInflater inflater;

	public VehicleAdapter(Activity activity) {
		inflater = activity.getLayoutInflater();
	}
	
	@Override
	public int getCount() {
		return vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return getVehicle(position);
	}

	public Vehicle getVehicle(int position) {
		return vehicles.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the vehicle's hashCode, so it depends on how Vehicle computes that value.
		return vehicles.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		VehicleViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recent_search_item, parent, false);
			holder = new VehicleViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (VehicleViewHolder) convertView.getTag();
		}

		Vehicle item = vehicles.get(position);
		holder.manufacturerText.setText(item.getManufacturer());

		holder.detailsText.setText(item.getDisplayNameLong());
		return convertView;
	}
	
	public void setVehicles(List<Vehicle> items) {
		// Keeps the caller's list itself, not a copy; notifyDataSetChanged makes the ListView call
		// getCount and getView again.
		this.vehicles = items;

		notifyDataSetChanged();
	}

	public class VehicleViewHolder{
		public MGTextView manufacturerText;
		public MGTextView detailsText;

		public VehicleViewHolder(View layout){
			manufacturerText = (MGTextView)layout.findViewById(R.id.recent_search_title);
			detailsText = (MGTextView)layout.findViewById(R.id.recent_search_details);
		}
	}
}
