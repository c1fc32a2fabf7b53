package com.telnono.lubesphoenix.ui.wheretobuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cynovia.common.ui.common.SimpleWebViewActivity;
import com.cynovia.common.ui.tellshell.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Request;

/**
 * Where to buy: stores near the user or a searched place on the map and in the list,
 * a store's actions, and buying online.
 */
public class WhereToBuyTest extends AppTest {

    /** The Dam in Amsterdam, where the device is. */
    private static final double[] DAM = {52.37302, 4.89268};

    /**
     * No search runs before the user picks a kind of store; then the stores of that kind
     * around the device are on the map (a tap on a marker selects its store) and in the list,
     * nearest first; another kind searches again.
     */
    @Test
    public void storesOfTheChosenKindNearTheUserShowOnTheMapAndInTheList() {
        placeDevice(DAM[0], DAM[1]);
        WhereToBuyActivity map = openWhereToBuy("nl-NL");
        settle(500);
        assertTrue(searches().isEmpty());

        choose(map, R.id.buy_store_relative);
        Request search = searches().get(0);
        assertEquals("3 52.37302 4.89268 25 20", search.param("user_type") + " " + search.param("lat") + " "
                + search.param("lon") + " " + search.param("radius") + " " + search.param("max_locations"));
        assertEquals("Phoenix Station Prins Hendrikkade", panelName(map));
        assertEquals("[Phoenix Station Prins Hendrikkade][Prins Hendrikkade 20, 1012 TL Amsterdam][760 m]"
                + "[Onderdelenwinkel Oost][Linnaeusstraat 35, 1093 EE Amsterdam][3,5 km]", list(map));
        tapMap(map, 52.36050, 4.92640);
        assertEquals("Onderdelenwinkel Oost", panelName(map));

        choose(map, R.id.oil_change_relative);
        assertEquals("1", searches().get(1).param("user_type"));
        assertEquals("[Autoservice De Pijp][Ferdinand Bolstraat 140, 1072 LR Amsterdam][2,9 km]"
                + "[Phoenix Station Amstelveen][Beneluxbaan 2, 1181 DA Amstelveen][10,2 km]", list(map));
    }

    /**
     * A place typed in the search bar is offered as the (Google, outside China) maps service
     * predicts it; choosing it shows the stores of the chosen kind around that place and keeps it
     * as a recent search below the store nearest to the user.
     */
    @Test
    public void aTypedPlaceShowsTheStoresAroundIt() {
        placeDevice(DAM[0], DAM[1]);
        WhereToBuyActivity map = openWhereToBuy("nl-NL");
        choose(map, R.id.buy_store_relative);
        click(map, R.id.searchinputField);
        TextView input = map.findViewById(R.id.searchinputField);
        input.setText("Neude");
        ListView offered = map.findViewById(R.id.recent_list);
        waitFor("the predictions", () -> offered.isShown() && offered.getChildCount() > 0);
        assertEquals("[Neude, Utrecht, Nederland]", texts(offered));
        assertFalse(server.requests("GET", "maps.example", "/maps/api/place/autocomplete/json").isEmpty());
        List<?> shown = map.getStations();
        clickItem(map, R.id.recent_list, 0);
        awaitStores(map, shown);
        assertEquals("52.093 5.1188", searches().get(1).param("lat") + " " + searches().get(1).param("lon"));
        assertEquals("Phoenix Station Waterlinieweg", panelName(map));
        assertEquals("Neude, Utrecht, Nederland", input.getText().toString());

        click(map, R.id.searchinputField);
        click(map, R.id.removeSearchInputButton);
        settle(300);
        assertEquals("[In de buurt][Phoenix Station Prins Hendrikkade][Prins Hendrikkade 20, 1012 TL Amsterdam][760 m]"
                + "[Recent gezocht][Neude, 3512 AE Utrecht, Nederland]", texts(offered));
    }

    /**
     * The selected store's details: its phone number calls, its website opens, the panel
     * starts directions from the device, share offers the apps that share, save and remove reach
     * the user's Locations on the server (the saved store is in the saved list), and feedback opens
     * the store's feedback page.
     */
    @Test
    public void theSelectedStoreCanBeCalledVisitedRoutedSharedSavedAndRated() {
        placeDevice(DAM[0], DAM[1]);
        WhereToBuyActivity map = openWhereToBuy("nl-NL");
        choose(map, R.id.buy_store_relative);
        while (nextStarted() != null) {
            // what the app started before is done with
        }
        TextView phone = map.findViewById(R.id.phone_station_details);
        ((Spanned) phone.getText()).getSpans(0, phone.length(), ClickableSpan.class)[0].onClick(phone);
        assertEquals("tel:+31205550101", nextStarted().getDataString());
        click(map, R.id.webside_layout);
        assertEquals("https://stores.example/nl/prins-hendrikkade", nextStarted().getDataString());
        click(map, R.id.startButton);
        assertEquals("http://maps.google.com/maps?saddr=52.37302,4.89268&daddr=52.3772,4.8979&dirflg=c",
                nextStarted().getDataString());

        install("com.example.notes", "Notities", "text/plain");
        click(map, R.id.shareButton);
        assertEquals("[Delen via][Notities]", texts(dialog()));
        dialog().dismiss();

        click(map, R.id.saveButton);
        waitFor("the saved store", () -> !locations("POST").isEmpty() && locations("POST").get(0).status == 201);
        assertTrue(locations("POST").get(0).body.contains("\"Id\":\"nl-ams-001\""));
        assertEquals("[Bewaard]", texts(map.findViewById(R.id.saveButton)));
        click(map, R.id.savedStationsButton);
        ListView saved = map.findViewById(R.id.savedStationsListView);
        waitFor("the saved stores", () -> saved.isShown() && saved.getChildCount() > 0);
        assertEquals("[Phoenix Station Prins Hendrikkade][Prins Hendrikkade 20, 1012 TL Amsterdam]", texts(saved));
        View menu = map.findViewById(R.id.left_frame_container);
        menu.findViewById(R.id.backButton).performClick();
        waitFor("the map", () -> menu.getVisibility() == View.GONE);
        click(map, R.id.saveButton);
        waitFor("the removed store", () -> !locations("DELETE").isEmpty() && locations("DELETE").get(0).status == 204);
        assertEquals("nl-ams-001", locations("DELETE").get(0).header("LocationId"));
        assertEquals("[Bewaren]", texts(map.findViewById(R.id.saveButton)));

        click(map, R.id.giveFeedbackButton);
        StationFeedbackWebActivity feedback = next(StationFeedbackWebActivity.class);
        assertEquals("https://feedback.acme.example/NLD/?sma=true&LanguageId=nl-NL&s=nl-ams-001",
                shadowOf((WebView) feedback.findViewById(R.id.station_feedback_webview)).getLastLoadedUrl());
    }

    /**
     * Buy online in the filter lists the market's web shops, each opening its page; the
     * China web shop of the menu opens its page.
     */
    @Test
    public void buyOnlineOpensTheWebShops() {
        server.patchConfig("de-DE", "{\"features\": [\"where_to_buy\", \"lubematch\", \"news_promotions\", \"migarage\","
                + " \"migarage_cvp\", \"tell_shell\", \"motorist\", \"buy_online_china\"]}");
        WhereToBuyActivity map = openWhereToBuy("de-DE");
        click(map, R.id.secondaryButton);
        click(map, R.id.buy_online_relative);
        BuyOnlineActivity shops = next(BuyOnlineActivity.class);
        ListView list = shops.findViewById(R.id.buy_online_list);
        waitFor("the web shops", () -> list.getChildCount() == 2);
        assertEquals("[Autoteile Online][https://autoteile.example/de/motoroel]"
                + "[Werkstattbedarf Direkt][https://werkstattbedarf.example/oel]", texts(list));
        String[] pages = {"https://autoteile.example/de/motoroel", "https://werkstattbedarf.example/oel"};
        for (int row = 0; row < pages.length; row++) {
            clickItem(shops, R.id.buy_online_list, row);
            assertEquals(pages[row], loadedPage());
            back();
        }
        back();
        LubricantsHomeActivity home = (LubricantsHomeActivity) back();
        touch(home.findViewById(R.id.menu_button_container), 10, 10);
        ListView menu = home.findViewById(R.id.leftPanelMenu);
        waitFor("the menu", () -> menu.isShown() && menu.getChildCount() > 3);
        assertEquals("[Online kaufen]", texts(menu.getChildAt(3)));
        clickItem(home, R.id.leftPanelMenu, 3);
        assertEquals("https://shop.lubricants.example/de", loadedPage());
    }

    /**
     * With location services off the map says so and offers the stores of the area shown;
     * when that area has no stores it says so and the list can't be opened.
     */
    @Test
    public void withoutLocationOrStoresAroundTheMapSaysSo() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        WhereToBuyActivity map = openWhereToBuy("nl-NL");
        settle(500);
        assertEquals("Zet locatievoorzieningen aan om verkooppunten in de buurt te zien.", ShadowToast.getTextOfLatestToast());
        click(map, R.id.secondaryButton);
        click(map, R.id.buy_store_relative);
        settle(500);
        assertTrue(searches().isEmpty());

        click(map, R.id.showStationsinAreaButton);
        awaitStores(map, null);
        assertEquals("Geen verkooppunten gevonden.", ShadowToast.getTextOfLatestToast());
        assertFalse(map.findViewById(R.id.listviewButton).isEnabled());
    }

    /**
     * With no store of the chosen kind near the device (no distributor around Munich), the
     * map says so and the list can't be opened.
     */
    @Test
    public void noStoreOfTheKindNearTheDeviceSaysSo() {
        placeDevice(48.1374, 11.5755);
        WhereToBuyActivity map = openWhereToBuy("de-DE");
        choose(map, R.id.distributor_relative);
        assertEquals("Keine Verkaufsstellen gefunden.", ShadowToast.getTextOfLatestToast());
        assertFalse(map.findViewById(R.id.listviewButton).isEnabled());
    }

    /** Walks to home and taps its where-to-buy card. */
    private WhereToBuyActivity openWhereToBuy(String market) {
        LubricantsHomeActivity home = walkToHome(market, 0);
        ((ViewPager) home.findViewById(R.id.featuresView)).setCurrentItem(2);
        home.getMenuController().getCardsAdapter().getFragment(2).getView().findViewById(R.id.card_title_view_container).performClick();
        return next(WhereToBuyActivity.class);
    }

    /** Opens the filter and taps the row of a kind of store, waiting for the stores it finds. */
    private static void choose(WhereToBuyActivity map, int row) {
        List<?> shown = map.getStations();
        click(map, R.id.secondaryButton);
        click(map, row);
        waitFor("the menu to close", () -> map.findViewById(R.id.left_frame_container).getVisibility() == View.GONE);
        awaitStores(map, shown);
    }

    /** Waits until the map shows the stores of a search after those it showed. */
    private static void awaitStores(WhereToBuyActivity map, List<?> shown) {
        waitFor("the stores", () -> map.getStations() != null && map.getStations() != shown);
        settle(200);
    }

    /** The searches of stores around a place that reached the server. */
    private List<Request> searches() {
        List<Request> found = new ArrayList<>();
        for (Request request : server.requests("GET", "gateway.example", "/apishell/v2/wheretobuy/stores")) {
            if ("aroundLocation".equals(request.param("m"))) {
                found.add(request);
            }
        }
        return found;
    }

    private static String panelName(Activity map) {
        return ((TextView) map.findViewById(R.id.name_station)).getText().toString();
    }

    /** Opens the list of stores, reads it and closes it again. */
    private String list(WhereToBuyActivity map) {
        click(map, R.id.listviewButton);
        View results = map.findViewById(R.id.left_frame_container);
        ListView list = results.findViewById(R.id.searchResultsListView);
        waitFor("the list", () -> list.isShown() && list.getChildCount() > 0);
        String texts = texts(list);
        results.findViewById(R.id.backButton).performClick();
        waitFor("the map", () -> results.getVisibility() == View.GONE);
        return texts;
    }

    /** The requests of that method on the user's Locations. */
    private List<Request> locations(String method) {
        return server.requests(method, "gateway.example", "/apishell/v3/robbins/Locations");
    }

    /** The page the web view screen the app opened loads. */
    private String loadedPage() {
        SimpleWebViewActivity page = next(SimpleWebViewActivity.class);
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Taps the map where that point is shown. */
    private static void tapMap(Activity map, double latitude, double longitude) {
        MapView view = map.findViewById(R.id.baiduMapView);
        Point at = view.getMap().getProjection().toScreenLocation(new LatLng(latitude, longitude));
        touch(view, at.x, at.y);
    }

    private static void touch(View view, float x, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle(300);
    }
}
