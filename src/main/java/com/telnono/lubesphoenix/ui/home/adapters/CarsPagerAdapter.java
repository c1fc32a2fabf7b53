/*
 * Builds one swipeable card per vehicle for a ViewPager. Each card shows the vehicle's picture,
 * its display and model names, and a strip for reminders that the reminder manager counts as due
 * within three days. Tapping a card opens either an advanced vehicle search or the vehicle's
 * details page. The whole list is swapped through replaceCars, and because getItemPosition reports
 * every page as gone, each change makes the pager destroy and rebuild every card from the current
 * list. Each page object is the inflated root view itself, which instantiateItem adds to the
 * container and destroyItem removes.
 */
package com.telnono.lubesphoenix.ui.home.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.lubesphoenix.account.RobbinsReminderManager;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.ui.migarage.VehicleDetailsActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchAdvancedSearchActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.ImageLoader;
import com.cynovia.common.util.date.DateFormatter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarsPagerAdapter extends PagerAdapter
{

    /**
     * Backing list with one page per vehicle, in list order; it starts empty and is replaced, not
     * merged, by replaceCars.
     */
    private List<RobbinsVehicle> cars;
    private Activity activity;
    private LayoutInflater inflater;

    public CarsPagerAdapter(Activity activity)
    {
        this.activity = activity;
        cars = new ArrayList<>();
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        return cars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o)
    {
        return view == (View) o;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Reporting every page as absent makes the pager drop and re-instantiate all pages after
        // notifyDataSetChanged, so replaced vehicle data is redrawn instead of staying in old
        // views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        final RobbinsVehicle vehicle = cars.get(position);
        // Inflated with no parent because the view is attached to the container explicitly at the
        // end of this method.
        View convertView = inflater.inflate(R.layout.layout_cars_pager_item, null);
        PhoenixImageView imageItemView = (PhoenixImageView) convertView.findViewById(R.id.card_image_view);
        MGTextView carItemView = (MGTextView) convertView.findViewById(R.id.card_cars_name_view);
        MGTextView oilItemView = (MGTextView) convertView.findViewById(R.id.card_cars_oil_view);
        View reminderColor = convertView.findViewById(R.id.card_cars_reminders_color);
        MGTextView reminderText = (MGTextView) convertView.findViewById(R.id.card_cars_reminders_text);

        // The image source is chosen in order: a local picture first, then a remote URL, otherwise
        // the loading drawable kept as a fixed placeholder.
        if (vehicle.getLocalPicture() != null)
        {
            ImageLoader.loadImage(activity, imageItemView, vehicle.getLocalPicture(), null, R.drawable.dashboard_card_loading_beta, R.drawable.dashboard_card_loading_beta, null);
        }
        else if (vehicle.getImageUrl() != null)
        {
            // The requested width is half the screen; on a 1080-pixel-wide screen that is 540.
            String imageUrl = RobbinsVehicleManager.buildVehicleImageUrl(vehicle.getImageUrl(), DeviceInfo.getScreenWidth() / 2);
            imageItemView.loadImage(R.drawable.dashboard_card_loading_beta, imageUrl);
        }
        else
        {
            imageItemView.setImageResource(R.drawable.dashboard_card_loading_beta);
        }

        carItemView.setText(vehicle.getShowName());
        oilItemView.setText(vehicle.getModelName());
        List<RobbinsReminder> soonReminderList = RobbinsReminderManager.filterDueWithinThreeDays(vehicle.getReminderList());
        if (soonReminderList != null && !soonReminderList.isEmpty())
        {
            reminderColor.setVisibility(View.VISIBLE);
            reminderText.setVisibility(View.VISIBLE);

            // Only the first filtered reminder drives the main text, and its day count picks the
            // strip colour.
            int days = DateFormatter.daysUntil(soonReminderList.get(0).getExpiryDate());
            String moreReminders = "";
            // With three due reminders the suffix reads " | +2 " followed by the localised
            // more-reminders text.
            if (soonReminderList.size() > 1)
            {
                moreReminders = " | +" + (soonReminderList.size() - 1) + " " + T.migarageOverview.reminderMoreText;
            }

            //Text
            reminderText.setText(soonReminderList.get(0).getName() + " " + RobbinsReminderManager.getExpiryText(soonReminderList.get(0).getExpiryDate()).toLowerCase(Locale.US) + moreReminders);

            //Warning color
            reminderColor.setBackgroundColor(activity.getResources().getColor(RobbinsReminderManager.getReminderColor(days)));
        }
        else
        {
            reminderColor.setVisibility(View.GONE);
            reminderText.setVisibility(View.GONE);
        }

        // The page is tagged with the vehicle's id.
        convertView.setTag(vehicle.getRobbinsId());
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                GAEvent.DashboardMiGarageClickCardImage.send();
                // Vehicles flagged as not existing in the backend go to the advanced search seeded
                // with this vehicle, and all others open the details screen by id and display
                // name.
                if (vehicle.getNotExistingInBackend())
                {
                    VehicleSearchAdvancedSearchActivity.startForRobbinsVehicle(activity, vehicle);
                }
                else
                {
                    VehicleDetailsActivity.start(activity, vehicle.getRobbinsId(), vehicle.getShowName(), null);
                }
            }
        });

        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    /**
     * The given list becomes the backing list by reference and every page is rebuilt. It must not
     * be null because getCount reads its size. The old list is emptied before it is dropped.
     */
    public void replaceCars(List<RobbinsVehicle> robbinsVehicleList)
    {
        this.cars.clear();
        this.cars = robbinsVehicleList;
        notifyDataSetChanged();
    }
}
