/*
 * Drives the station-locator search list, which has a fixed shape: position 0 is the
 * nearest-station header, 1 the nearest station row, 2 the recent-searches header, and 3 onward
 * one row per recent search. setNearest replaces row 1 and sets a flag that hides rows 0 and 1
 * when no usable station is given, while addRecentSearches rebuilds everything after row 2.
 * getView picks a builder by the item's class. getItemViewType maps the same three classes to
 * types 0 to 2, so the ListView hands each builder only convertViews from its own kind of row.
 * getSearchType reads the same fixed positions.
 */
package com.cynovia.common.ui.shellmap.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.T;
import com.cynovia.common.model.stationlocator.Search;
import com.cynovia.common.model.stationlocator.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter contains the content of the search list view This list can have
 * header items, station items and search items.
 */

public class SearchResultsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Set only by setNearest; it is null until then and whenever the last call had no station with
     * a distance.
     */
    private Station nearestStation;
    private List<SearchItem> items = new ArrayList<>();
    /**
     * Plain View returned for the hidden nearest-station row. It is not a LinearLayout, so when it
     * comes back as convertView the row builders inflate a fresh row instead of reading its tag.
     */
    private View hiddenView;
    /**
     * When true, rows 0 and 1 are drawn as empty Views. It starts false, so before setNearest
     * runs, the placeholder row shows dashes.
     */
    private boolean nearestUnavailable;

    public SearchResultsAdapter(List<Search> searches, Activity context) {
        inflater = context.getLayoutInflater();
        hiddenView = new View(context);
        HeaderItem closestTitle = new HeaderItem(T.stationLocatorSearch.titleStationNear);
        // Placeholder of dashes, so that index 1 exists for setNearest's items.set(1, ...) to
        // replace.
        StationItem liveResult = new StationItem("-", "-", "-");
        HeaderItem recentTitle = new HeaderItem(T.stationLocatorSearch.titleStationRecent);
        items.add(closestTitle);
        items.add(liveResult);
        items.add(recentTitle);
        for(Search search : searches){
            items.add(new RecentSearchItem(search.getName(),search.getLatitude(), search.getLongitude()));
        }
    }

    public Station getNearestStation() {
        return nearestStation;
    }

    public void setNearest(Station station) {
        StationItem nearestItem;
        // A station counts only when isDistanceSet is true; a station without a distance is
        // treated like null, which gives the dash row and hides the nearest section.
        if (station != null && station.isDistanceSet()) {
            this.nearestStation = station;
            nearestItem = new StationItem(station.getName(), station.getAddress(), station.getDistance());
            nearestUnavailable = false;
        } else {
            this.nearestStation = null;
            nearestItem = new StationItem("-", "-", "-");
            nearestUnavailable = true;
        }
        // Using set rather than add keeps the list size, and the positions of the headers and
        // recent searches, unchanged.
        items.set(1, nearestItem);
        notifyDataSetChanged();
    }

    public void addRecentSearches(List<Search> searches) {
        // A copy of the first three rows is taken. Adding to it inserts right after the recent
        // header, and items then shows only the fixed rows and these searches.
        List<SearchItem> auxList = new ArrayList<>(items.subList(0,3));
        for(Search search: searches) {
            auxList.add(new RecentSearchItem(search.getName(),search.getLatitude(), search.getLongitude()));
        }
        items = auxList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return getItemAt(position);
    }

    public SearchItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SearchItem item = getItemAt(position);

        if (item instanceof HeaderItem) {
            return buildHeaderView((HeaderItem) item, convertView, position);
        } else if (item instanceof StationItem) {
            return buildStationView((StationItem) item, convertView, position);
        } else if (item instanceof RecentSearchItem) {
            return buildSearchView((RecentSearchItem) item, convertView);
        }
        return null;
    }

    private View buildHeaderView(HeaderItem item, View convertView, int position) {
        View rowView;
        HeaderViewHolder holder;
        // Row 0 is replaced by a new empty View each time nearestUnavailable is set, so no header
        // text is shown above the hidden nearest row.
        if (nearestUnavailable && position == 0) {
            rowView = new View(inflater.getContext());
        } else {
            // A LinearLayout convertView is taken to be a header row inflated earlier, because
            // type 0 rows are recycled only among headers. The plain Views used for hidden rows
            // fail this check and cause a fresh inflate.
            if (convertView instanceof LinearLayout) {
                rowView = convertView;
                holder = (HeaderViewHolder) rowView.getTag();
            } else {
                // The layout's root must be a LinearLayout or this cast throws.
                rowView = (LinearLayout) inflater.inflate(ResourceIds.LayoutIds.row_header_search, null);
                holder = new HeaderViewHolder((LinearLayout) rowView);
                rowView.setTag(holder);

            }
            holder.title.setText(item.getTitle());
        }
        return rowView;
    }

    private View buildStationView(StationItem item, View convertView, int position) {
        View rowView;
        ResultViewHolder holder;
        if (position==1 && nearestUnavailable) {
            // The same hiddenView object is returned every time, instead of a new View as for row
            // 0.
            rowView = hiddenView;
        } else {
            if (convertView instanceof LinearLayout) {
                rowView = convertView;
                holder = (ResultViewHolder) rowView.getTag();
            } else {
                rowView = (LinearLayout) inflater.inflate(ResourceIds.LayoutIds.row_result, null);
                holder = new ResultViewHolder((LinearLayout) rowView);
                rowView.setTag(holder);

            }
            // The position is passed so that bind can tell the nearest row apart from other rows.
            holder.bind(item, position);
        }
        return rowView;
    }

    private View buildSearchView(RecentSearchItem item, View convertView) {
        View rowView;
        SearchViewHolder holder;

        if (convertView instanceof LinearLayout) {
            rowView = convertView;
            holder = (SearchViewHolder) rowView.getTag();
        } else {
            rowView = (LinearLayout) inflater.inflate(ResourceIds.LayoutIds.row_search, null);
            holder = new SearchViewHolder((LinearLayout) rowView);
            rowView.setTag(holder);

        }
        // Only the name is shown; the stored coordinates play no part in the row.
        holder.description.setText(item.getName());

        return rowView;
    }

    /**
     * Each class must keep one number within 0 to getViewTypeCount() - 1. Otherwise the ListView
     * could pass a row of one kind as convertView to another kind's builder.
     */
    @Override
    public int getItemViewType(int position) {
        SearchItem searchItem = getItemAt(position);
        int result;
        if(searchItem instanceof HeaderItem) {
            result = 0;
        } else if(searchItem instanceof StationItem) {
            result = 1;
        } else if(searchItem instanceof RecentSearchItem) {
            result = 2;
        } else {
            throw new RuntimeException("Unknown item: " + searchItem);
        }

        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three types returned by getItemViewType.
        return 3;
    }

    /**
     * Works by position alone, matching the fixed layout built in the constructor; for example,
     * position 5 gives RecentItem, the third recent search.
     */
    public TypeSearch getSearchType(int position){

        TypeSearch result;

        if(position==0){
            result=TypeSearch.NearestHeader;
        }else if(position==1){
            result=TypeSearch.NearestItem;
        }else if(position==2){
            result=TypeSearch.RecentHeader;
        }else{
            result=TypeSearch.RecentItem;
        }
        return result;
    }

    /**
     * holder class for fast access to search result row
     */
    public class SearchViewHolder {

        public final MGTextView description;

        public SearchViewHolder(LinearLayout view) {
            description = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.description_station_search);

        }


    }

    /**
     * holder class for fast access to station items
     */
    public class ResultViewHolder {
        public final MGTextView nameView, addressView, distanceView;
        public final ImageView imageView;

        public ResultViewHolder(LinearLayout view) {
            nameView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.name_station_result);
            addressView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.address_station_result);
            distanceView = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.distant_station_result);
            imageView = (ImageView) view.findViewById(ResourceIds.AppResourceIds.image_result);
        }

        public void bind(StationItem item, int position) {
            nameView.setText(item.getName());
            addressView.setText(item.getAddress());
            distanceView.setText(item.getDistance());
            // The pin icon is set only on row 1. With no else branch, the image otherwise stays as
            // the layout or an earlier bind left it.
            if (position == 1) {
                imageView.setImageResource(ResourceIds.DrawableIds.pinpoint_icon);
            }
        }
    }

    /**
     * holder class to store content of the header
     */
    public class HeaderViewHolder {
        public final MGTextView title;

        public HeaderViewHolder(LinearLayout view) {
            title = (MGTextView) view.findViewById(ResourceIds.AppResourceIds.header_search_title);

        }
    }

    /**
     * Base class of the items of the search list, used by the adapter to tell
     * which kind of row a position holds.
     */

    public static abstract class SearchItem {
    }

    /**
     * Holds the three display strings of a station row, with the distance kept as text.
     */
    public static class StationItem extends SearchItem {
        private String name, address, distance;

        public StationItem(String name, String address, String distant) {
            this.name = name;
            this.address = address;
            this.distance = distant;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }
    }

    public static class HeaderItem extends SearchItem {

        private String title;

        public HeaderItem(String name) {
            this.title = name;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class RecentSearchItem extends SearchItem {

        /**
         * Boxed Doubles, so a recent search may carry null coordinates.
         */
        private Double latitude,longitude;
        private String name;

        public RecentSearchItem(String name, Double latitude, Double longitude){
            this.name=name;
            this.latitude=latitude;
            this.longitude=longitude;
        }

        public String getName() {
            return name;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }
    }
}
