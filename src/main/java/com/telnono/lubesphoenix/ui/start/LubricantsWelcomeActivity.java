/*
 * Adapts the shared welcome flow. It hides the shell icon text for two app variants, sends market
 * selection to LubricantsLanguageActivity, and shows the decommission screen in its welcome
 * variant before continuing. Once the safety message is done, it fetches the anonymous user and
 * passes the result to StartFlowNavigator.
 */
package com.telnono.lubesphoenix.ui.start;

import android.app.Fragment;
import android.app.FragmentTransaction;

import com.telnono.lubesphoenix.business.StartFlowNavigator;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.ui.start.WelcomeActivity;
import com.cynovia.common.ui.start.callbacks.NavigationListener;
import com.cynovia.sitibv.lubematch.R;

/**
 * Welcome screen for the Lubricants apps, using the Lubricants language screen and
 * the decommission screen.
 *
 * @see com.cynovia.common.ui.start.WelcomeActivity
 */
public class LubricantsWelcomeActivity extends WelcomeActivity {

    @Override
    protected String getShellIconText() {
        // Returns null for two PhoenixApp values and the string resource otherwise.
        return (AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE || AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL) ? null : getString(R.string.welcome_screen_title);
    }

    @Override
    public int getShellIconColor() {
        return R.color.black;
    }

    @Override
    protected void onSafetyMessageDone() {
        MGLog.d("Henrik", "create sfs");
        // The user is loaded asynchronously. Both outcomes navigate, with the loaded user on
        // success and null on failure, so the flow goes on either way.
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
            @Override
            public void onAnySuccess(Object o) {
                // The result arrives as an Object and is cast here.
                onAnonymousUserLoaded((RobbinsAnonymousUser) o);
            }

            public void onAnonymousUserLoaded(RobbinsAnonymousUser anonymousUser) {
                MGLog.d("Performance", "finish Welcome");
                StartFlowNavigator.navigate(LubricantsWelcomeActivity.this, tutorialShown, anonymousUser);
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGLog.d("Performance", "finish Welcome");
                StartFlowNavigator.navigate(LubricantsWelcomeActivity.this, tutorialShown, null);
            }
        });
    }

    @Override
    protected void startMarketSelection() {
        LubricantsLanguageActivity.launch(this, this.markets, this.selectedMarket);
    }

    @Override
    protected void continueWithListener(final NavigationListener listener) {
        DecommissionFragment screen;
        // Reuses an existing fragment under the shared tag. Unlike the settings flow, this
        // transaction is not added to the back stack.
        Fragment fragment = getFragmentManager().findFragmentByTag("decommission_screen");
        if (fragment == null) {
            screen = DecommissionFragment.newInstance(DecommissionFragment.LayoutConfig.WELCOME);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(R.id.decommission_fragment_container, screen, "decommission_screen");
            transaction.commit();
        } else {
            screen = (DecommissionFragment) fragment;
        }
        // Set on every call, including for a fragment found by tag, because the fragment keeps the
        // listener only in a field.
        screen.setListener(listener);
    }
}
