/*
 * Runs the business helpers end to end against a recording test server and the test database:
 * markets and global config, device registration and terms flags, place search and geocoding, and
 * the closest and favourite stations. Each test first sets the market in ConfigManager, which the
 * helpers read. Answer collects a callback's result and await returns it; checks on work that
 * isn't awaited poll with waitFor, and database reads go through db. server records every request,
 * so a test can count calls and read their parameters, and it can patch a market's config or take
 * a host down.
 */
package com.cynovia.common.business;

import static com.cynovia.common.database.CommonDatabaseTest.db;
import static com.cynovia.common.database.CommonDatabaseTest.market;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.business.robbins.DeviceRegistration;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.business.robbins.RobbinsFlagBusiness;
import com.cynovia.common.database.CommonDatabaseTest.Answer;
import com.cynovia.common.database.dao.robbins.RobbinsTermsDao;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsFlagEnum;
import com.cynovia.common.model.robbins.RobbinsFlagState;
import com.cynovia.common.model.robbins.RobbinsFlagStateWrapper;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.service.baidu.geolocation.GeoLocation;
import com.cynovia.common.service.google.autocomplete.Prediction;
import com.cynovia.common.util.DeviceInfo;
import com.google.android.gms.maps.model.LatLng;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.service.wheretobuy.ClosestStoreParam;
import com.telnono.lubesphoenix.service.wheretobuy.StoreType;
import com.telnono.mgcommon.json.MGJsonUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared services and business helpers as the app joins them, against the stand-in gateway,
 * CMS and map services.
 */
public class BusinessTest extends AppTest {

    /**
     * Host and path prefix by which the recorded gateway requests are filtered.
     */
    private static final String GATEWAY = "gateway.example";
    private static final String ROBBINS = "/apishell/v3/robbins/";

    /**
     * The markets are listed, the chosen one's config is fetched and stored, and the next start
     * publishes both; a later refresh gets only what changed at the CMS and keeps the rest.
     */
    @Test
    public void listsMarketsAndStoresAndRefreshesTheChosenMarketsConfig() {
        Answer<List<Market>> markets = new Answer<>();
        MarketBusiness.refreshMarkets(markets.backend());
        List<String> isoCodes = new ArrayList<>();
        for (Market market : markets.await()) {
            isoCodes.add(market.getIsoCode());
        }
        // The list keeps the order in which the service returns markets, so index 0 below is
        // de-DE.
        assertEquals(Arrays.asList("de-DE", "nl-NL"), isoCodes);
        Market germany = markets.result.get(0);
        MarketBusiness.setCurrentMarket(germany);
        Answer<GlobalConfig> fetched = new Answer<>();
        GlobalConfigBusiness.refreshGlobalConfig(germany, fetched);
        GlobalConfigBusiness.saveGlobalConfig(fetched.await());

        // Clearing both makes the asserts below prove that reloadAll restored them from the
        // database, not from the calls above.
        ConfigManager.setMarket(null);
        ConfigManager.setConfig(null);
        // db's lambda must return a value, hence the null after reloadAll.
        db(() -> {
            GlobalConfigBusiness.reloadAll();
            return null;
        });
        assertEquals("de-DE", ConfigManager.market.getIsoCode());
        assertTrue(ConfigManager.isFeatureEnabled(FeatureEnum.WhereToBuy));
        assertFalse(ConfigManager.isFeatureEnabled(FeatureEnum.Community));

        // Only the features list is patched, so the date format and dialog title checked below
        // show what the refresh kept.
        server.patchConfig("de-DE", "{\"features\": [\"where_to_buy\", \"community\"]}");
        Answer<GlobalConfig> refreshed = new Answer<>();
        GlobalConfigBusiness.refreshGlobalConfig(ConfigManager.market, refreshed);
        refreshed.await();
        // Index 1 is the refresh's config request, index 0 the first fetch; the refresh must send
        // this timestamp parameter.
        assertEquals("1717200000", server.requests("GET", "cms.example", "/api/config").get(1).param("timestamp"));
        assertTrue(ConfigManager.isFeatureEnabled(FeatureEnum.Community));
        // Lubematch is not in the patched list, so it stays off.
        assertFalse(ConfigManager.isFeatureEnabled(FeatureEnum.Lubematch));
        assertEquals("dd.MM.yyyy", ConfigManager.getLocalConfig().getDateFormat());
        assertEquals("Systeme nicht erreichbar", T.backendCheck.dialogTitle);
    }

    /** A later check reads the registered device's user back without registering again. */
    @Test
    public void aRegisteredDeviceIsNotRegisteredAgain() {
        ConfigManager.market = market("de-DE");
        RobbinsAnonymousUser user = registerDevice();
        // Clearing the user in memory keeps the second check from simply returning the field.
        ConfigManager.robbinsAnonymousUser = null;
        assertEquals(user.getId(), registerDevice().getId());
        // A single POST to Devices across both checks shows the second did not register again.
        assertEquals(1, server.requests("POST", GATEWAY, ROBBINS + "Devices").size());
    }

    /** A terms flag that could not be sent (gateway down) is kept and sent by the next sync. */
    @Test
    public void syncsTheTermsFlagsNotSent() {
        ConfigManager.market = market("de-DE");
        Answer<GlobalConfig> config = new Answer<>();
        GlobalConfigBusiness.refreshGlobalConfig(ConfigManager.market, config);
        config.await();
        RobbinsAnonymousUser user = registerDevice();
        // With the gateway down, setFlags cannot send the flag; it has to be kept locally until a
        // sync.
        server.setDown(GATEWAY, true);
        Answer<Void> offline = new Answer<>();
        RobbinsFlagBusiness.setFlags(Arrays.asList(RobbinsFlagEnum.GENERAL_OFFERS), true, offline.backend());
        offline.await();
        server.setDown(GATEWAY, false);
        // The sync is not awaited through an Answer, so the POST is polled for with waitFor.
        RobbinsFlagBusiness.syncNotUpdatedFlags();
        waitFor("the flag sent", () -> server.requests("POST", GATEWAY, ROBBINS + "TermsAndConditionsV2").size() == 1);
        // Reading through db checks that the sync also cleared the local backlog, not only that
        // the request went out.
        assertTrue("nothing left to sync", db(() -> new RobbinsTermsDao().selectNotUpdatedFlags()).isEmpty());
        // Fetching the user makes the gateway's copy the user in use, so flagStates reads the
        // state the server now holds.
        fetchUser(user.getId());
        assertEquals(Arrays.asList(RobbinsFlagState.ACCEPTED), flagStates(RobbinsFlagEnum.GENERAL_OFFERS));
    }

    /**
     * In China typed text finds places through Baidu, and a place found resolves to its location
     * (elsewhere it goes through Google, as the store locator's search shows).
     */
    @Test
    public void findsPlacesInChinaThroughBaidu() {
        ConfigManager.market = market("zh-CN");
        DeviceInfo.updateCountryFromLocation(null, null);
        // Only the first prediction is resolved; its longitude is checked to within 1e-4.
        Prediction bund = searchPlaces("外滩").get(0);
        GeoLocation location = resolve(bund);
        assertEquals("外滩, 上海市", location.getAddress());
        assertEquals(121.49, location.getLocation().longitude, 1e-4);
    }

    /**
     * Elsewhere a place the geocoder finds nothing for resolves to no location: the search ends
     * (as the store locator's search does) without a location and without a crash.
     */
    @Test
    public void aPlaceTheGeocoderDoesNotFindResolvesToNoLocation() {
        ConfigManager.market = market("de-DE");
        DeviceInfo.updateCountryFromLocation(null, null);
        // The prediction is built from JSON with only a description, so resolving it depends on
        // the geocoder's answer for that text.
        Prediction nowhere = MGJsonUtil.getJsonParser().fromJson("{\"description\": \"Atlantis\"}", Prediction.class);
        boolean[] finished = {false};
        // No result arrives to await, so the end of the search is caught by overriding onFinish,
        // and result stays null.
        Answer<GeoLocation> location = new Answer<GeoLocation>() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        };
        LocationSearch.resolveLocation(nowhere, location);
        waitFor("the end of the search", () -> finished[0]);
        assertNull(location.result);
    }

    /**
     * The home card's nearest store is stored as the closest station; saved and then unsaved as a
     * favourite (on its details), it stays the closest station, no longer a favourite.
     */
    @Test
    public void anUnsavedFavouriteStaysTheClosestStation() {
        ConfigManager.market = market("nl-NL");
        Answer<GlobalConfig> config = new Answer<>();
        GlobalConfigBusiness.refreshGlobalConfig(ConfigManager.market, config);
        config.await();
        Location dam = new Location("gps");
        dam.setLatitude(52.37302);
        dam.setLongitude(4.89268);
        Answer<Station> nearest = new Answer<>();
        // The fully qualified app-level StationBusiness finds a distributor near the point, while
        // the unqualified StationBusiness below is the one of this test's package.
        com.telnono.lubesphoenix.business.StationBusiness.findClosestStore(new ClosestStoreParam(dam.getLatitude(),
                dam.getLongitude(), StoreType.DISTRIBUTOR, 1), new LatLng(dam.getLatitude(), dam.getLongitude()), nearest.backend());
        Station station = nearest.await();
        // Closest, then favourite, then unfavourite: the order checks that deleting the favourite
        // leaves the closest-station record in place.
        StationBusiness.updateClosestStation(dam, station, null);
        StationBusiness.saveFavoriteStation(station, null);
        StationBusiness.deleteFavoriteStation(station, null);

        Answer<Object[]> context = new Answer<>();
        StationBusiness.loadClosestStationContext(context);
        // The context is an Object array whose first element is the closest station.
        Station closest = (Station) context.await()[0];
        assertNotNull("the closest station", closest);
        assertEquals(station.getId(), closest.getId());
        assertFalse(closest.isFavorite());
    }

    /**
     * Shared by the registration and flag tests, which expect the same user back from a repeated
     * check.
     */
    private static RobbinsAnonymousUser registerDevice() {
        Answer<RobbinsAnonymousUser> registered = new Answer<>();
        DeviceRegistration.checkDeviceRegistered(registered.backend());
        return registered.await();
    }

    /** @return the user as the gateway holds it (it becomes the user in use). */
    private static RobbinsAnonymousUser fetchUser(String id) {
        Answer<RobbinsAnonymousUser> fetched = new Answer<>();
        RobbinsAnonymousUserBusiness.fetchAnonymousUser(id, fetched.backend());
        return fetched.await();
    }

    /**
     * States come back in the order of the wrapper list, so one flag gives a one-element list to
     * compare.
     */
    private static List<RobbinsFlagState> flagStates(RobbinsFlagEnum... flags) {
        Answer<List<RobbinsFlagStateWrapper>> states = new Answer<>();
        RobbinsFlagBusiness.getFlags(Arrays.asList(flags), states);
        List<RobbinsFlagState> found = new ArrayList<>();
        for (RobbinsFlagStateWrapper state : states.await()) {
            found.add(state.getState());
        }
        return found;
    }

    /**
     * The first prediction of the returned list is the one the tests resolve.
     */
    private static List<Prediction> searchPlaces(String text) {
        Answer<List<Prediction>> found = new Answer<>();
        LocationSearch.searchPlaces(text, found);
        return found.await();
    }

    /**
     * Returns the location the search delivered, which may be null when none was found.
     */
    private static GeoLocation resolve(Prediction prediction) {
        Answer<GeoLocation> location = new Answer<>();
        LocationSearch.resolveLocation(prediction, location);
        return location.await();
    }
}
