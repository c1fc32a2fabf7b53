/*
 * Drives the lubricants home menu by supplying the cards adapter, trimming the enabled feature
 * list, and setting up the MiGarage reminder strip. When MiGarageLubesCVP is on, the strip tracks
 * a badge listener registered with BadgeIcon. The listener is kept in a field so the next
 * setupViews can swap it out and removeBadgeListener can drop it when the home screen is
 * destroyed.
 */
package com.telnono.lubesphoenix.ui.home;

import android.util.TypedValue;
import android.view.View;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.ui.home.adapters.HomeCardsAdapter;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.HomeMenuController;
import com.cynovia.common.ui.home.adapters.FeaturePagerAdapter;
import com.cynovia.sitibv.lubematch.R;

public class LubricantsHomeCards extends HomeMenuController {

    /**
     * Null until setupViews registers a listener; it is passed to BadgeIcon.removeListener even
     * then.
     */
    private BadgeIcon.BadgeUpdateListener badgeListener;

    public LubricantsHomeCards(HomeActivity activity) {
        super(activity);
    }

    /**
     * Removes the reminder badge listener, when the home screen is destroyed.
     */
    public void removeBadgeListener() {
        BadgeIcon.removeListener(badgeListener);
    }
    /**
     * Creates the cards adapter.
     */
    @Override
    protected FeaturePagerAdapter createCardsAdapter() {
        // Built from enabledFeatures, the same list setupCards trims.
        return new HomeCardsAdapter(activity.getFragmentManager(), enabledFeatures);
    }

    /**
     * Setup the views
     */
    @Override
    protected void setupViews() {
        //Setup reminder
        if (UserSession.isFeatureEnabled(FeatureEnum.MiGarageLubesCVP)) {
            // The strip is tapped to open MiGarage and shows the reminder alert text.
            views.dashboardQuickText.setText(T.dashboardCards.alertDashboardReminders);
            // getDimension already returns pixels, so the PX unit applies the value without
            // scaling it again.
            views.dashboardQuickText.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.getResources().getDimension(R.dimen.standard9sp));
            views.dashboardQuickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFeature(CvpEnum.MiGarage);
                }
            });

            // Each setupViews replaces the listener of the one before. View changes are posted to
            // the UI thread, so the callback may come from any thread.
            BadgeIcon.removeListener(badgeListener);
            badgeListener = new BadgeIcon.BadgeUpdateListener() {
                @Override
                public void badgeUpdated(BadgeIcon icon) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The badge shows the MiGarage quick-alert count, for example 3 shows
                            // "3" with the strip visible, and a count of 0 hides the strip.
                            int offerBadgeCount = CvpEnum.MiGarage.getQuickAlertBadgeCount();
                            views.dashboardQuickBadge.setText(String.valueOf(offerBadgeCount));
                            views.dashboardQuickLayout.setVisibility(offerBadgeCount > 0 ? View.VISIBLE : View.GONE);
                        }
                    });
                }
            };
            BadgeIcon.addListener(badgeListener);
        } else {
            // With the feature off the strip stays hidden and no badge listener is registered.
            views.dashboardQuickLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupCards() {
        //Hide the News and Promotions card unless Community is enabled
        if (enabledFeatures.contains(CvpEnum.NewsPromotions) && !ConfigManager.isFeatureEnabled(FeatureEnum.Community)) {
            // Removes the card from the shared enabledFeatures list, which the cards adapter is
            // built from.
            enabledFeatures.remove(CvpEnum.NewsPromotions);
        }
    }
}
