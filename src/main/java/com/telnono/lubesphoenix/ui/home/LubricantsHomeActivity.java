/*
 * Provides the lubricants home screen on top of the shared HomeActivity base by supplying its
 * dashboard panel, menu controller, settings fragment, title styling and per-feature navigation.
 * The static starters launch it with an optional deep link or a login-error flag, and handleCreate
 * reads that flag. Incoming deep links are routed in onDeepLinking and menu picks are routed in
 * openFeature, each to a separate screen. Results from screens it started come back to
 * onActivityResult, which refreshes community posts, clears the profile badge or closes the
 * screen. The dashboard is a CommunityCard only when the Community feature is on, and each cast to
 * CommunityCard sits behind that same feature check.
 */
package com.telnono.lubesphoenix.ui.home;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.ui.common.SearchCvpType;
import com.telnono.lubesphoenix.ui.community.CommunityPage;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityPagerAdapter;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityFragment;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityMyFeedFragment;
import com.telnono.lubesphoenix.ui.home.cards.MotoristAppCard;
import com.telnono.lubesphoenix.ui.home.sections.CommunityCard;
import com.telnono.lubesphoenix.ui.home.sections.NewsCard;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity;
import com.telnono.lubesphoenix.ui.motorist.MotoristDownloadAppActivity;
import com.telnono.lubesphoenix.ui.newsandpromotions.LubricantsNewsAndPromotionsActivity;
import com.telnono.lubesphoenix.ui.settings.LubricantsSettingsFragment;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchEquipmentTypeActivity;
import com.telnono.lubesphoenix.ui.wheretobuy.WhereToBuyActivity;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.LubricantsBase;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.SimpleWebViewActivity;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.home.HomeMenuController;
import com.cynovia.common.ui.home.panels.BaseSlidingPanel;
import com.cynovia.common.ui.tellshell.TellShellActivity;
import com.cynovia.common.ui.tellshell.appfeedback.AppFeedbackActivity;
import com.cynovia.common.ui.tellshell.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.sitibv.lubematch.R;

public class LubricantsHomeActivity extends HomeActivity {

    /**
     * Opens the home screen with no deep link; the deep-link extra is still put, with a null
     * value.
     */
    public static void start(Context from) {
        startWithDeepLink(from, null);
    }

    /**
     * The link may be null; it is stored under DeepLinking.BUNDLE_KEY in the intent that starts
     * the screen.
     */
    public static void startWithDeepLink(Context from, DeepLinking deepLink) {
        Intent intent = new Intent(from, LubricantsHomeActivity.class);
        intent.putExtra(DeepLinking.BUNDLE_KEY, deepLink);
        from.startActivity(intent);
    }

    /**
     * Sets the LOGIN_ERROR flag that handleCreate checks to show the log-in-again alert on
     * arrival.
     */
    public static void startWithLoginError(Context from) {
        Intent intent = new Intent(from, LubricantsHomeActivity.class);
        intent.putExtra("LOGIN_ERROR", true);
        from.startActivity(intent);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        // The base setup runs first; the badge code below reads getDashboard() and so relies on
        // whatever the base has built by then.
        super.handleCreate(savedInstanceState);
        Log.d("Jorin", "create sfs");
        if (getIntent().getBooleanExtra("LOGIN_ERROR", false)) {
            DialogUtils.showDialog(this, new GenericDialogParam(null, T.migarageAlerts.errorLoginAgain,
                    T.generalAlerts.buttonOk, null, true), null);
            // With Community on, createDashboard returned a CommunityCard, so the cast holds; the
            // profile badge is hidden and the stored unread-post count is reset to 0.
            if(ConfigManager.isFeatureEnabled(FeatureEnum.Community)){
                ((CommunityCard)getDashboard()).getProfileBadge().setVisibility(View.GONE);
                CommunityBusiness.saveNumberOfPosts(this,"unread_posts",0);
            }
        }

        // Stored in the inherited settingsController field; replace swaps out any fragment already
        // in the settings container, and commit schedules the change rather than running it at
        // once.
        settingsController = new LubricantsSettingsFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.settings_panel_fragment_container, settingsController);
        transaction.commit();
    }




    @Override
    protected BaseSlidingPanel createDashboard() {
        // The same feature flag decides both this choice and every later cast of the dashboard to
        // CommunityCard, so the two must stay in step.
        return ConfigManager.isFeatureEnabled(FeatureEnum.Community)?new CommunityCard(this):new NewsCard(this);
    }

    @Override
    protected void handleResume() {
        // Nothing is added to the base resume handling.
        super.handleResume();
    }

    @Override
    protected HomeMenuController createMenuController() {
        // handleDestroy casts menuController back to LubricantsHomeCards, so the two must stay
        // matched.
        return new LubricantsHomeCards(this);
    }

    @Override
    protected void handleDestroy() {
        super.handleDestroy();
        // Unregisters the badge listener so BadgeIcon no longer posts updates to this destroyed
        // screen's views; the null check covers a controller that was never made.
        if (menuController != null) {
            ((LubricantsHomeCards) menuController).removeBadgeListener();
        }
    }

    @Override
    protected void onDeepLinking(DeepLinking info) {
        // These are separate ifs, but the link types differ, so a link matches at most one branch;
        // a VehicleDetails link with MiGarageLubesCVP off is left uncleared.
        if (info.getType() == DeepLinkType.VehicleDetails && ConfigManager.isFeatureEnabled(FeatureEnum.MiGarageLubesCVP)) {
            menuController.selectFeature(CvpEnum.MiGarage);
            MiGarageVehicleListActivity.start(this, info);
            clearDeepLinking();
        }

        // News and product links both open the news screen with the link, but only while
        // NewsPromotions is enabled.
        if ((info.getType() == DeepLinkType.NewsDetails || info.getType() == DeepLinkType.ProductsDetails) && ConfigManager.isFeatureEnabled(FeatureEnum.NewsPromotions)) {
            menuController.selectFeature(CvpEnum.NewsPromotions);
            LubricantsNewsAndPromotionsActivity.start(this, info);
            clearDeepLinking();
        }

        // The parameter names a CVP, parsed by CvpEnum.fromString; an unknown or disabled one
        // opens nothing but still clears the link, while a null parameter leaves the link in
        // place.
        if (info.getType() == DeepLinkType.CvpMainScreen) {
            String parameter = info.getParameter();

            if (parameter != null) {
                CvpEnum cvpType = CvpEnum.fromString(parameter);
                if (cvpType != null && cvpType.isEnabled()) {
                    menuController.selectFeature(cvpType);
                    openMainScreen(cvpType);
                }
                clearDeepLinking();
            }
        }


        // Parsed the same way as the main-screen link, but only selects the card without opening
        // its screen.
        if (info.getType() == DeepLinkType.CvpDashboardCard) {
            String parameter = info.getParameter();

            if (parameter != null) {
                CvpEnum cvpType = CvpEnum.fromString(parameter);
                if (cvpType != null && cvpType.isEnabled()) {
                    menuController.selectFeature(cvpType);
                }
                clearDeepLinking();
            }
        }
    }

    @Override
    protected void openFeature(CvpEnum cvpEnum) {
        // Values with no case here do nothing; MotoristApp is the last case, so it needs no break.
        switch (cvpEnum) {


            case BuyOnline:
                // The web page URL comes from the session's local config for buy-online.
                SimpleWebViewActivity.start(this,
                        T.buyOnlineChina.titleBuyOnlineChina,
                        null,
                        UserSession.getLocalConfig().getBuyOnlineChina().getUrl(),
                        T.buyOnlineChina.errorNoInternet,
                        true);
                break;
            case NewsAndProducts:
            case NewsPromotions:
                LubricantsNewsAndPromotionsActivity.start(this, null);
                break;
            case Lubematch:
                VehicleSearchEquipmentTypeActivity.start(this,SearchCvpType.lubematch);
                break;
            case Warranty:
                SimpleWebViewActivity.start(this,
                        T.dashboardCards.titleCardWarranty,
                        UserSession.getLocalConfig().getWarranty().getUrl(),false);
                break;
            case WhereToBuy:
                WhereToBuyActivity.start(this);
                break;
            case TellShell:
                // The combined feedback screen needs both kinds enabled and a network; otherwise
                // app feedback is tried, then station feedback, and with no config or neither flag
                // set nothing opens.
                if (ConfigManager.getLocalConfig().getTellShellConfig() != null) {
                    if (ConfigManager.getLocalConfig().getTellShellConfig().isBothEnabled() && MGNetworkUtil.isNetworkAvailable()) {
                        TellShellActivity.start(this);
                    } else if (ConfigManager.getLocalConfig().getTellShellConfig().isApplicationFeedback()) {
                        AppFeedbackActivity.start(this);
                    } else if (ConfigManager.getLocalConfig().getTellShellConfig().isStationFeedback()) {
                        StationFeedbackWebActivity.start(this,null);
                    }
                }
                break;
            case MiGarage:

                // No authorization leads to login; authorized without an account, or with an
                // incomplete profile, leads to profile completion; a complete profile with no
                // motorist types leads to the user-type picker; otherwise the vehicle list opens.
                if (UserSession.getRobbinsAuthorization() != null) {
                    if (UserSession.getRobbinsAccount() != null) {
                        if (UserSession.getProfileCompleted()) {
                            //noinspection ConstantConditions
                            if (UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty()) {
                                UserTypeActivity.startForProfileCompletion(LubricantsHomeActivity.this);
                            } else {
                                MiGarageVehicleListActivity.start(LubricantsHomeActivity.this, null);
                            }
                        } else {
                            MiGarageProfileCompletionActivity.start(LubricantsHomeActivity.this);
                        }
                    } else {
                        MiGarageProfileCompletionActivity.start(LubricantsHomeActivity.this);
                    }
                } else {
                    MiGarageLoginActivity.start(LubricantsHomeActivity.this);
                }
                break;
            case MotoristApp:
                // When the app has no launch intent, launchMotoristApp throws and the download
                // screen is shown instead.
                try {
                    launchMotoristApp();
                } catch (PackageManager.NameNotFoundException ex) {
                    MotoristDownloadAppActivity.start(this);
                }
        }
    }

    /**
     * getLaunchIntentForPackage returns null when no launchable package has that name, which is
     * turned into NameNotFoundException so openFeature can fall back.
     */
    protected void launchMotoristApp() throws PackageManager.NameNotFoundException {
        PackageManager manager = getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(MotoristAppCard.getMotoristPackageName());
        if (intent == null) {
            throw new PackageManager.NameNotFoundException();
        }
        // Marks the intent as a launcher start of the other app.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        startActivity(intent);
    }

    @Override
    public int getScreenId() {
        // A drawable resource id serves as the screen id.
        return R.drawable.lubricants_welcome;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.home_screen_title);
    }

    @Override
    public int getTitleTextColor() {
        // White title text for one PhoenixApp value, black for every other app.
        return LubricantsBase.app== PhoenixApp.LUBRICANTS_QUAKERSTATE?getResources().getColor(R.color.white):getResources().getColor(R.color.black);
    }

    @Override
    public int getMenuIcon() {
        return R.drawable.menu_icon;
    }


    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("PHOL-1534","onActivityResult");
        // The base result handling runs before the checks below.
        super.onActivityResult(requestCode, resultCode, data);

        // With Community on, every result, whatever its codes, shows the community panel and is
        // handed to the feed's login-result handling.
        if (ConfigManager.isFeatureEnabled(FeatureEnum.Community)) {
            ((CommunityCard) dashboard).showPanel();
            ((CommunityCard) dashboard).getCommunityFeed().handleLoginResult(this,requestCode,resultCode,data);
        }

        // For request 654 with RESULT_OK the NewsPromotions card is shown, and if the result
        // reports a deleted account the badge and unread count are cleared as after a login error.
        if (requestCode == 654 && resultCode == RESULT_OK) {
            Log.d("PHOL-1534","onActivityResult PersonaDetailsActivity");
            getMenuController().showFeature(CvpEnum.NewsPromotions);
            if (data!=null && data.getBooleanExtra("delete_account",false)  && ConfigManager.isFeatureEnabled(FeatureEnum.Community)) {
                Log.d("PHOL-1534","onActivityResult manageBadgeIcon");
                ((CommunityCard)getDashboard()).getProfileBadge().setVisibility(View.GONE);
                CommunityBusiness.saveNumberOfPosts(this,"unread_posts",0);

            }

        }


        // These three request codes refresh the feed whatever the result code is.
        if (requestCode == 898 || requestCode == 332 || requestCode == 756) {
            Log.d("LubricantsHomeActivity","Refresh posts starting");
            refreshCommunityPosts();
        }


        // A result code of 10 for request 1 closes the home screen.
        if(requestCode==1 && resultCode==10){
            finish();
        }

    }

    /**
     * Walks dashboard, feed fragment, pager adapter and My Feed page, stopping silently at the
     * first null, then forces a reload with true.
     */
    public void refreshCommunityPosts() {
        if(ConfigManager.isFeatureEnabled(FeatureEnum.Community)) {
            CommunityCard homeCommunityFeatureManager = (CommunityCard) getDashboard();

            if (homeCommunityFeatureManager != null) {
                Log.d("LubricantsHomeActivity", "Refresh posts valid feature manager");
                CommunityFragment communityFragment = homeCommunityFeatureManager.getCommunityFeed();
                if (communityFragment != null) {
                    Log.d("LubricantsHomeActivity", "Refresh posts valid community fragment");
                    CommunityPagerAdapter viewPagerAdapter = communityFragment.getPagerAdapter();

                    if (viewPagerAdapter != null) {
                        Log.d("LubricantsHomeActivity", "Refresh posts valid view pager");
                        // The page is looked up by the MY_FEED ordinal, so the adapter's page
                        // order must match CommunityPage order and that page must be a
                        // CommunityMyFeedFragment.
                        CommunityMyFeedFragment fragment = (CommunityMyFeedFragment) viewPagerAdapter.getPage(CommunityPage.MY_FEED.ordinal());

                        if (fragment != null) {
                            Log.d("LubricantsHomeActivity", "Refresh posts actual refreshing");
                            fragment.reloadFeed(true);
                        }
                    }
                }
            }
        }
    }
}
