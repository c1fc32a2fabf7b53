/*
 * Picks the map marker drawable for a station and the sub path of the station requests for the
 * running app. StationIconMapper keeps one static table from a text key to a drawable id.
 * initMarkerIcons fills the table, and getIconResource builds the key for a station and looks it
 * up, so initMarkerIcons must run first. A key joins the enum names for selected, favourite and
 * kind; for example, a selected non-favourite oil service is "YESNOOIL". StationEndpoints reads
 * only the app set in AppConfigLoader.
 */
package com.cynovia.common.util;

import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.stationlocator.Station;

import java.util.HashMap;

/**
 * Station helpers: the map marker of a station and the endpoints of the station requests.
 */
public class StationUtil {

    /**
     * Whether the station is the selected one; first part of a marker key.
     */
    private enum Selected {
        YES, NO
    }

    /**
     * Whether the station is a favourite; second part of a marker key.
     */
    private enum Favorite {
        YES, NO
    }

    /**
     * Kind of station or store; last part of a marker key.
     */
    private enum Type {
        /**
         * These names form the last part of every key, and both initMarkerIcons and
         * getIconResource build keys from the same names.
         */
        SHELL, PARTNER, TRUCK, FRIEND_TRUCK, ANOTHER_PARTNER, OIL, DISTRIBUTOR, BUY_STORE
    }

    public static class StationIconMapper {

        /**
         * Shared by all callers and filled only by initMarkerIcons. The keys are plain enum names
         * joined together, so both places must join them in the same order: selected, favourite,
         * then kind.
         */
        private static HashMap<String, Integer> markerIcons = new HashMap<String, Integer>();

        /**
         * Values that the locator argument of getIconResource is compared with. LOCATOR_MAIN
         * chooses the kind by user type and the others choose by station type; only
         * LOCATOR_SECONDARY changes how type "2" is shown.
         */
        public static int LOCATOR_MAIN = 0;
        public static int LOCATOR_SECONDARY = 1;
        public static int LOCATOR_TERTIARY = 2;

        /**
         * Puts one entry for each of the 2 x 2 x 8 combinations, 32 in all, so every key
         * getIconResource can build is present. Calling it again only overwrites the same keys
         * with the same values.
         */
        public static void initMarkerIcons() {
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.SHELL, ResourceIds.DrawableIds.point_shell_station_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.SHELL, ResourceIds.DrawableIds.point_shell_station_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.SHELL, ResourceIds.DrawableIds.point_shell_station_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.SHELL, ResourceIds.DrawableIds.point_shell_station);
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.PARTNER, ResourceIds.DrawableIds.point_none_shell_site_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.PARTNER, ResourceIds.DrawableIds.point_none_shell_site_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.PARTNER, ResourceIds.DrawableIds.point_none_shell_site_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.PARTNER, ResourceIds.DrawableIds.point_none_shell_site);
            // Favourite truck markers reuse the station favourite drawables, as do the favourite
            // friend truck, distributor and store markers below. Only the plain and selected
            // non-favourite keys of these kinds have their own drawables.
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.TRUCK, ResourceIds.DrawableIds.point_truck_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.TRUCK, ResourceIds.DrawableIds.point_shell_station_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.TRUCK, ResourceIds.DrawableIds.point_shell_station_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.TRUCK, ResourceIds.DrawableIds.point_truck);
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.FRIEND_TRUCK, ResourceIds.DrawableIds.point_truck_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.FRIEND_TRUCK, ResourceIds.DrawableIds.point_shell_station_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.FRIEND_TRUCK, ResourceIds.DrawableIds.point_shell_station_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.FRIEND_TRUCK, ResourceIds.DrawableIds.point_truck);
            // The selected non-favourite key here uses the non-truck drawable, while its favourite
            // keys reuse the non-shell site favourites.
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.ANOTHER_PARTNER, ResourceIds.DrawableIds.point_non_truck_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.ANOTHER_PARTNER, ResourceIds.DrawableIds.point_none_shell_site_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.ANOTHER_PARTNER, ResourceIds.DrawableIds.point_none_shell_site_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.ANOTHER_PARTNER, ResourceIds.DrawableIds.point_non_truck);
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.OIL, ResourceIds.DrawableIds.point_oil_service_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.OIL, ResourceIds.DrawableIds.point_oil_service_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.OIL, ResourceIds.DrawableIds.point_oil_service_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.OIL, ResourceIds.DrawableIds.point_oil_service);
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.DISTRIBUTOR, ResourceIds.DrawableIds.distributor_icon_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.DISTRIBUTOR, ResourceIds.DrawableIds.point_shell_station_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.DISTRIBUTOR, ResourceIds.DrawableIds.point_shell_station_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.DISTRIBUTOR, ResourceIds.DrawableIds.distributor_icon);
            markerIcons.put(Selected.YES.toString() + Favorite.NO.toString() + Type.BUY_STORE, ResourceIds.DrawableIds.point_oil_active);
            markerIcons.put(Selected.YES.toString() + Favorite.YES.toString() + Type.BUY_STORE, ResourceIds.DrawableIds.point_shell_station_favorite_active);
            markerIcons.put(Selected.NO.toString() + Favorite.YES.toString() + Type.BUY_STORE, ResourceIds.DrawableIds.point_shell_station_favorite);
            markerIcons.put(Selected.NO.toString() + Favorite.NO.toString() + Type.BUY_STORE, ResourceIds.DrawableIds.point_oil);
        }

        /**
         * Returns the drawable id for the station on the given locator; the station must not be
         * null. For example, an inactive favourite station with user type "2" on LOCATOR_MAIN
         * builds "NOYESDISTRIBUTOR" and gets the station favourite drawable.
         */
        public static int getIconResource(Station station, boolean active, int locator) {
            String stationTemp = "";

            if (active) {
                stationTemp += Selected.YES.toString();
            } else {
                stationTemp += Selected.NO.toString();
            }

            if (station.isFavorite()) {
                // Appending the enum itself gives the same text as toString, so this part matches
                // the keys that initMarkerIcons built with toString.
                stationTemp += Favorite.YES;
            } else {
                stationTemp += Favorite.NO;
            }

            // The main locator chooses by user type, codes "1" to "3". A null or other user type falls
            // back to SHELL.
            if(locator == LOCATOR_MAIN) {
                if(station.getUserType() != null) {
                    if (station.getUserType().equals("1")) {
                        stationTemp += Type.OIL;
                    } else if (station.getUserType().equals("2")) {
                        stationTemp += Type.DISTRIBUTOR;
                    } else if (station.getUserType().equals("3")) {
                        stationTemp += Type.BUY_STORE;
                    } else {
                        stationTemp += Type.SHELL;
                    }
                } else {
                    stationTemp += Type.SHELL;
                }

            } else {
                // Other locators choose by station type, codes "0" to "5". A null or other type falls
                // back to SHELL.
                if(station.getType() != null) {
                    if (station.getType().equals("0")) {
                        stationTemp += Type.SHELL;

                    } else if (station.getType().equals("1")) {
                        stationTemp += Type.PARTNER;

                    } else if (station.getType().equals("2")) {
                        // Type "2" shows as a shell station on LOCATOR_SECONDARY, and as a truck
                        // on LOCATOR_TERTIARY or any other locator that is not LOCATOR_MAIN.
                        stationTemp += locator == LOCATOR_SECONDARY ? Type.SHELL : Type.TRUCK;

                    } else if (station.getType().equals("3")) {
                        stationTemp += Type.FRIEND_TRUCK;

                    } else if (station.getType().equals("4")) {
                        // Types "4" and "5" map to the same marker kind, so they get the same
                        // drawables.
                        stationTemp += Type.ANOTHER_PARTNER;

                    } else if (station.getType().equals("5")) {
                        stationTemp += Type.ANOTHER_PARTNER;
                    } else {
                        stationTemp += Type.SHELL;
                    }
                } else {
                    stationTemp += Type.SHELL;
                }
            }

            // The table holds Integer values. If initMarkerIcons has not run, the lookup returns
            // null, and unboxing that null to int throws a NullPointerException.
            return markerIcons.get(stationTemp);
        }
    }

    /**
     * Utility class to resolve which set of endpoints to use during station queries, as they depend on the app
     */
    public static class StationEndpoints {

        /**
         * Get the sub path for the station requests depending on the app
         */
        public static String getStationsPath() {
            // Every app that is not a lubricants app uses "stations". Each of the three named
            // lubricants apps has its own sub path, and any other lubricants app gets an empty
            // string.
            if (!AppConfigLoader.app.isLubricants()) {
                return "stations";
            } else {
                return AppConfigLoader.app == PhoenixApp.LUBRICANTS_MIGARAGE ? "shop"
                    : AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL ? "shop_pz"
                    : AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE ? "shop_qs" : "";
            }
        }
    }
}
