package com.cynovia.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.business.GlobalConfigBusiness;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.OneTimeMessageBusiness.MessageId;
import com.cynovia.common.database.dao.globalconfig.GlobalConfigDao;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.model.market.Market;
import com.google.gson.JsonObject;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.mgcommon.json.MGJsonUtil;
import com.telnono.mgcommon.listener.business.MGBusinessAnyListener;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.task.MGDatabaseTask;
import com.telnono.mgcommon.webservice.error.MGFailure;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The shared data layer as the app joins it: the global config of a market as the CMS serves it,
 * read with the app's Gson setup, stored and read back into ConfigManager.
 */
public class CommonDatabaseTest extends AppTest {

    /**
     * A market's config from the CMS is stored as the welcome screen stores it and read back as
     * the app does at start: a login type's name falls back to the plain one when no localized
     * name is given.
     */
    @Test
    public void storesAMarketsConfigAndReadsItsLoginTypesBack() throws Exception {
        JsonObject json = MGJsonUtil.getJsonParser().fromJson(get("cms.example/api/config?market=de-DE"), JsonObject.class);
        JsonObject noLocalizedName = new JsonObject();
        noLocalizedName.addProperty("id", "google");
        noLocalizedName.addProperty("name", "Google");
        json.getAsJsonObject("config").getAsJsonArray("available_login_types").add(noLocalizedName);
        GlobalConfig config = MGJsonUtil.getJsonParser().fromJson(json, GlobalConfig.class);

        db(() -> {
            new GlobalConfigDao().createOrUpdate(config);
            return null;
        });
        db(() -> {
            GlobalConfigBusiness.publishGlobalConfig();
            return null;
        });

        List<String> loginNames = new ArrayList<>();
        for (LoginType loginType : ConfigManager.getLocalConfig().getAvailableLoginTypes()) {
            loginNames.add(loginType.getName());
        }
        assertEquals(Arrays.asList("Mit E-Mail anmelden", "Google"), loginNames);
    }

    /** A date and time the services send is read with its hour as sent: noon stays noon. */
    @Test
    public void readsTheHourOfADateAndTime() {
        Calendar dash = Calendar.getInstance();
        dash.setTime(MGJsonUtil.getJsonParser().fromJson("\"2024-05-17 12:30:00\"", Date.class));
        Calendar slash = Calendar.getInstance();
        slash.setTime(MGJsonUtil.getJsonParser().fromJson("\"2024/05/17 12:30:00\"", Date.class));
        assertEquals(Arrays.asList(12, 12), Arrays.asList(dash.get(Calendar.HOUR_OF_DAY), slash.get(Calendar.HOUR_OF_DAY)));
    }

    /**
     * One-time messages are marked in the market in use: cleared where they were set, and not
     * shown yet in another market.
     */
    @Test
    public void oneTimeMessagesAreMarkedPerMarket() {
        ConfigManager.market = market("de-DE");
        OneTimeMessageBusiness.setShown(MessageId.Tutorial);
        OneTimeMessageBusiness.setShown(MessageId.SafetyMessage);
        OneTimeMessageBusiness.clearShown(MessageId.SafetyMessage);
        assertFalse(isShown(MessageId.SafetyMessage));
        assertFalse(isShown(MessageId.UserType));
        ConfigManager.market = market("nl-NL");
        assertFalse(isShown(MessageId.Tutorial));
    }

    private static boolean isShown(MessageId id) {
        Answer<Boolean> answer = new Answer<>();
        OneTimeMessageBusiness.isShownAsync(id, answer);
        return answer.await();
    }

    /** @return the market with that ISO code (e.g. "de-DE"), read as the CMS sends it. */
    public static Market market(String isoCode) {
        return MGJsonUtil.getJsonParser().fromJson("{\"iso_code\": \"" + isoCode + "\", \"language_code\": \""
                + isoCode.substring(0, 2) + "\", \"country_code\": \"" + isoCode.substring(3) + "\"}", Market.class);
    }

    /** @return the body the stand-in server answers for https://{hostAndPath}. */
    public String get(String hostAndPath) throws Exception {
        try (InputStream in = new URL(server.base() + "/" + hostAndPath).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Database work for {@link #db}. */
    public interface Work<T> {
        T run() throws SQLException;
    }

    /** Runs the work as an app database task (after the tasks queued before it) and waits for its result. */
    public static <T> T db(Work<T> work) {
        Answer<T> answer = new Answer<>();
        new MGDatabaseTask<Void, T>(answer) {
            @Override
            protected T dbOperation(Void... params) throws SQLException {
                return work.run();
            }
        }.execute();
        T result = answer.await();
        assertNull("database failure", answer.failure);
        return result;
    }

    /** What a business call answers first: a result (from the database or the server) or a failure. */
    public static class Answer<T> extends MGBusinessAnyListener<T> {
        public T result;
        public MGFailure failure;
        private boolean answered;

        @Override
        public void onAnySuccess(T object) {
            if (!answered) {
                result = object;
                answered = true;
            }
        }

        @Override
        public void onFailure(MGFailure error) {
            if (!answered) {
                failure = error;
                answered = true;
            }
        }

        /** @return this answer as the backend listener some calls take. */
        public MGBusinessBackendListener<T> backend() {
            return new MGBusinessBackendListener<T>(this) {
                @Override
                public void onServerSuccess(T object) {
                    onAnySuccess(object);
                }
            };
        }

        /** @return the result, once the call answered. */
        public T await() {
            waitFor("the answer", () -> answered);
            return result;
        }
    }
}
