/*
 * Exercises the home screen's news panel, warranty card and motorist-app card under Robolectric,
 * starting each test from walkToHome and checking both the views that follow and the requests
 * recorded by the shared test server. The news test follows one path: it lists the articles, opens
 * the details pager, swipes, and expects one read-mark POST per promotion seen, with the unread
 * badge counting down to hidden. The motorist test registers activities in the package manager
 * through install before tapping. The card's label and the intent it starts depend on which
 * activities resolve at that moment, so the registration has to come first.
 */
package com.telnono.lubesphoenix.ui.newsandpromotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.common.SimpleWebViewActivity;
import com.cynovia.common.ui.newsandpromotions.YoutubePlayer;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.motorist.MotoristDownloadAppActivity;
import com.telnono.lubesphoenix.ui.newsandpromotions.details.LubricantsNewsAndPromotionsAllDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import standin.Request;

/** News and promotions, warranty and the companion motorist app, from home. */
public class NewsTest extends AppTest {

    @Test
    public void newsOfTheMarketAndUserTypeAreReadSwipedMarkedReadAndPlayed() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        // The list fills asynchronously, so the wait covers both the view appearing and exactly
        // two rows being bound; reading the rows earlier would see an empty list.
        waitFor("the news", () -> home.findViewById(R.id.news_list_view) != null
                && ((ListView) home.findViewById(R.id.news_list_view)).getChildCount() == 2);
        ListView list = home.findViewById(R.id.news_list_view);
        // the user's read promotions, then the market's articles for the user's type (car driver)
        Request promotions = server.requests("GET", "gateway.example", "/apishell/v3/robbins/UserPromotions").get(0);
        Request articles = server.requests("GET", "cms.example", "/api/getArticles").get(0);
        assertEquals("de-DE", articles.param("lang"));
        // The walkToHome call passes user type index 0, and the articles request is expected to
        // carry motorist type 1 for it.
        assertEquals("1", articles.param("motorist_types"));
        String dashboard = texts(home);
        // The leading [2] next to the panel title is the unread count that the badge later drops
        // to 1 and then hides.
        assertTrue(dashboard, dashboard.contains("[2][News und Aktionen]")
                && dashboard.contains("[Neues vollsynthetisches Motoröl]") && dashboard.contains("[Fit für den Winter]"));
        // An article for truck drivers would belong to another user type, so its absence shows the
        // type filter applied.
        assertFalse(dashboard.contains("Lkw"));
        TextView badge = home.findViewById(R.id.news_panel_nb_icon);

        clickItem(home, R.id.news_list_view, 0);
        Activity details = next(LubricantsNewsAndPromotionsAllDetailsActivity.class);
        // Opening the first article already marks it read, so the badge drops from 2 to 1 before
        // any swipe.
        waitFor("the badge to drop", () -> "1".equals(badge.getText().toString()));
        ViewPager pager = details.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // At least two POSTs are awaited. The bodies of the first two are concatenated so the
        // check passes whichever order the two promotion ids were sent in.
        waitFor("both marked read", () -> server.requests("POST", "gateway.example", "/apishell/v3/robbins/UserPromotions").size() >= 2);
        List<Request> read = server.requests("POST", "gateway.example", "/apishell/v3/robbins/UserPromotions");
        String bodies = read.get(0).body + read.get(1).body;
        assertTrue(bodies, bodies.contains("\"PromotionId\":\"de-2002\"") && bodies.contains("\"PromotionId\":\"de-2001\""));
        assertEquals(promotions.header("GeneralUserId"), read.get(0).header("GeneralUserId"));
        waitFor("the badge to go", () -> !badge.isShown());

        pager.setCurrentItem(0);
        idle();
        // Going back to page 0 and tapping its cover view starts the player, whose text is
        // expected to hold the first article's video id.
        click(details, R.id.transparent_cover_view);
        Activity player = next(YoutubePlayer.class);
        assertTrue(texts(player).contains("[synthetic-oil]"));
        // The first back leaves the player and the second leaves the details, so the rows rebind
        // and both unread icons should be hidden.
        back();
        back();
        waitFor("no unread marks", () -> list.getChildCount() == 2
                && !list.getChildAt(0).findViewById(R.id.news_unread_icon).isShown()
                && !list.getChildAt(1).findViewById(R.id.news_unread_icon).isShown());
    }

    @Test
    public void warrantyCardOpensTheConfiguredWarrantyPage() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        // selectFeature switches the home content so the warranty card container is on screen for
        // the click.
        home.getMenuController().selectFeature(CvpEnum.Warranty);
        click(home, R.id.card_for_warranty_container);
        Activity page = next(SimpleWebViewActivity.class);
        assertTrue(texts(page).contains("[Garantie]"));
        // The WebView shadow reports the last URL loaded, which must be exactly the market's
        // configured warranty page.
        assertEquals("https://www.lubricants.example/de/garantie",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void motoristCardOpensTheStorePageElseTheInstalledApp() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        // a device with a browser and no store app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // The browser takes https VIEW intents, so the store-page link resolves even though no
        // store app is installed.
        install(packages, new ComponentName("org.example.browser", "org.example.browser.Browser"), web);

        home.getMenuController().selectFeature(CvpEnum.MotoristApp);
        assertTrue(texts(home).contains("[Motorist][App herunterladen]"));
        click(home, R.id.card_for_motorist_container);
        Activity download = next(MotoristDownloadAppActivity.class);
        click(download, R.id.get_the_app);
        // nextStarted returns the intent the download screen fired, and its data must be the store
        // page for the motorist app.
        assertEquals("https://market.android.com/details?id=com.example.motorist", nextStarted().getDataString());

        // installed from the store page, then back to the app
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName motorist = new ComponentName("com.cynovia.sitibv.motorist", "com.cynovia.sitibv.motorist.Main");
        // A launcher activity for the motorist package makes the app count as installed from here
        // on.
        install(packages, motorist, launcher);
        back();
        // Back on home, the card is expected to switch its label to opening the app once it sees
        // the new package.
        waitFor("the card to offer opening the app", () -> texts(home).contains("[Motorist][App öffnen]"));
        click(home, R.id.card_for_motorist_container);
        // With the app installed, the card must start its launcher component rather than the store
        // page.
        assertEquals(motorist, nextStarted().getComponent());
    }

    /**
     * The activity is added before its filter so the filter has a registered component to attach
     * to; addActivityIfNotPresent lets a repeated call for the same component pass without adding
     * it twice.
     */
    private static void install(ShadowPackageManager packages, ComponentName activity, IntentFilter filter) {
        packages.addActivityIfNotPresent(activity);
        packages.addIntentFilterForActivity(activity, filter);
    }
}
