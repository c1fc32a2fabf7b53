/*
 * Keeps favourite stations in step with the Robbins backend and stores backend station lists in
 * the local station table. saveFavoriteStation and deleteFavoriteStation first fetch the anonymous
 * user, then call the create or delete web service with the id from
 * RobbinsAnonymousUserBusiness.getAnonymousUserId(). When either step fails for lack of network,
 * the matching retry method registers a non-main listener with NetworkChecker that reruns the
 * whole operation from the user fetch. replaceStations keeps only entries of the stations resource
 * type and writes them through the shared StationDao on a database task.
 */
package com.cynovia.common.business.robbins;

import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.database.dao.stationlocator.StationDao;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.service.robbins.stations.CreateStationsParams;
import com.cynovia.common.service.robbins.stations.CreateStationsWebService;
import com.cynovia.common.service.robbins.stations.DeleteStationWebService;
import com.cynovia.common.service.robbins.stations.DeleteStationsParams;
import com.cynovia.common.service.robbins.stations.RobbinsStation;
import com.cynovia.common.util.StationUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class StationsHelper {
    /**
     * Shared by every replaceStations call and used only inside its database task.
     */
    private static StationDao stationDao = new StationDao();

    public static void saveFavoriteStation(final Station station) {
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
            @Override
            public String toString() {
                return "saveFavoriteStation:getRobbins";
            }

            @Override
            public void onAnySuccess(Object object) {
                final RobbinsAnonymousUser anonymousUser = (RobbinsAnonymousUser) object;
                // Station type, latitude and longitude go to the service as strings built with
                // String.valueOf.
                new CreateStationsWebService().execute(new CreateStationsParams(RobbinsAnonymousUserBusiness.getAnonymousUserId(), station.getId(), station.getName(), station.getAddress(), String.valueOf(station.getType()), String.valueOf(station.getLatitude()), String.valueOf(station.getLongitude())), new MGServiceSyncListener(null) {
                    @Override
                    public void onSuccessUi(Object object) {
                        handleStationSaved((Station) object);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // Only a missing network leads to a retry. Other failures of the create
                        // call stop here, and no caller hears of them.
                        if (failure.isNoNetworkAvailable()) {
                            retrySaveWhenNetworkAvailable(station);
                        }
                    }

                    public void handleStationSaved(Station object) {

                    }
                });
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                // A failed user fetch gets the same retry, because the retry reruns
                // saveFavoriteStation from the user lookup.
                if (mgFailure.isNoNetworkAvailable()) {
                    retrySaveWhenNetworkAvailable(station);
                }
            }
        });
    }

    private static void retrySaveWhenNetworkAvailable(final Station station) {
        // Passing false makes this a non-main listener in NetworkChecker. With an anonymous user
        // present it goes to MGNetworkUtil; otherwise it goes there only if the main call has
        // already fired, and else waits in NetworkChecker's list for notifyListeners.
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onNetworkAvailable() {
                // If this rerun also fails for lack of network, it registers a further listener
                // for the same station.
                saveFavoriteStation(station);
            }
        }, false);
    }

    public static void deleteFavoriteStation(final Station station) {
        RobbinsAnonymousUserBusiness.getAnonymousUser(new MGBusinessAnyListener() {
            @Override
            public String toString() {
                return "deleteFavoriteStation:getRobbins";
            }

            @Override
            public void onAnySuccess(Object object) {
                final RobbinsAnonymousUser anonymousUser = (RobbinsAnonymousUser) object;
                DeleteStationWebService service = new DeleteStationWebService();
                service.execute(new DeleteStationsParams(RobbinsAnonymousUserBusiness.getAnonymousUserId(), station.getId()), new MGServiceSyncListener() {
                    @Override
                    public String toString() {
                        return "deleteFavoriteStation:DeleteStations";
                    }

                    @Override
                    public void onSuccessUi(Object object) {
                        handleStationDeleted((Void) object);
                    }

                    @Override
                    public void onFailure(MGFailure failure) {
                        // Works like the save path: only a network failure schedules a retry of
                        // the whole delete, including the user lookup.
                        if (failure.isNoNetworkAvailable()) {
                            retryDeleteWhenNetworkAvailable(station);
                        }
                    }

                    public void handleStationDeleted(Void object) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }

            @Override
            public void onFailure(MGFailure mgFailure) {
                if (mgFailure.isNoNetworkAvailable()) {
                    retryDeleteWhenNetworkAvailable(station);
                }
            }
        });
    }

    /**
     * Registered as a non-main listener, so it follows the same NetworkChecker routing as the save
     * retry.
     */
    private static void retryDeleteWhenNetworkAvailable(final Station station) {
        NetworkChecker.registerListener(new MGNetworkUtil.NetworkAvailableListener() {
            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onNetworkAvailable() {
                deleteFavoriteStation(station);
            }
        }, false);
    }

    public static void replaceStations(List<RobbinsStation> robbinsStationList) {
        final List<Station> stationList = new ArrayList<>();
        for (RobbinsStation robbinsStation : robbinsStationList) {
            // equals is called on the resource type, so each entry needs a non-null type, and
            // entries of any other type are left out. Example: three entries of which one carries
            // the stations path give a one-element list.
            if (robbinsStation.getResourceType().equals(StationUtil.StationEndpoints.getStationsPath())) {
                Station station = new Station(robbinsStation);
                stationList.add(station);
            }
        }

        // The filtered list, possibly empty, goes to stationDao.cleanAndInsert. No listener is
        // passed to the task, so the method gives no word on how the write ended.
        new MGDatabaseTask(null) {
            @Override
            protected Object dbOperation(Object[] params) throws SQLException {
                return cleanAndInsertStations((Void[]) params);
            }

            protected Void cleanAndInsertStations(Void... params) throws SQLException {
                stationDao.cleanAndInsert(stationList);
                return null;
            }
        }.execute(new Void[0]);
    }

}
