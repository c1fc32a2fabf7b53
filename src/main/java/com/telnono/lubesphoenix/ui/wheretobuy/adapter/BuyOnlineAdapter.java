/*
 * Backs the buy online ListView with BuyOnline entries, each drawn as a row_buy_online row holding
 * the store name and its URL as text. The list given to the constructor is kept and shown in its
 * order. getView reuses recycled rows through a BuyOnlineViewHolder kept in the view's tag, and
 * the holder's bind writes one entry into those two text views.
 */
package com.telnono.lubesphoenix.ui.wheretobuy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.model.global.BuyOnline;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class BuyOnlineAdapter extends BaseAdapter {

	private List<BuyOnline> items = new ArrayList<>();
	private LayoutInflater inflater;

	public BuyOnlineAdapter(Activity activity, List<BuyOnline> items) {
		this.inflater = activity.getLayoutInflater();
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getBuyOnline(position);
	}

	public BuyOnline getBuyOnline(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart; the click handler in
		// BuyOnlineActivity looks entries up by position instead.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		BuyOnlineViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_buy_online, null);
			holder = new BuyOnlineViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BuyOnlineViewHolder) convertView.getTag();
		}

		// A reused row is rebound in full, so no text from its earlier entry remains.
		holder.bind(getBuyOnline(position));
		
		return convertView;

	}

	public class BuyOnlineViewHolder{

		private MGTextView storeNameText;
		private MGTextView urlText;

		public BuyOnlineViewHolder(View convertView){

			//Take reference for views
			storeNameText = (MGTextView)convertView.findViewById(R.id.side_buy_store);
			urlText = (MGTextView)convertView.findViewById(R.id.url_buy_store);
		}

		/**
		 * Sets both fields on every call, so a recycled holder shows only the entry passed here.
		 */
		public void bind(BuyOnline buyOnlineItem){
			//Bind the data collected
			storeNameText.setText(buyOnlineItem.getName());
			urlText.setText(buyOnlineItem.getUrl());
		}
	}
}
