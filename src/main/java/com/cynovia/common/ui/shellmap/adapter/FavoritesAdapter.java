/*
 * Shows a list of Station objects in a ListView, with one inflated row per station that shows its
 * name and address. The list comes in through setStations, which swaps the backing reference and
 * asks the view to redraw. getView then reuses recycled rows by reading the FavoriteViewHolder
 * stored in each row's tag, so the two text views are looked up only once per inflated row.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.stationlocator.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of Favorites ListView.
 *
 */
public class FavoritesAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setStations is called.
     */
    private List<Station> favorites = new ArrayList<>();
    private LayoutInflater inflater;

    public FavoritesAdapter(Activity context) {
        inflater = context.getLayoutInflater();
    }

    public void setStations(List<Station> stations) {
        // The given list is kept by reference, not copied, and it must not be null because
        // getCount calls size on it.
        this.favorites = stations;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return getStation(position);
    }

    public Station getStation(int position) {
        return favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FavoriteViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.LayoutIds.row_favorite, null);
            holder = new FavoriteViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();
        }
        holder.bind(getStation(position));
        return convertView;
    }

    /**
     * Caches the name and address views of one row; bind overwrites both texts on every call, so a
     * recycled row never keeps the previous station's values.
     */
    public class FavoriteViewHolder {
        public final MGTextView nameView, addressView;

        public FavoriteViewHolder(View view) {
            nameView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.name_station_favourite);
            addressView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.address_station_favourite);
        }

        public void bind(Station station) {
            nameView.setText(station.getName());
            addressView.setText(station.getAddress());
        }
    }

}
