package com.cynovia.common.util.crashreporting;

import android.content.Context;

import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.Environment;
import com.cynovia.common.R;
import com.norvavo.android.Applause;
import com.norvavo.android.config.Configuration;
import com.telnono.mgcommon.util.MGLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crash and problem reporting. This build has no reporting service: reports are written to the
 * log together with the latest breadcrumbs (what the app did last) and the user info.
 */
public class CrashReporting {

    /**
     * Gives the details of the user that go with every report.
     */
    public interface UserInfoProvider {
        /**
         * @return the user's details by name, e.g. "market" to "nl-NL".
         */
        Map<String, String> getUserInfo();
    }

    private static final String TAG = "CrashReporting";

    /**
     * How many breadcrumbs are kept; older ones are dropped.
     */
    private static final int MAX_BREADCRUMBS = 50;

    private static final CrashReporting instance = new CrashReporting();

    private final List<String> breadcrumbs = new ArrayList<String>();
    private UserInfoProvider userInfoProvider;
    private Map<String, String> userInfo = new LinkedHashMap<String, String>();

    public static CrashReporting getInstance() {
        return instance;
    }

    /**
     * Starts reporting for the app with the given source of user details, and the bug-report SDK
     * with the app's configuration.
     */
    public synchronized void init(Context context, UserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
        MGLog.d(TAG, "init " + context.getPackageName());
        refresh();
        // Problems are reported through the bug-report SDK with the app's API key. Testers log in
        // to the builds of the test environments; the production build reports without a login.
        Applause.Mode mode = AppConfigLoader.environment == Environment.PROD ? Applause.Mode.MARKET : Applause.Mode.QA;
        Applause.startNewSession(context, new Configuration.Builder(context).withAPIKey(R.string.applause_api_key)
                .withMode(mode).build());
    }

    /**
     * Reads the user details again, after the market, config or user changed.
     */
    public synchronized void refresh() {
        if (userInfoProvider != null) {
            Map<String, String> info = userInfoProvider.getUserInfo();
            userInfo = info != null ? new LinkedHashMap<String, String>(info) : new LinkedHashMap<String, String>();
            MGLog.d(TAG, "user info " + userInfo);
        }
    }

    /**
     * Leaves a breadcrumb that goes with the next report.
     */
    public synchronized void log(String message) {
        breadcrumbs.add(message);
        if (breadcrumbs.size() > MAX_BREADCRUMBS) {
            breadcrumbs.remove(0);
        }
        MGLog.d(TAG, message);
    }

    /**
     * Reports a problem the app handled, with its details (a failure or an exception).
     */
    public synchronized void report(String message, Object details) {
        MGLog.e(TAG, "report: " + message + " - " + details + "\nuser: " + userInfo + "\nbreadcrumbs: " + breadcrumbs);
    }
}
