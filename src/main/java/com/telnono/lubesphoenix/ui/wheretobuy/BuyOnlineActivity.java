/*
 * Lists the online stores held in the local config and opens the tapped one in an in-app web view.
 * handleCreate builds a BuyOnlineAdapter over a copy of the config's list and attaches it to the
 * ListView. It then registers a click listener that reads the entry at the clicked position back
 * from the adapter.
 */
package com.telnono.lubesphoenix.ui.wheretobuy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnono.lubesphoenix.ui.wheretobuy.adapter.BuyOnlineAdapter;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.SimpleWebViewActivity;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;

public class BuyOnlineActivity extends BaseActionBarActivity {

	//Views
	private ListView listView;
	//Data adapter
	private BuyOnlineAdapter adapter;

	public static void start(Context context) {
		context.startActivity(new Intent(context, BuyOnlineActivity.class));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_buy_online;
	}

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);

		listView = (ListView) findViewById(R.id.buy_online_list);
		titleView.setText("FILTERS");
		subtitleView.setText("BUY ONLINE");
		subtitleView.setVisibility(View.VISIBLE);

		// The list is copied into a new ArrayList, so the adapter holds its own list rather than
		// the config's.
		adapter = new BuyOnlineAdapter(this, new ArrayList<>(ConfigManager.getLocalConfig().getBuyOnlineList()));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Looks the entry up by position twice, once for its name and once for its URL,
				// and hands both to the web view screen.
				SimpleWebViewActivity.start(BuyOnlineActivity.this, adapter.getBuyOnline(position).getName(), adapter.getBuyOnline(position).getUrl());
			}
		});
	}
}
