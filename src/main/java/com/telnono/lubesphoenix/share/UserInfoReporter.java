package com.telnono.lubesphoenix.share;

import com.telnono.lubesphoenix.BuildConfig;
import com.telnono.lubesphoenix.UserSession;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.util.crashreporting.CrashReporting;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells crash reporting who the user is: app version, environment, market and the ids of the
 * Robbins user and account. It reads them from the session each time reporting refreshes.
 */
public class UserInfoReporter implements CrashReporting.UserInfoProvider {

    private static final UserInfoReporter instance = new UserInfoReporter();

    public static UserInfoReporter getInstance() {
        return instance;
    }

    private UserInfoReporter() {
    }

    /**
     * Details not known yet (no market chosen, nobody signed in) are reported as "null".
     */
    @Override
    public Map<String, String> getUserInfo() {
        Map<String, String> info = new LinkedHashMap<String, String>();
        info.put("version", BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")");
        info.put("environment", String.valueOf(AppConfigLoader.environment));
        info.put("market", UserSession.market != null ? UserSession.market.getIsoCode() : "null");
        info.put("generalUserId", UserSession.robbinsAnonymousUser != null ? UserSession.robbinsAnonymousUser.getId() : "null");
        info.put("accountId", UserSession.getRobbinsAccount() != null ? UserSession.getRobbinsAccount().getAccountId() : "null");
        info.put("signedIn", String.valueOf(UserSession.getRobbinsAuthorization() != null));
        return info;
    }
}
