/*
 * Base activity for the home screen, pairing a sliding dashboard panel with a menu controller;
 * subclasses supply both through factory methods, plus title text and color, menu icon and feature
 * opening. handleCreate builds HomeViews, wires the version label to the backend debug screen and
 * calls resetDashboard(false), which creates the controller. Results from child screens call
 * resetDashboard(true) to rebuild while keeping the selected feature. Lifecycle, back-press and
 * network callbacks forward to the dashboard, controller and no-internet header, and the menuOpen
 * and settingsOpen flags pick which screen is reported to analytics.
 */
package com.cynovia.common.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.PerformanceUtil;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.Environment;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.common.database.dao.urbanairship.NotificationsUADao;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.model.urbanairship.NotificationsUA;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayoutNew;
import com.cynovia.common.ui.debug.BackendInfoActivity;
import com.cynovia.common.ui.home.cards.BaseHomeCard;
import com.cynovia.common.ui.home.panels.BaseSlidingPanel;
import com.cynovia.common.ui.settings.SettingsFragment;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAScreen;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.NoInternetViews;
import com.cynovia.common.util.VersionUtils;
import com.cynovia.common.util.ViewUtils;

public abstract class HomeActivity extends BaseActivity {

    /**
     * Created by resetDashboard(false) and reused on refresh; handlePause, handleResume,
     * onActivityResult and onBackPressed all dereference it.
     */
    protected HomeMenuController menuController;
    protected BaseSlidingPanel dashboard;
    protected SettingsFragment settingsController;
    protected HomeViews dashboardViews;
    /**
     * menuOpen and settingsOpen are set from outside through setMenuOpen and setSettingsOpen, and
     * only steer which screen trackScreen reports.
     */
    protected boolean menuOpen = false;
    protected boolean settingsOpen = false;
    protected boolean suppressAnalytics = false;
    public boolean exiting = false;
    public boolean dashboardShown = false;
    private MGTextView titleView;
    private ImageView menuButton;

    private NotificationsUADao notificationsDao = new NotificationsUADao();
    public NotificationsUA notifications = new NotificationsUA();

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        setContentView(LayoutIds.activity_home);
        dashboardViews = new HomeViews(this);
        dashboardViews.appVersionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBackendInfo();
            }
        });
        // Returns true when the touch point lies over the version label, so the sliding panel can
        // handle touches on that label apart from its normal drag handling.
        dashboardViews.leftContainer.dragViewUnderOverride = new SlidingUpPanelLayoutNew.DragViewUnderOverride() {
            @Override
            public boolean isOverrideDragView(int x, int y) {
                return dashboardViews.leftContainer.isViewUnder(dashboardViews.appVersionText, x, y);
            }
        };
        MGLog.d("2605", "create");
        // Passing false creates a fresh menu controller; this must happen here, before any
        // lifecycle callback touches menuController.
        resetDashboard(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // instance state is not saved
    }

    @Override
    protected void handlePause() {
        super.handlePause();
        MGLog.d("Danny", "pause");
        // Tells the cards adapter its pages are hidden while paused; handleResume reverses this
        // with false.
        menuController.getCardsAdapter().onSlidingHidden(true);
    }

    abstract protected void openFeature(CvpEnum cvpFeature);

    abstract protected BaseSlidingPanel createDashboard();

    abstract protected HomeMenuController createMenuController();

    abstract public String getTitleText();

    abstract public int getTitleTextColor();

    abstract public int getMenuIcon();

    abstract public int getScreenId();

    protected void openBackendInfo() {
        startActivity(new Intent(this, BackendInfoActivity.class));
    }

    // accessors

    public SettingsFragment getSettings() {
        return settingsController;
    }

    // dashboard management

    public void resetDashboard(boolean refresh) {
        // Rebuilds the header and dashboard panel on every call. refresh decides whether the menu
        // controller is recreated (false) or only has its menu and cards rebuilt through
        // refreshManager (true), so refresh=true needs a controller from an earlier call.
        PerformanceUtil.log("resetDashboard");
        MGLog.d("2605", "resetDashboard");
        // set the common components
        dashboardViews.appVersionText.setVisibility(AppConfigLoader.environment != Environment.PROD ? View.VISIBLE : View.INVISIBLE);
        dashboardViews.appVersionText.setText(VersionUtils.getVersionInfo());
        titleView = (MGTextView) findViewById(AppResourceIds.screen_title);
        titleView.setText(getTitleText());
        titleView.setTextColor(getTitleTextColor());
        menuButton = (ImageView) findViewById(AppResourceIds.menu_button);
        menuButton.setImageResource(getMenuIcon());

        // create correct dashboard and initialize it
        dashboard = createDashboard();
        dashboard.initViews();

        // create menu and cards controller and initialize it
        if(!refresh) {
            menuController = createMenuController();
            menuController.initMenuAndCards();
         } else {
            menuController.refreshManager();
        }
        // The profile badge is optional per dashboard; when present it starts hidden.
        MGTextView badgeIcon = dashboard.getProfileBadge();
        if(badgeIcon != null){ badgeIcon.setVisibility(View.GONE);}

        dashboard.showPanel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("NewsPromotions", "onActivityResult lubricants activity");

        // One specific request and result code pair from a child screen triggers the
        // map-not-working dialog; the dashboard refresh below runs for every result.
        if (1029 == requestCode
                && 7345 == resultCode) {
            DialogUtils.showMapNotWorkingDialog(this);
        }
        // The selected feature is read before the refresh because refreshManager builds a new menu
        // adapter, and it is reselected afterwards; if that feature is no longer enabled,
        // selectFeature leaves the selection as it is.
        CvpEnum lastCvp = menuController.getSelectedFeature();
        resetDashboard(true);
        menuController.selectFeature(lastCvp);

        // The rebuilt views get the stored font reapplied to every TextView under the main
        // container.
        ViewUtils.visitViews(dashboardViews.mainContainer, new ViewUtils.ViewVisitor() {
            @Override
            public void visit(View view) {
                if (view instanceof TextView) {
                    PhoenixTypefaceUtils.applyStoredFont((TextView) view);
                }
            }
        });
        // A successful result also fades out the Twitter popup if it is showing.
        if (resultCode == Activity.RESULT_OK) {

            View twitterPopup = findViewById(AppResourceIds.twitter_popup);
            if (twitterPopup.getVisibility() == View.VISIBLE) {
                Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
                twitterPopup.setAnimation(animFadeOut);
                twitterPopup.setVisibility(View.GONE);
            }
        }
    }

    public HomeViews getDashboardViews() {
        return dashboardViews;
    }

    @Override
    protected void trackScreen() {

        // Settings takes priority over the menu, and the menu over the dashboard; nothing is sent
        // while suppressAnalytics is true.
        if(suppressAnalytics==false) {
            if (settingsOpen) {
                GAScreen.Settings.send();
            } else if (menuOpen) {
                GAScreen.Menu.send();
            } else {
                if(isDashboardShown() == false)
                    dashboardShown = !dashboardShown;
                    GAScreen.Dashboard.send();
            }
        }

    }

    @Override
    public void onBackPressed() {

        // Back first dismisses a visible Twitter popup; otherwise the dashboard and then the menu
        // each get a chance to consume it, and only when neither does is the activity left.
        // Because of &&, isMenuOpen is not called when collapseIfExpanded already handled the
        // press.
        View twitterPopup = findViewById(AppResourceIds.twitter_popup);
        if (twitterPopup.getVisibility() == View.VISIBLE) {
            Animation animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
            twitterPopup.setAnimation(animFadeOut);
            twitterPopup.setVisibility(View.GONE);
        } else if (dashboard.collapseIfExpanded()==false && menuController.isMenuOpen()==false) {
            // exiting is set before super.onBackPressed finishes the activity, so isExiting
            // already reads true during teardown.
            exiting = true;
            super.onBackPressed();
        }
    }

    public HomeMenuController getMenuController() {
        return menuController;

    }

    public void openMainScreen(CvpEnum cvpFeature) {

        // The feature is logged to crash reporting before the subclass opens it.
        CrashReporting.getInstance().log("openMainScreen " + cvpFeature);
        openFeature(cvpFeature);
    }

    public void setMenuOpen(boolean menuOpen){
        this.menuOpen = menuOpen;
    }

    public void setSettingsOpen(boolean settingsOpen){
        this.settingsOpen = settingsOpen;
    }

    @Override
    protected void handleResume() {
        super.handleResume();
        // Reverses handlePause; each resume also resets the Station Locator card's refresh time
        // and shows the no-internet header if there is no network.
        menuController.getCardsAdapter().onSlidingHidden(false);
        BaseHomeCard.resetRefreshTime(CvpEnum.StationLocator);
        showNoInternetHeaderIfNoNetwork(dashboardViews.homeNoInternet);
        // When the Comic Sans flag is on, every MGTextView under the main container has its font
        // reapplied with a null second argument.
        if (PhoenixTypefaceUtils.useComicSans) {
            ViewUtils.visitViews(dashboardViews.mainContainer, new ViewUtils.ViewVisitor() {
                @Override
                public void visit(View view) {
                    if (view instanceof MGTextView) {
                        PhoenixTypefaceUtils.applyFont((MGTextView) view, null);
                    }
                }
            });
        }
    }



    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        // The two network callbacks hide and show the same home no-internet header.
        NoInternetViews.hideNoInternet(dashboardViews.homeNoInternet);
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        NoInternetViews.showNoInternetHeader(this, dashboardViews.homeNoInternet);
    }

    @Override
    protected abstract void onDeepLinking(DeepLinking deepLink);

    public BaseSlidingPanel getDashboard() {
        return dashboard;
    }

    public boolean isExiting() {
        return exiting;
    }

    public boolean isDashboardShown() { return dashboardShown; }
}
