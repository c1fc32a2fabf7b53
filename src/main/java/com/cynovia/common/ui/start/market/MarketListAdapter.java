package com.cynovia.common.ui.start.market;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.model.market.Market;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a list of markets, where each row shows the market's display label in a checkable text
 * row.
 */
public class MarketListAdapter extends BaseAdapter {
    private List<Market> markets = new ArrayList<Market>();

    private LayoutInflater inflater;

    private Market selectedMarket;

    /**
     * constructor
     * @param activity - context
     */
    public MarketListAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Sets the selected Market
     * @param selectedMarket selected market
     */
    public void setSelectedMarket(Market selectedMarket) {
        this.selectedMarket = selectedMarket;
    }

    /**
     * Replaces the markets in the list
     * @param markets - Markets to set
     */
    public void setMarkets(List<Market> markets) {
        // The given markets are copied into the adapter's own list, so later changes to the
        // caller's list do not show until this is called again. A null list throws at addAll.
        this.markets.clear();
        this.markets.addAll(markets);
        notifyDataSetChanged();
    }

    // get

    /**
     * Gets the market list into the adapter
     * @return The market list
     */
    public List<Market> getMarkets() {
        // This is the live internal list. Changes made through it need notifyDataSetChanged before
        // the view shows them.
        return markets;
    }

    @Override
    public int getCount() {
        return markets.size();
    }

    @Override
    public Object getItem(int position) {
        return getMarket(position);
    }

    /**
     * Gets the market into a position
     * @param position - position of the market
     * @return The market
     */
    public Market getMarket(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return markets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Markets that are equal by equals share a hash code, so they also share an id.
        return getMarket(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // a new view is inflated for every row
        convertView = inflater.inflate(LayoutIds.layout_language_item, parent, false);
        ViewHolder newHolder = new ViewHolder();
        newHolder.labelView = (CheckedTextView) convertView.findViewById(AppResourceIds.language_item_view);
        convertView.setTag(newHolder);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Market item = getMarket(position);

        holder.labelView.setText(item.getDisplayLabel());


        return convertView;
    }

    /**
     * View holder
     */
    private static class ViewHolder {
        private CheckedTextView labelView;
    }
}
