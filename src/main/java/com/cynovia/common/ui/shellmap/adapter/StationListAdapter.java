/*
 * Lists nearby stations in a ListView ordered by distance, nearest first, with stations that have
 * no distance at the end. Both the constructor and setStations pass the list through
 * sortByDistance. That method sorts the list in place with Collections.sort and returns the same
 * reference, so the caller's list is reordered too. getView recycles rows through a
 * StationViewHolder in the row tag and shows a favorite or pin icon for each station.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.stationlocator.Station;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adapter of the ListView for stations in proximity.
 *
 */

public class StationListAdapter extends BaseAdapter {
    private List<Station> stations;
    private LayoutInflater inflater;

    public StationListAdapter(List<Station> list, Activity context) {
        this.stations = sortByDistance(list);
        inflater = context.getLayoutInflater();
    }


    public void setStations(List<Station> stations) {
        this.stations = sortByDistance(stations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, which sortByDistance passes through unsorted, counts as empty.
        return stations!=null? stations.size():0;
    }

    @Override
    public Object getItem(int position) {
        return getStation(position);
    }

    public Station getStation(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(ResourceIds.LayoutIds.row_result, null);
            holder = new StationViewHolder(convertView);

            convertView.setTag(holder);

        } else {
            holder = (StationViewHolder) convertView.getTag();
        }

        holder.bind(getStation(position));

        return convertView;
    }


    public List<Station> sortByDistance(List<Station> stations) {
        if (stations != null) {
            Collections.sort(stations, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByDistance((Station) lhs, (Station) rhs);
                }

                // Stations without distance go last
                int compareByDistance(Station lhs, Station rhs) {
                    // -1 is the default result. It is left in place when lhs has a distance and
                    // rhs does not, or when both have one and lhs is smaller.
                    int sort = -1;

                    if (lhs.getDistanceValue() == null && rhs.getDistanceValue() == null) {
                        sort = 0;
                    } else if ((lhs.getDistanceValue() != null || rhs.getDistanceValue() != null)
                            && !(lhs.getDistanceValue() != null && rhs.getDistanceValue() == null)) {
                        // This block runs when rhs has a distance and either lhs has none, giving
                        // 1 so that lhs goes after rhs, or both have one.
                        if (lhs.getDistanceValue() == null && rhs.getDistanceValue() != null) {
                            sort = 1;
                        } else if (lhs.getDistanceValue() >= rhs.getDistanceValue()) {
                            if (lhs.getDistanceValue() > rhs.getDistanceValue()) sort = 1;
                            else sort = 0;
                        }
                    }

                    return sort;
                }
            });
        }
        return stations;
    }

    /**
     * Holder for station Item
     */
    public class StationViewHolder {
        public final MGTextView nameView, addressView, distanceView;
        public final ImageView imageView;

        public StationViewHolder(View view) {
            nameView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.name_station_result);
            addressView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.address_station_result);
            distanceView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.distant_station_result);
            imageView = (ImageView) view.findViewById(ResourceIds.AppResourceIds.image_result);
        }

        public void bind(Station station) {
            nameView.setText(station.getName());
            addressView.setText(station.getAddress());
            distanceView.setText(station.getDistance());
            // The icon is set in both cases, so a recycled row never keeps the icon of the station
            // it showed before.
            imageView.setImageResource(station.isFavorite() ? ResourceIds.DrawableIds.favorite_listview_icon : ResourceIds.DrawableIds.pinpoint_icon);
        }
    }

}
