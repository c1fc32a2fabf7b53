/*
 * Runs market selection and, when the Decommission feature is on, ends a market change by showing
 * the decommission screen in its settings variant instead of finishing at once. The user's choice
 * there decides the outcome. Going on clears market data, saves the new market and its global
 * config, and returns result 10. Going back sends an analytics event and calls restoreSelection.
 * With the feature off, the parent's finishMarketChange runs.
 */
package com.telnono.lubesphoenix.ui.start;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.GlobalConfigBusiness;
import com.cynovia.common.business.MarketBusiness;
import com.cynovia.common.business.TimestampBusiness;
import com.cynovia.common.database.CommonDatabaseHelper;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.ui.start.LanguageActivity;
import com.cynovia.common.ui.start.callbacks.NavigationListener;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Language activity that shows the decommission screen after a market change when the
 * decommission feature is enabled.
 *
 * @see com.cynovia.common.ui.start.WelcomeActivity
 */
public class LubricantsLanguageActivity extends LanguageActivity {

    /**
     * Launch the language activity
     */
    public static void launch(Activity activity, List<Market> markets, Market currMarket) {
        // The list is copied into an ArrayList so it can go in as a Serializable extra. The null
        // branch casts so that the same key is still set, with a null value.
        Intent startIntent = new Intent(activity, LubricantsLanguageActivity.class);
        if(markets != null) {
            startIntent.putExtra("AvailableMarkets", new ArrayList<>(markets));
        }else{
            startIntent.putExtra("AvailableMarkets", (ArrayList<Market>)null);
        }
        startIntent.putExtra("SelectedMarket", currMarket);
        // Started for a result with request code 1; the onNext below sets result code 10.
        activity.startActivityForResult(startIntent, 1);
    }


    @Override
    protected void finishMarketChange() {
        if (ConfigManager.isFeatureEnabled(FeatureEnum.Decommission)) {
            DecommissionFragment screen;
            // Reuses a fragment already added under this tag, for example after the activity is
            // recreated, instead of adding a second one.
            Fragment fragment = getFragmentManager().findFragmentByTag("decommission_screen");
            if (fragment == null) {
                screen = DecommissionFragment.newInstance(DecommissionFragment.LayoutConfig.SETTINGS);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.decommission_fragment_container, screen, "decommission_screen");
                // Added to the back stack, so DecommissionFragment's closeScreen pops this entry
                // and removes the fragment.
                transaction.addToBackStack("decommission_screen");
                transaction.commit();
            } else {
                screen = (DecommissionFragment) fragment;
            }
            // The listener is set in both branches because the fragment keeps it only in a field,
            // which a recreated fragment no longer has.
            screen.setListener(new NavigationListener() {
                @Override
                public void onNext() {
                    ((CommonDatabaseHelper) CommonDatabaseHelper.getInstance()).resetForMarketChange();
                    // Market-specific data is cleared first, and then the chosen market, its
                    // global config and that config's timestamp are saved before the activity
                    // returns result 10.
                    MarketBusiness.setCurrentMarket(ConfigManager.market);
                    GlobalConfigBusiness.saveGlobalConfig(ConfigManager.getGlobalConfig());
                    TimestampBusiness.saveTimestamp(GlobalConfig.class, ConfigManager.getGlobalConfig().getTimestamp(), null);
                    setResult(10);
                    finish();
                }

                @Override
                public void onBack() {
                    GAEvent.MiGarageSettingsLanguageCancelMigration.send();
                    restoreSelection();
                    finish();
                }
            });
        } else {
            super.finishMarketChange();
        }
    }
}
