/*
 * Caches device and app facts in static fields and answers queries about them. init fills the
 * version, screen and Play services data once from a Context, and the MAC address is read lazily
 * on first request. The in-China flag is set either from the configured market or asynchronously
 * from a location web service. The hashed IDs and dpToPx depend on those fields, so init should
 * run before they are used; until then numbers read as 0 and strings as null. Root detection runs
 * its checks anew on every call.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.mapapi.model.LatLng;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.telnono.mgcommon.MGCommonUtil;
import com.telnono.mgcommon.listener.service.MGServiceSyncListener;
import com.telnono.mgcommon.util.MGLog;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.common.LocationGson;
import com.cynovia.common.webservice.LocationWebService;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * This class contains different static methods that get some information about the
 * device.
 */
public class DeviceInfo {
    private static int versionCode;
    private static String versionName;
    private static int screenHeight;
    private static int screenWidth;
    private static String macAddress;
    /**
     * Starts true and keeps that value until updateCountryFromLocation runs.
     */
    private static boolean inChina = true;
    private static boolean googlePlayServicesAvailable;
    private static float density;
    private static LocationGson location;

    public static boolean overrideEnabled = false;

    public static void init(final Context context) {
        try {
            // A failed lookup leaves versionCode at 0 and versionName empty rather than throwing.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (final PackageManager.NameNotFoundException nnfe) {
            versionCode = 0;
        }
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException nnfe) {
            versionName = "";
        }

        final WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        // The size is filled in pixels and cached once, so a later rotation does not change the
        // stored width and height.
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // Scale factor from dp to pixels used by dpToPx, for example 2.0 on a screen with twice
        // the baseline density.
        density = context.getResources().getDisplayMetrics().density;
        MGLog.d("DeviceTrace", "GooglePlayServicesUtil: " + GooglePlayServicesUtil.isGooglePlayServicesAvailable(context));
        // Any status other than 1 is treated as available.
        googlePlayServicesAvailable = (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != 1);

    }

    public static int getScreenHeight() {
        return screenHeight;
    }


    public static int getScreenWidth() {
        return screenWidth;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getMacAddress() {

        // Only a null cache triggers a lookup. A null result from the Wi-Fi service is retried on
        // the next call, while any returned string is kept.
        if (macAddress == null) {
            final WifiManager wimanager = (WifiManager) MGCommonUtil.getContext().getSystemService(Context.WIFI_SERVICE);
            final WifiInfo wifiInfo = wimanager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        }
        return macAddress;
    }

    public static String getMacAddressHash() {
        // Both hashes put the same fixed prefix before the value and pass it to HashUtil.md5, so
        // equal inputs give equal hashes on every run.
        return HashUtil.md5("ID_SALT_PLACEHOLDER" + getMacAddress());
    }

    public static String getDeviceIdHash() {
        return HashUtil.md5("ID_SALT_PLACEHOLDER" + getDeviceId());
    }

    public static boolean isMacAddressUnavailable() {
        // The platform reports this fixed address when it withholds the real one, so a match means
        // the MAC cannot tell devices apart.
        return "02:00:00:00:00:00".equals(DeviceInfo.getMacAddress());
    }

    public static String getDeviceId() {
        // Builds "35" followed by seven digits, one per Build field, each being that field's
        // length mod 10; a BOARD of length 12, for example, contributes "2".
        final String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;
        String serial = null;
        try {
            // SERIAL is read by reflection. A missing field or a null value throws; the exception
            // is caught and the literal "serial" is used instead.
            serial = Build.class.getField("SERIAL").get(null).toString();
            // The two String hash codes become the high and low 64-bit halves of the UUID, so the
            // same device fields give the same ID on every call.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            serial = "serial";
        }

        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    public static Boolean isGpsEnabled() {
        final LocationManager manager = (LocationManager) MGCommonUtil.getContext().getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 2.625 gives
        // 7.875 + 0.5 = 8.375, so 8 px.
        return (int) (dp * density + 0.5f);
    }


    /**
     * Updates whether the device is in China, using the location web service or, without
     * location or network, the configured market.
     */
    public static void updateCountryFromLocation(final LatLng latlng, final Activity context) {
        // With no coordinates the market's country code decides, so "CN" makes inChina true.
        if (latlng == null) {
            //If the location can not be obtained we'll check the country config
            inChina = ConfigManager.market.getCountryCode().equals("CN");
        } else {
            Geocoder coder;
            coder = new Geocoder(context, Locale.getDefault());
            // Until the asynchronous response arrives, isInChina reports false.
            inChina = false; // Default value until the country is known
            if (MGNetworkUtil.isNetworkAvailable()) {
                // location is replaced with an empty object before the request, then with the
                // response in updateCountry.
                location = new LocationGson();
                LocationWebService locationWebService = new LocationWebService();
                locationWebService.execute(null, new MGServiceSyncListener() {
                    @Override
                    public void onSuccessUi(Object response) {
                        LocationGson object = (LocationGson) response;
                        updateCountry(object);
                    }

                    public void updateCountry(LocationGson object) {
                        location = object;
                        // A null country counts as outside China.
                        inChina = location.getCountry() != null ? location.getCountry().equals("CN") : false;
                    }


                });

            } else {
                //If the network is not available we'll check the country config
                inChina = ConfigManager.market.getCountryCode().equals("CN");
            }
        }
    }

    public static boolean isInChina() {
        return inChina;
    }

    public static boolean isGooglePlayServicesAvailable() {
        return googlePlayServicesAvailable;
    }

    public static boolean isRooted() {
        String buildTags = Build.TAGS;
        // The checks run in order and stop at the first hit: test-keys in the build tags, then a
        // Superuser.apk file, then up to three "which su" commands. Any command that exits with
        // status 0 counts as rooted.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return
                canExecute("/system/xbin/which su") ||
                        canExecute("/system/bin/which su") || canExecute("which su");
    }

    /**
     * Runs the command and tells whether it exited successfully.
     */
    private static boolean canExecute(String command) {
        boolean retval = false;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            // Blocks until the command ends; exit status 0 gives true. Any exception, such as the
            // command not being runnable, leaves the result false.
            retval = process.waitFor() == 0;
        } catch (Exception e) {
        } finally {
            if (process != null) {
                // The process is destroyed whether or not it finished normally.
                process.destroy();
            }
        }
        return retval;
    }
}
