/*
 * Vehicle operations linking the recent-search database table, the vehicle web services and
 * recommendation PDFs. Database work runs in MGDatabaseTask, backend calls go through the vehicle
 * web services with MGServiceAsyncListener, and results reach callers only through
 * MGListenerUtil's IfActive helpers. fetchRecentVehicles combines both: it reads the latest recent
 * searches, fetches each vehicle again by id, and delivers the list once every search has produced
 * an entry. buildPdfUrl and createSignature build the signed PDF address that loadPdf or
 * downloadPdf serve from a cache file or download.
 */
package com.telnono.lubesphoenix.business;

import android.app.Activity;
import android.os.AsyncTask;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.RecentSearchDao;
import com.telnono.lubesphoenix.database.dao.VehicleDao;
import com.telnono.lubesphoenix.model.vehicle.RecentSearch;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.service.vehicle.model.VehicleIdWrapper;
import com.telnono.lubesphoenix.service.vehicle.model.VehicleWrapper;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleIdParam;
import com.telnono.lubesphoenix.service.vehicle.param.VehicleSearchParam;
import com.telnono.lubesphoenix.service.vehicle.v2.VehicleIdWebService;
import com.telnono.lubesphoenix.service.vehicle.v2.VehicleSearchWebService;
import com.telnono.lubesphoenix.share.PdfFileUtil;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListenerI;
import com.telnono.mgcommon.listener.business.MGListenerUtil;
import com.telnono.mgcommon.listener.service.MGServiceAsyncListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.util.EncryptionUtil;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VehicleBusiness {

    /**
     * Shared DAO instances used by every static method here, including from background tasks.
     */
    private static RecentSearchDao recentSearchDao = new RecentSearchDao();

    private static VehicleDao vehicleDao = new VehicleDao();


    /**
     * A null vehicle is reported as success at once with no database work. Otherwise the
     * RecentSearch is built and time-stamped on the calling thread, and saved in a background
     * task.
     */
    public static void saveRecentSearch(final Vehicle vehicle, MGBusinessDatabaseListenerI<Void> listener) {
        if (vehicle == null) {
            MGListenerUtil.callOnDatabaseSuccessIfActive(listener, null);
        } else {
            final RecentSearch search = new RecentSearch(vehicle);
            search.setDate(new Date());
            new MGDatabaseTask<Void, Void>(listener) {
                @Override
                protected Void dbOperation(Void... voids) throws SQLException {
                    return saveSearch(voids);
                }

                protected Void saveSearch(Void... params) throws SQLException {
                    // Only vehicles with a recommended product are saved; for any other vehicle
                    // the task still succeeds but writes nothing.
                    if (vehicle.getRecommendedProduct() != null) {
                        //delete the vehicle before adding it again
                        Vehicle dbVehicle = vehicleDao.selectById(vehicle.getId());
                        // A stored vehicle with the same id is removed through deleteCascade
                        // first, so createOrUpdate then writes the search for this vehicle afresh.
                        if (dbVehicle != null) {
                            vehicleDao.deleteCascade(dbVehicle, false);
                        }

                        recentSearchDao.createOrUpdate(search);
                    }
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Reads up to limit latest searches in a background task and returns their vehicles in the
     * order the DAO gives, skipping searches without a vehicle; a null search list yields an empty
     * list, not null.
     */
    public static void loadRecentVehicles(final Integer limit, MGBusinessDatabaseListenerI<List<Vehicle>> listener) {
        new MGDatabaseTask<Void, List<Vehicle>>(listener) {
            @Override
            protected List<Vehicle> dbOperation(Void... voids) throws SQLException {
                return queryRecentVehicles(voids);
            }

            protected List<Vehicle> queryRecentVehicles(Void... params) throws SQLException {
                List<Vehicle> resultList = new ArrayList<>();
                List<RecentSearch> searches = recentSearchDao.getLatestSearches(limit);
                if (searches != null) {
                    for (RecentSearch s : searches) {
                        if (s.getVehicle() != null) {
                            resultList.add(s.getVehicle());
                        }
                    }
                }
                return resultList;
            }
        }.execute();
    }

    public static void fetchRecentVehicles(final Integer limit, final MGBusinessBackendListenerI<List<Vehicle>> listener) {
        // A plain AsyncTask is used so onStart is reported on the UI thread before the database
        // read. doInBackground returns true only when no backend fetch was started; onPostExecute
        // then delivers an empty list itself, otherwise deliverVehicles delivers once all fetches
        // have reported.
        new AsyncTask<Void, Boolean, Boolean>() {
            @Override
            protected void onPreExecute() {
                MGListenerUtil.callOnStartIfActive(listener);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                return fetchVehicleDetails(params);
            }

            @Override
            protected void onPostExecute(Boolean finish) {
                onAllFetched(finish);
            }

            protected Boolean fetchVehicleDetails(Void... params) {
                final List<Vehicle> resultList = new ArrayList<>();
                List<RecentSearch> searches = new ArrayList<>();
                try {
                    // If the read throws, the exception is swallowed and the method continues with
                    // whatever was collected; with nothing collected the caller receives an empty
                    // list.
                    for (RecentSearch rs : recentSearchDao.getLatestSearches(limit)) {
                        if (rs != null) {
                            searches.add(rs);
                        }
                    }
                } catch (SQLException ex) {
                    // ignored: continues with the searches read so far
                }
                if (searches != null && !searches.isEmpty()) {
                    boolean fetchStarted = false;
                    // Each search adds exactly one entry to resultList: the fetched vehicle, or
                    // null for a failed fetch or a search without a vehicle. Example: with three
                    // searches, one lacking a vehicle, one null is added at once and the two
                    // fetches add entries later; when the third entry lands, that fetch's onFinish
                    // sees size 3 and delivers the two vehicles. Fetched vehicles appear in
                    // completion order, not search order.
                    for (RecentSearch s : searches) {
                        if (s.getVehicle() != null) {
                            fetchStarted = true;
                            fetchVehicleById(s.getVehicle().getId(), new MGBusinessBackendListener<Vehicle>() {
                                @Override
                                public void onServerSuccess(Vehicle vehicle) {
                                    onVehicleFetched(vehicle);
                                }

                                public void onVehicleFetched(Vehicle vehicle) {
                                    addVehicleToList(resultList, vehicle);
                                }

                                @Override
                                public void onFailure(MGFailure failure) {
                                    addVehicleToList(resultList, null);
                                }

                                @Override
                                public void onFinish() {
                                    deliverVehicles(resultList, searches.size(), listener);
                                }
                            });
                        } else {
                            addVehicleToList(resultList, null);
                        }
                    }
                    // True when no search had a vehicle, so no fetch callback will ever deliver
                    // and onAllFetched must.
                    return !fetchStarted;
                } else {
                    return true;
                }
            }

            protected void onAllFetched(Boolean finish) {
                // This only handles the nothing-to-fetch case, which delivers an empty list right away.
                if (finish) {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, new ArrayList<Vehicle>());
                    MGListenerUtil.callOnFinishIfActive(listener);
                }
            }
        }.execute();
    }

    /**
     * Entries may be null; they still count toward the expected total in deliverVehicles, which
     * drops them.
     */
    private static void addVehicleToList(List<Vehicle> vehiclesList, Vehicle vehicle) {
        vehiclesList.add(vehicle);
    }

    /**
     * Runs from each fetch's onFinish but delivers only when the list holds one entry per search,
     * so the last fetch to finish triggers delivery and earlier calls do nothing. Null entries are
     * filtered out, so the caller receives only the vehicles that were actually fetched.
     */
    private static void deliverVehicles(List<Vehicle> vehiclesList, int numberOfVehicles, MGBusinessBackendListenerI<List<Vehicle>> listener) {
        if (numberOfVehicles == vehiclesList.size()) {
            List<Vehicle> finalList = new ArrayList<>();
            for (Vehicle v : vehiclesList) {
                if (v != null) {
                    finalList.add(v);
                }
            }
            MGListenerUtil.callOnServerSuccessIfActive(listener, finalList);
            MGListenerUtil.callOnFinishIfActive(listener);
        }
    }

    public static void searchVehicles(String query, final MGBusinessBackendListenerI<List<Vehicle>> listener) {
        // UserSession.market must be set; the query goes out with the market's ISO code and a
        // result cap of 20.
        VehicleSearchParam data = new VehicleSearchParam(UserSession.market.getIsoCode(), query, 20);
        // The background step returns the wrapper unchanged, cached or not, and the UI step
        // forwards its data; a null wrapper produces no success call. onFailure is not overridden
        // here, so failures go through MGServiceAsyncListener's own handling of the given
        // listener.
        new VehicleSearchWebService().execute(data, new MGServiceAsyncListener<VehicleWrapper>(listener) {
            @Override
            public VehicleWrapper onSuccessBackground(VehicleWrapper wrapper, Boolean isCached) throws SQLException {
                return passThrough(wrapper, isCached);
            }

            @Override
            public void onSuccessUi(VehicleWrapper wrapper) {
                deliverWrapper(wrapper);
            }

            public VehicleWrapper passThrough(VehicleWrapper wrapper, Boolean isCached) throws SQLException {
                return wrapper;
            }

            public void deliverWrapper(VehicleWrapper wrapper) {
                if (wrapper != null) {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, wrapper.getData());
                }
            }
        });
    }

    /**
     * Same pattern for one vehicle by id, except onFailure is overridden to pass the failure on;
     * fetchRecentVehicles depends on this to record a null entry for each failed fetch.
     */
    public static void fetchVehicleById(String id, final MGBusinessBackendListenerI<Vehicle> listener) {
        VehicleIdParam data = new VehicleIdParam(UserSession.market.getIsoCode(), id);
        new VehicleIdWebService().execute(data, new MGServiceAsyncListener<VehicleIdWrapper>(listener) {
            @Override
            public VehicleIdWrapper onSuccessBackground(VehicleIdWrapper wrapper, Boolean isCached) throws SQLException {
                return passThrough(wrapper, isCached);
            }

            @Override
            public void onSuccessUi(VehicleIdWrapper wrapper) {
                deliverIdWrapper(wrapper);
            }

            public VehicleIdWrapper passThrough(VehicleIdWrapper wrapper, Boolean isCached) throws SQLException {
                return wrapper;
            }

            public void deliverIdWrapper(VehicleIdWrapper wrapper) {
                if (wrapper != null) {
                    MGListenerUtil.callOnServerSuccessIfActive(listener, wrapper.getData());
                }
            }

            @Override
            public void onFailure(MGFailure failure) {
                MGListenerUtil.callOnFailureIfActive(listener, failure);
            }
        });
    }

    public static String buildPdfUrl(Vehicle vehicle) {
        // Language is the market's language code and country code joined by a hyphen, e.g.
        // language en and country GB give en-GB, and the same value also goes into the signature.
        // The vehicle must be non-null because its id is read directly.
        String language = UserSession.market.getLanguageCode() + "-" + UserSession.market.getCountryCode();
        String id = vehicle.getId();
        String token = UserSession.getLocalConfig().getLubematch().getOatsToken();

        String app;
        // The application segment is chosen from the running app, with the last branch as the
        // value for any app not matched above.
        if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL) {
            app = "pennzoil";
        } else if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE) {
            app = "quaker";
        } else {
            app = "shell";
        }

        // The key is the SHA-1 from createSignature over the same language, token and id that are
        // placed in the URL, so these values must stay identical in both places.
        String sha1 = createSignature(language, token, id);

        String formated = "https://recommendations.example/lubematch/lubematch_multiple/recommendation.php?view=pdf&application=%s&language=%s&id=%s&token=%s&key=%s";
        String urlString = String.format(formated, app, language, id, token, sha1);
        return urlString;
    }

    /**
     * When the cache file exists, start, success and finish are reported in a row before
     * returning. Otherwise, when offline, it reports a no-network failure plus finish; with a
     * network available, the download and the remaining listener calls are handed to
     * PdfFileUtil.downloadFile.
     */
    public static void loadPdf(final Activity activity, String cachePath, final String urlString, final MGBusinessBackendListenerI<File> listener) {
        MGListenerUtil.callOnStartIfActive(listener);
        final File pdfFile = new File(cachePath);
        if (pdfFile.exists()) {
            MGListenerUtil.callOnServerSuccessIfActive(listener, pdfFile);
            MGListenerUtil.callOnFinishIfActive(listener);
        } else {
            if (!MGNetworkUtil.isNetworkAvailable()) {
                MGFailure failure = new MGFailure();
                failure.setNoNetworkAvailable(true);
                MGListenerUtil.callOnFailureIfActive(listener, failure);
                MGListenerUtil.callOnFinishIfActive(listener);
            } else {
                PdfFileUtil.downloadFile(activity, urlString, cachePath, listener);
            }
        }
    }

    /**
     * Concatenates a fixed prefix, then language, token and id, then a fixed suffix, in that
     * order, and hashes the result with EncryptionUtil.sha1; changing the order or either constant
     * changes every key.
     */
    public static String createSignature(String language, String token, String id) {
        StringBuffer sb = new StringBuffer("SIGNATURE_PREFIX_PLACEHOLDER");
        sb.append(language);
        sb.append(token);
        sb.append(id);
        sb.append("SIGNATURE_SUFFIX_PLACEHOLDER");

        return EncryptionUtil.sha1(sb.toString());
    }

    /**
     * Same as loadPdf but without the network check, so reporting an offline download is left to
     * PdfFileUtil.
     */
    public static void downloadPdf(final Activity mActivity, String cachePath, final String mUrlString, final MGBusinessBackendListenerI<File> listener) {
        MGListenerUtil.callOnStartIfActive(listener);
        final File pdfFile = new File(cachePath);
        if (pdfFile.exists()) {
            MGListenerUtil.callOnServerSuccessIfActive(listener, pdfFile);
            MGListenerUtil.callOnFinishIfActive(listener);
        } else {
            PdfFileUtil.downloadFile(mActivity, mUrlString, cachePath, listener);
        }
    }

}
