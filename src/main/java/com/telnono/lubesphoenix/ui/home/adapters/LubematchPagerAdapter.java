/*
 * Shows one swipeable card per vehicle's oil match. Each card shows an oil packshot over a
 * background image taken from configuration, along with the manufacturer and the oil name. A tap
 * records the vehicle as a recent search and opens the lubricant recommendations for it. Vehicles
 * are only appended through addVehicles, which skips entries already present by equals. Because
 * getItemPosition marks every page as gone, the pager rebuilds all pages on each change.
 */
package com.telnono.lubesphoenix.ui.home.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.lubematch.LubeRecommendationsActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

public class LubematchPagerAdapter extends PagerAdapter
{

    /**
     * This list only grows through addVehicles: duplicates by equals are skipped and nothing is
     * removed.
     */
    private List<Vehicle> vehicles;
    private Activity activity;
    private LayoutInflater inflater;

    public LubematchPagerAdapter(Activity activity)
    {
        this.activity = activity;
        vehicles = new ArrayList<>();
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Marking every page as absent forces all pages to be re-instantiated after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount()
    {
        return vehicles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        return view == (View) o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        final Vehicle item = vehicles.get(position);
        View convertView = inflater.inflate(R.layout.layout_lubematch_pager_item, null);

        PhoenixImageView imageItemView = (PhoenixImageView) convertView.findViewById(R.id.card_image_view);
        PhoenixImageView imageItemViewBackground = (PhoenixImageView) convertView.findViewById(R.id.card_image_view_background);
        MGTextView titleItemView = (MGTextView) convertView.findViewById(R.id.card_lubematch_title_view);
        MGTextView subtitleItemView = (MGTextView) convertView.findViewById(R.id.card_lubematch_subtitle_view);

        convertView.setTag(item);
        convertView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning false leaves the touch unconsumed, so the click listener below still
                // receives the tap.
                return false;
            }
        });
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Sends an analytics event with the item's guid, saves the item as a recent
                // search, then opens recommendations with the lubematch search type.
                GAEvent.DashboardLubeMatchClickCardImageProductID.send(item.getGuid());
                VehicleBusiness.saveRecentSearch(item, null);
                LubeRecommendationsActivity.start(activity, item, SearchCvpType.lubematch);
            }
        });

        // The loader drawable is set as both the error and the default image before any load
        // starts.
        imageItemView.setErrorImageResIdAndDefault(R.drawable.lube_loader, R.drawable.lube_loader);

        // A null entry keeps the default image and gets empty title and subtitle texts.
        if (item != null)
        {
            // The image is chosen in order: the oil's own image URL when non-empty, then the
            // configured family packshot placeholder, otherwise the loader drawable.
            if (item.getOilImageUrl() != null && !TextUtils.isEmpty(item.getOilImageUrl()))
                imageItemView.loadImage(R.drawable.lube_loader, item.getOilImageUrl());
            else if (ConfigManager.getLocalConfig().getPlaceholderFamilyPackshot() != null)
                imageItemView.loadImage(R.drawable.lube_loader, ConfigManager.getLocalConfig().getPlaceholderFamilyPackshot());
            else
                imageItemView.setImageResource(R.drawable.lube_loader);
        }

        titleItemView.setText(item != null ? item.getManufacturer() : "");
        subtitleItemView.setText(item != null ? item.getOilName() : "");
        // The background comes from configuration whatever the item is, with a fixed background
        // drawable shown while it loads.
        imageItemViewBackground.loadImage(R.drawable.lubematch_card_bg, ConfigManager.getLocalConfig().getLubematch().getCardImageUrl());

        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    /**
     * With [A, B] held and [B, C] passed, the list becomes [A, B, C]. notifyDataSetChanged runs
     * even when nothing was added, which still rebuilds every page.
     */
    public void addVehicles(List<Vehicle> vehicles)
    {
        for (Vehicle vehicle : vehicles)
        {
            if (!this.vehicles.contains(vehicle))
                this.vehicles.add(vehicle);
        }
        notifyDataSetChanged();
    }

}
