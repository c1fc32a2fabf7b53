/*
 * Persists and reads station-locator data through static DAOs and fetches distances from the user
 * to a list of stations. Each database method wraps its work in an anonymous MGDatabaseTask built
 * with the caller's listener and started with execute; dbOperation only delegates to a named
 * helper. Distances come from one matrix request, or in China from several Baidu direction
 * requests whose elements are merged into one row. Favorite and closest flags live on the same
 * station rows. Deleting a favorite keeps the row if it is the closest station, and replacing the
 * closest station keeps the old row if it is a favorite.
 */
package com.cynovia.common.business;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.robbins.StationsHelper;
import com.cynovia.common.database.dao.stationlocator.AmenityDao;
import com.cynovia.common.database.dao.stationlocator.FuelDao;
import com.cynovia.common.database.dao.stationlocator.RecentSearchDao;
import com.cynovia.common.database.dao.stationlocator.StationAmenityDao;
import com.cynovia.common.database.dao.stationlocator.StationDao;
import com.cynovia.common.database.dao.stationlocator.StationFuelDao;
import com.cynovia.common.database.status.CurrentContext;
import com.cynovia.common.database.status.CurrentContextDao;
import com.cynovia.common.model.global.stationlocator.Amenity;
import com.cynovia.common.model.global.stationlocator.Fuel;
import com.cynovia.common.model.stationlocator.Search;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.model.stationlocator.StationAmenity;
import com.cynovia.common.model.stationlocator.StationFuel;
import com.cynovia.common.service.baidu.directions.BaiduDirection;
import com.cynovia.common.service.baidu.directions.BaiduDirectionsWebService;
import com.cynovia.common.service.shellmap.matrix.DistanceLatLng;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixParam;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixRow;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixUnit;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixWebService;
import com.cynovia.common.service.shellmap.matrix.DistanceMatrixWrapper;
import com.cynovia.common.util.DeviceInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class StationBusiness {
    /**
     * The DAOs are created once when the class loads and shared by every static method and every
     * task.
     */
    private static StationDao stationDao = new StationDao();
    private static StationFuelDao stationFuelDao = new StationFuelDao();
    private static StationAmenityDao stationAmenityDao = new StationAmenityDao();
    private static FuelDao fuelDao = new FuelDao();
    private static AmenityDao amenityDao = new AmenityDao();
    private static RecentSearchDao recentSearchDao = new RecentSearchDao();
    private static CurrentContextDao currentContextDao = new CurrentContextDao();

    /**
     * Merge previous favorites with new retrieved stations
     *
     * @param stationList The station list
     */
    public static void markFavorites(List<Station> stationList) {
        // Runs the lookups directly on the caller's thread, not in an MGDatabaseTask, and sets the
        // flag on the passed objects in place.
        for (Station station : stationList) {
            try {
                Station stationAux = stationDao.selectByIdAndFavorite(station.getId());
                station.setFavorite(stationAux != null);
            } catch (SQLException e) {
                // A failed lookup marks the station as not favorite instead of propagating the
                // exception.
                station.setFavorite(Boolean.FALSE);
            }
        }
    }


    /**
     * Static, so it is shared across all calls; the China path assigns it just before
     * deliverMergedDirection reads it.
     */
    private static BaiduDirection mergedDirection; // The merged direction.

    /**
     * Get distance matrix.
     *
     * @param stationList List of stations.
     * @param myLocation  User location.
     * @param listener    Event listener.
     */
    public static void getDistanceMatrix(List<Station> stationList, LatLng myLocation, final MGBusinessBackendListenerI<List<DistanceMatrixRow>> listener) {
        // Builds one destination per station in list order and a single origin, so the request is
        // a 1×N matrix.
        LinkedList<DistanceLatLng> destList = new LinkedList<>();
        for (Station station : stationList) {
            DistanceLatLng latlng1 = new DistanceLatLng();
            latlng1.setLatitude(station.getLatitude());
            latlng1.setLongitude(station.getLongitude());
            destList.add(latlng1);
        }

        LinkedList<DistanceLatLng> origList = new LinkedList<>();
        DistanceLatLng latlng = new DistanceLatLng();
        latlng.setLatitude(myLocation.latitude);
        latlng.setLongitude(myLocation.longitude);
        origList.add(latlng);

        DistanceMatrixParam data = new DistanceMatrixParam(origList, destList);

        data.setLanguage(ConfigManager.market.getIsoCode());

        // Only the values AppConfigLoader.zero and AppConfigLoader.one choose units; any other
        // value leaves the units as DistanceMatrixParam has them.
        if (ConfigManager.getLocalConfig().getDistanceUnit().equals(AppConfigLoader.zero)) {
            data.setUnits(DistanceMatrixUnit.METRIC);
        } else if (ConfigManager.getLocalConfig().getDistanceUnit().equals(AppConfigLoader.one)) {
            data.setUnits(DistanceMatrixUnit.IMPERIAL);
        }

        if (DeviceInfo.isInChina()) {
            // Request Baidu in batches of five destinations and merge the results.
            List<DistanceLatLng> dest = new ArrayList<>(data.getDestinations());
            // Each request keeps its own counters and merged result.
            final int requestBatchCount = dest.size() / 5 + (dest.size() % 5 == 0 ? -1 : 0);
            // Single-element arrays, because the anonymous listener can only capture effectively
            // final locals but must update these values.
            final int[] requestCompleted = {0};
            final BaiduDirection[] requestMerged = {null};

            // With 12 destinations the batches are 0–4, 5–9 and 10–11, and requestBatchCount is
            // 12/5 = 2 (no −1, since 12 % 5 = 2), one less than the three batches; with 10
            // destinations it is 10/5 − 1 = 1 for two batches.
            for (int start = 0; start < dest.size(); start += 5) {
                // The end index is start plus the smaller of the remaining count and 5, so only
                // the last batch can be shorter; the same data object gets new destinations before
                // each execute.
                data.setDestinations(dest.subList(start, start + Math.min((dest.size() - start), 5)));

                BaiduDirectionsWebService baiduDirectionsWebService = new BaiduDirectionsWebService();
                baiduDirectionsWebService.execute(data, new MGServiceSyncListener<BaiduDirection>() {
                    @Override
                    public void onSuccessUi(BaiduDirection object) {
                        // The first successful response becomes the base, and later responses
                        // append their elements to its result list.
                        if (requestMerged[0] == null) {
                            requestMerged[0] = object;
                        } else {
                            requestMerged[0].getResult().getElements().addAll(object.getResult().getElements());
                        }
                        // The counter is checked before it is raised. With three batches, the
                        // first two successes raise it from 0 to 2, and the third finds 2 not
                        // below 2 and delivers. Delivery happens only from a success callback.
                        if (requestCompleted[0] < requestBatchCount) {
                            requestCompleted[0]++;
                        } else {
                            mergedDirection = requestMerged[0];
                            deliverMergedDirection(listener);
                        }
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // A failed batch only advances the counter; it adds no elements and does
                        // not deliver by itself.
                        requestCompleted[0]++;
                    }
                });
            }
        } else {
            // Outside China a single request covers all destinations, and the listener is also
            // handed to MGServiceSyncListener's constructor.
            DistanceMatrixWebService dmw = new DistanceMatrixWebService();
            dmw.execute(data, new MGServiceSyncListener<DistanceMatrixWrapper>(listener) {
                @Override
                public void onSuccessUi(DistanceMatrixWrapper object) {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, object.getData().getRows());
                }
            });
        }
    }

    /**
     * Wraps the merged Baidu elements in a single distance matrix row and delivers it.
     *
     * @param listener Event listener.
     */
    private static void deliverMergedDirection(MGBusinessBackendListenerI<List<DistanceMatrixRow>> listener) {
        // The merged Baidu elements go into one row, so the listener gets the same one-origin
        // List<DistanceMatrixRow> shape as the matrix request.
        List<DistanceMatrixRow> list = new ArrayList<>();
        DistanceMatrixRow row = new DistanceMatrixRow();
        row.setElements(mergedDirection.getResult().getElements());
        list.add(row);
        MGListenerUtil.callOnServerSuccessIfActive(listener, list);
    }




    /**
     * Load favorites station
     *
     * @param listener Station listener
     */
    public static void loadFavoriteStations(final MGBusinessDatabaseListenerI<List<Station>> listener) {
        new MGDatabaseTask<Void, List<Station>>(listener) {
            @Override
            protected List<Station> dbOperation(Void[] params) throws SQLException {
                return loadFavorites(params);
            }

            protected List<Station> loadFavorites(Void... params) throws SQLException {
                List<Station> stationList = new ArrayList<>();
                // Each favorite row is completed with its fuels and amenities, resolved through
                // the station–fuel and station–amenity link rows.
                List<Station> favStationList = stationDao.selectByFavorite();

                for (Station station : favStationList) {
                    List<StationFuel> stationFuelList = stationFuelDao.selectByStation(station);
                    List<StationAmenity> stationAmenityList = stationAmenityDao.selectByStation(station);
                    station.setFavorite(true);
                    station.setFuels(fuelDao.getFuelbyStationFuel(stationFuelList));
                    station.setAmenities(amenityDao.getAmenitybyStationAmenity(stationAmenityList));
                    // Adds a Station built from the loaded one with the Station(Station)
                    // constructor.
                    stationList.add(new Station(station));
                }

                return stationList;
            }
        }.execute();
    }

    /**
     * Save favorite station in database.
     *
     * @param station  Station to save.
     * @param listener The listener.
     */
    public static void saveFavoriteStation(Station station, MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Station, Void>(listener) {
            @Override
            protected Void dbOperation(Station[] params) throws SQLException {
                return saveFavorite(params);
            }

            protected Void saveFavorite(Station... params) throws SQLException {
                Station station = params[0];

                // A station with no stored row is inserted as passed. An existing row, such as the
                // closest station, is kept with only its favorite flag set, so its other stored
                // fields stay as they are.
                Station stationAux = stationDao.selectById(station.getId());
                if (stationAux == null) {
                    stationDao.create(station);
                } else {
                    stationAux.setFavorite(true);
                    stationDao.createOrUpdate(stationAux);
                }

                // Link rows are built from the passed station's fuels and amenities, not from the
                // stored row.
                List<StationFuel> stationFuel = new ArrayList<>();
                for (Fuel fuel : station.getFuels()) {
                    stationFuel.add(new StationFuel(station, fuel));
                }
                stationFuelDao.create(stationFuel);

                List<StationAmenity> stationAmenity = new ArrayList<>();
                for (Amenity amenity : station.getAmenities()) {
                    stationAmenity.add(new StationAmenity(station, amenity));
                }
                stationAmenityDao.create(stationAmenity);
                // A NullPointerException from StationsHelper is printed and swallowed, so the task
                // still returns normally after the database writes above.
                try {
                    StationsHelper.saveFavoriteStation(station);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                return null;
            }
        }.execute(station);
    }

    /**
     * Delete a favorite station from database.
     *
     * @param station  Station to delete.
     * @param listener The listener.
     */
    public static void deleteFavoriteStation(Station station, MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Station, Void>(listener) {
            @Override
            protected Void dbOperation(Station[] params) throws SQLException {
                return deleteFavorite(params);
            }

            protected Void deleteFavorite(Station... params) throws SQLException {
                Station station = params[0];
                // Link rows are removed before the station row is either kept or deleted.
                stationFuelDao.deleteByStation(station);
                stationAmenityDao.deleteByStation(station);
                // The stored closest station keeps its row with only the favorite flag cleared.
                Station closestStation = stationDao.getClosestStation();
                if (closestStation != null && closestStation.getId().equals(station.getId())) {
                    closestStation.setFavorite(false);
                    stationDao.createOrUpdate(closestStation);
                } else {
                    // A station that is not the stored closest one loses its row entirely.
                    stationDao.delete(station);
                }
                // Unlike the save path, an exception from StationsHelper here is not caught and
                // ends the task.
                StationsHelper.deleteFavoriteStation(station);

                return null;
            }
        }.execute(station);
    }

    /**
     * Returns every stored search in the order given by selectAllByFrequency.
     */
    public static void loadRecentSearches(final MGBusinessDatabaseListenerI<List<Search>> listener) {
        new MGDatabaseTask<Void, List<Search>>(listener) {
            @Override
            protected List<Search> dbOperation(Void[] params) throws SQLException {
                return loadRecent(params);
            }

            protected List<Search> loadRecent(Void... params) throws SQLException {
                return recentSearchDao.selectAllByFrequency();
            }
        }.execute();
    }

    /**
     * Save a recent search.
     *
     * @param search   The search.
     * @param listener The listener.
     */
    public static void saveRecentSearch(Search search, final MGBusinessDatabaseListener<List<Search>> listener) {
        // Stamps the date on the caller's object before the task starts.
        search.setDate(new Date());

        new MGDatabaseTask<Search, List<Search>>(listener) {
            @Override
            protected List<Search> dbOperation(Search[] params) throws SQLException {
                return saveSearch(params);
            }

            protected List<Search> saveSearch(Search... params) throws SQLException {
                Search search = params[0];
                // Searches are keyed by name. The first save of a name inserts it, and each later
                // save increments the stored row's frequency.
                Search searchAux = recentSearchDao.selectById(search.getName());
                if (searchAux == null) {
                    recentSearchDao.create(search);
                } else {
                    searchAux.incrementFrequency();
                    recentSearchDao.update(searchAux);
                }
                // Returns the full list after the write, so the listener receives the refreshed
                // searches.
                return recentSearchDao.selectAllByFrequency();
            }

        }.execute(search);
    }

    /**
     * Update the current station.
     *
     * @param loc      The current location.
     * @param station  The closest station.
     * @param listener The listener.
     */
    public static void updateClosestStation(final Location loc, final Station station, final MGBusinessDatabaseListenerI<Void> listener) {
        new MGDatabaseTask<Void, Void>(listener) {
            @Override
            protected Void dbOperation(Void[] params) throws SQLException {
                return updateClosest(params);
            }

            protected Void updateClosest(Void... params) throws SQLException {
                // Upserts the GPS context row with the new location, which
                // loadClosestStationContext and loadGpsContext later read by the same key.
                currentContextDao.createOrUpdate(new CurrentContext(CurrentContext.GPS, loc.getLatitude(), loc.getLongitude()));

                Station closestStation = stationDao.getClosestStation();
                // A previous closest station with the same id is skipped here because the upsert
                // below overwrites it. A different one keeps its row with the closest flag cleared
                // if it is a favorite; otherwise it is deleted.
                if (closestStation != null && !closestStation.getId().equals(station.getId())) {
                    if (closestStation.isFavorite()) {
                        closestStation.setClosest(false);
                        stationDao.createOrUpdate(closestStation);
                    } else {
                        stationDao.delete(closestStation);
                    }
                }

                // Recomputes the favorite flag from the stored row, so upserting the passed
                // station keeps an existing favorite mark.
                station.setFavorite((stationDao.selectByIdAndFavorite(station.getId()) != null));
                station.setClosest(true);
                stationDao.createOrUpdate(station);

                return null;
            }
        }.execute();
    }

    /**
     * Loads the context: [ closest station, gps location ]
     *
     * @param listener The listener.
     */
    public static void loadClosestStationContext(final MGBusinessDatabaseListenerI<Object[]> listener) {
        new MGDatabaseTask<Void, Object[]>(listener) {
            @Override
            protected Object[] dbOperation(Void[] params) throws SQLException {
                return loadClosestContext(params);
            }

            protected Object[] loadClosestContext(Void... params) throws SQLException {
                // Untyped array, so the listener must cast slot 0 to Station and slot 1 to
                // CurrentContext.
                Object[] data = new Object[2];
                data[0] = stationDao.getClosestStation();
                data[1] = currentContextDao.selectById(CurrentContext.GPS);
                return data;
            }

        }.execute();
    }

    /**
     * Loads the gps location context.
     *
     * @param listener The listener.
     */
    public static void loadGpsContext(final MGBusinessDatabaseListenerI<CurrentContext> listener) {
        new MGDatabaseTask<Void, CurrentContext>(listener) {
            @Override
            protected CurrentContext dbOperation(Void[] params) throws SQLException {
                return loadGps(params);
            }

            protected CurrentContext loadGps(Void... params) throws SQLException {
                return currentContextDao.selectById(CurrentContext.GPS);
            }

        }.execute();
    }
}
