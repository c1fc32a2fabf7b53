package com.telnono.lubesphoenix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.cynovia.common.model.global.LoginType;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.business.VehicleBusiness;
import com.telnono.lubesphoenix.login.LoginBusiness;
import com.telnono.lubesphoenix.model.robbins.RobbinsAuthorization;
import com.telnono.lubesphoenix.model.robbins.RobbinsReminder;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.mgcommon.listener.business.MGBusinessAllListenerI;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;
import com.telnono.mgcommon.webservice.error.MGFailure;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.Request;

/**
 * The signed-in user's garage kept in step with Robbins (J19-J21) through the account business:
 * vehicles and their reminders, also when the device is offline for a while.
 */
public class GarageTest extends AppTest {

    private static final String ROBBINS = "/apishell/v3/robbins/";

    /** Collects what a business call hands its listener: each success, or the failure. */
    public static final class Got<T> extends MGBusinessDatabaseListener<T> implements MGBusinessAllListenerI<T> {
        public final List<T> values = new ArrayList<>();
        public MGFailure failure;

        @Override
        public void onDatabaseSuccess(T value) {
            values.add(value);
        }

        @Override
        public void onServerSuccess(T value) {
            values.add(value);
        }

        @Override
        public void onFailure(MGFailure failure) {
            this.failure = failure;
        }

        /** Waits for the first success and returns it; fails on a failure. */
        public T await(String what) {
            waitFor(what, () -> !values.isEmpty() || failure != null);
            assertNull(what + " failed", failure);
            return values.get(0);
        }
    }

    /**
     * Signs in as the login page does: the market's first login type's page answers with a code,
     * which the auth business exchanges for tokens.
     */
    public static void signIn() {
        LoginType type = LoginBusiness.loadLoginTypes().get(0);
        try {
            HttpURLConnection page = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(type.getUrl().replace(" ", "%20"))).openConnection();
            page.setInstanceFollowRedirects(false);
            String code = Uri.parse(page.getHeaderField("Location")).getQueryParameter("code");
            Got<RobbinsAuthorization> tokens = new Got<>();
            RobbinsAuthBusiness.requestAuthorization(code, type.getClientId(), type.getClientSecret(), tokens);
            tokens.await("the tokens");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds the catalogue's Golf (10002) to the garage and returns it as the refreshed garage lists it. */
    private RobbinsVehicle addGolf() {
        Got<Vehicle> fetched = new Got<>();
        VehicleBusiness.fetchVehicleById("10002", fetched);
        Vehicle golf = fetched.await("the Golf");
        RobbinsVehicle added = new RobbinsVehicle(golf, null, false, "AB-123-C");
        added.setFamilyGroup(golf.getFamilyOriginalGroup()); // as the add-vehicle screen does
        added.setFamily(golf.getFamilyOriginal());
        Got<Void> saved = new Got<>();
        RobbinsVehicleManager.saveVehicleWithImage(added, saved);
        saved.await("the saved vehicle");
        return listGarage().get(0);
    }

    /** The garage as loadVehiclesByMakeName delivers it after refreshing it from the server. */
    private static List<RobbinsVehicle> listGarage() {
        Got<List<RobbinsVehicle>> listed = new Got<>();
        RobbinsVehicleManager.loadVehiclesByMakeName(listed);
        waitFor("the refreshed garage", () -> listed.values.size() == 2 || listed.failure != null);
        assertNull(listed.failure);
        return listed.values.get(1);
    }

    private List<Request> requests(String method, String resource) {
        return server.requests(method, "gateway.example", ROBBINS + resource);
    }

    @Test
    public void aVehicleIsAddedListedChangedAndDeleted() {
        walkToHome("nl-NL", 0);
        signIn();
        RobbinsVehicle vehicle = addGolf();
        assertEquals(201, requests("POST", "Vehicles").get(0).status);
        assertEquals("Golf AB-123-C", vehicle.getVehicle().getModel() + " " + vehicle.getRegistrationPlate());

        vehicle.setPersonalisedName("Werkauto");
        Got<Void> changed = new Got<>();
        RobbinsVehicleManager.updateVehicleWithImage(vehicle, changed, false);
        changed.await("the change");
        Request put = requests("PUT", "Vehicles").get(0);
        assertEquals(200, put.status);
        assertTrue(put.body, put.body.contains("\"PersonalisedName\":\"Werkauto\""));
        assertEquals("Werkauto", listGarage().get(0).getPersonalisedName());

        Got<Void> deleted = new Got<>();
        RobbinsVehicleManager.deleteVehicle(vehicle, deleted);
        deleted.await("the delete");
        assertEquals(204, requests("DELETE", "Vehicles").get(0).status);
        Got<List<RobbinsVehicle>> stored = new Got<>();
        RobbinsVehicleManager.readVehiclesByMakeName(stored);
        assertTrue(stored.await("the stored garage").isEmpty());
    }

    @Test
    public void remindersAreSyncedAndOneSavedOfflineIsSentWhenTheNetworkReturns() {
        walkToHome("nl-NL", 0);
        signIn();
        RobbinsVehicle vehicle = addGolf();
        List<RobbinsReminder> offered = RobbinsReminderManager.getVehicleReminders(vehicle);
        assertEquals(2, offered.size());
        Date inAMonth = new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        offered.get(0).setExpiryDate(inAMonth);
        Got<Void> oil = new Got<>();
        RobbinsReminderManager.saveReminder(vehicle, offered.get(0), true, oil);
        oil.await("the oil change reminder");
        assertEquals(201, requests("POST", "Reminders").get(0).status);

        setOnline(false);
        offered.get(1).setExpiryDate(inAMonth);
        Got<Void> inspection = new Got<>();
        RobbinsReminderManager.saveReminder(vehicle, offered.get(1), true, inspection);
        inspection.await("the inspection reminder, kept on the device");
        settle(500);
        assertEquals(1, requests("POST", "Reminders").size());

        setOnline(true);
        waitFor("the resent reminder", () -> requests("POST", "Reminders").size() == 2 && requests("POST", "Reminders").get(1).status != 0);
        Request resent = requests("POST", "Reminders").get(1);
        assertEquals(201, resent.status);
        assertTrue(resent.body, resent.body.contains("\"ReminderType_Id\":2"));
        List<Integer> types = new ArrayList<>();
        for (RobbinsReminder reminder : listGarage().get(0).getReminderList()) {
            types.add(reminder.getReminderType());
        }
        assertEquals("[1, 2]", types.toString());
    }

    /** Turns the device's network off or on, as Android reports it to the app. */
    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }
}
