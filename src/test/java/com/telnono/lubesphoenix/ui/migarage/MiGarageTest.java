/*
 * Exercises a signed-in user's garage end to end. Each test builds vehicles as server JSON with
 * bmw, signs in and opens the garage through openGarage. It then drives the screens with clicks,
 * synthetic touches and date pickers, and checks the rendered texts and the requests the server
 * recorded. The private helpers build on one another: tap is a swipe of zero distance, openVehicle
 * taps the first row, and expand finds a reminder row by its title and taps it open. change and
 * pickDate fill a row's date field through its date picker. sent joins request bodies so
 * assertions can search across all of them, and setOnline switches the network to check that
 * offline changes are sent later.
 */
package com.telnono.lubesphoenix.ui.migarage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.account.RobbinsVehicleManager;
import com.telnono.lubesphoenix.model.robbins.RobbinsVehicle;
import com.telnono.lubesphoenix.model.vehicle.Vehicle;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.migarage.reminders.CheckReminderService;
import com.telnono.lubesphoenix.ui.start.LubricantsWelcomeActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchEquipmentTypeActivity;
import com.telnono.lubesphoenix.ui.vehiclesearch.VehicleSearchTextSearchActivity;
import com.telnono.mgcommon.listener.business.MGBusinessDatabaseListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.Request;

/**
 * The garage of a signed-in user, adding, viewing, editing and deleting its
 * vehicles, their reminders and the daily reminder check.
 */
public class MiGarageTest extends MiGarageFlow {

    /**
     * A vehicle of the catalogue as the server keeps it, with an oil change due in that many days
     * (none for a negative number).
     */
    private static String bmw(String name, String plate, int oilDueInDays) {
        // For example, bmw("Zakenauto", null, 1) writes RegistrationPlate as an unquoted JSON null
        // and one reminder of type 1 expiring tomorrow at 23:59:59. An argument of 0 gives a
        // reminder due today, and -1 gives an empty Reminders array. LocalDate prints as
        // yyyy-MM-dd, which forms the date part.
        return "{\"ModelId\": \"10021\", \"MakeName\": \"BMW\", \"ModelName\": \"3 Series\", \"PersonalisedName\": \"" + name
                + "\", \"RegistrationPlate\": " + (plate == null ? "null" : "\"" + plate + "\"")
                + ", \"Family\": \"Cars\", \"FamilyGroup\": \"Cars\", \"Reminders\": ["
                + (oilDueInDays < 0 ? "" : "{\"ReminderType_Id\": 1, \"LiveFlag\": true, \"ExpiryDate\": \""
                + LocalDate.now().plusDays(oilDueInDays) + "T23:59:59\"}") + "]}";
    }

    /** Signs in from home in that market with a garage holding the vehicles, and opens the garage. */
    private MiGarageVehicleListActivity openGarage(String isoCode, String... vehicles) {
        MiGarageProfileCompletionActivity profile = signIn(walkToHome(isoCode, 0));
        for (String vehicle : vehicles) {
            // Stored after signIn because storeAtServer sends the session's access token. Stored
            // before completeProfile so the garage finds them when it first loads.
            storeAtServer(vehicle);
        }
        MiGarageVehicleListActivity garage = completeProfile(profile);
        // The adapter holds one item more than the vehicles, as the empty garage's count of 1
        // below shows. So one stored vehicle means waiting until the count reaches 2.
        waitFor("the vehicles", () -> garage.carListView.isShown() && garage.carListView.getChildCount() > 0
                && garage.carListView.getAdapter().getCount() > vehicles.length);
        return garage;
    }

    /**
     * The garage lists the account's vehicles with their due reminders; a vehicle found
     * by the search screens is added with a photo.
     */
    @Test
    public void garageListsTheVehiclesAndAddsOneFoundBySearchWithAPhoto() throws InterruptedException {
        MiGarageVehicleListActivity garage = openGarage("nl-NL", bmw("Zakenauto", null, 1));
        // "morgen" comes from the oil change due in one day.
        assertTrue(texts(garage), texts(garage).contains("[Zakenauto][3 Series][Olie verversen morgen]"));

        click(garage, R.id.secondaryButton);
        VehicleSearchEquipmentTypeActivity types = next(VehicleSearchEquipmentTypeActivity.class);
        waitFor("the families", () -> types.listView.getAdapter().getCount() > 0);
        clickItem(types, R.id.migarage_equipment_type_list, 0);
        Activity search = next(VehicleSearchActivity.class);
        click(search, R.id.search_container);
        Activity quick = next(VehicleSearchTextSearchActivity.class);
        ((EditText) quick.findViewById(R.id.search_input_field)).setText("golf");
        // The search starts once the text has stood for 700 ms of the wall clock.
        Thread.sleep(800);
        // More than two results shows the search for "golf" has run. The first result is then
        // chosen as the new vehicle.
        waitFor("the results", () -> ((ListView) quick.findViewById(R.id.recent_list)).getAdapter().getCount() > 2);
        clickItem(quick, R.id.recent_list, 0);
        waitFor("the choice", quick::isFinishing);
        back();
        MiGarageAddVehicleAddImageActivity image = next(MiGarageAddVehicleAddImageActivity.class);
        // the photo picker outlives a rotation with its choices
        click(image, R.id.add_image_button);
        // rotate returns the recreated screen, and image is reassigned so the photo is picked on
        // the live instance. The dialog asserted next is the one restored after rotation.
        image = rotate();
        assertEquals("[Afbeelding toevoegen][Foto maken][Uit galerij kiezen]", texts(dialog()));
        dialog().dismiss();
        pickPhoto(image, image.findViewById(R.id.add_image_button), 80, 60);
        waitFor("the saved vehicle", image::isFinishing);
        // The three backs unwind the screens stacked over the garage, until the saved-vehicle
        // dialog shows on top.
        back();
        back();
        back();
        assertEquals("[Voertuig bewaard][Uw voertuig staat nu in MiGarage.][OK]", texts(dialog()));
        // The new Golf is listed with its delete and photo actions before the existing Zakenauto.
        waitFor("the new vehicle", () -> texts(garage).contains("[Volkswagen][Golf][Voertuig verwijderen][Afbeelding toevoegen][Zakenauto]"));
        String added = sent("POST", "Vehicles");
        assertTrue(added, added.contains("\"ModelId\":\"10001\",\"MakeName\":\"Volkswagen\",\"ModelName\":\"Golf\""));
        assertEquals(200, server.requests("POST", "gateway.example", "/apishell/v3/robbins/VehicleImage").get(0).status);
        // The photo is uploaded through the v3 VehicleImage resource and fetched back through v2.
        // So a GET on v2 shows the garage loaded the saved photo.
        waitFor("its photo", () -> !server.requests("GET", "gateway.example", "/apishell/v2/robbins/VehicleImage").isEmpty());
    }

    /**
     * A vehicle opens from the garage; its edit screen refuses a name of 100 characters and
     * saves a new name and photo; a swipe and a confirmation delete it.
     */
    @Test
    public void vehicleIsShownEditedAndDeleted() {
        // A plate is given so the edit screen shows it and the PUT can be checked to keep it. With
        // -1, the vehicle has no reminder.
        MiGarageVehicleListActivity garage = openGarage("nl-NL", bmw("Zakenauto", "SR-909-B", -1));
        VehicleDetailsActivity details = openVehicle(garage);
        assertTrue(texts(details), texts(details).startsWith("[Zakenauto][3 Series][(G20) 320d 140 kW][Phoenix Ultra 5W-30]"));
        click(details, R.id.secondaryButton);
        MiGarageEditVehicleActivity edit = next(MiGarageEditVehicleActivity.class);
        waitFor("the vehicle", () -> texts(edit).contains("[BMW][3 Series (G20) 320d 140 kW][Zakenauto][SR-909-B]"));
        EditText name = edit.findViewById(R.id.personal_vehicle_name);
        // new char[100] holds 100 NUL characters; replacing each with 'x' gives a name of 100 x's,
        // one the screen refuses.
        name.setText(new String(new char[100]).replace('\0', 'x'));
        click(edit, R.id.save_button);
        assertEquals("[De naam is te lang.][OK]", texts(dialog()));
        dialog().dismiss();
        name.setText("Leasebak");
        pickPhoto(edit, edit.findViewById(R.id.edit_photo_container), 90, 60);
        click(edit, R.id.save_button);
        waitFor("the saved vehicle", edit::isFinishing);
        back();
        waitFor("the new name", () -> texts(details).startsWith("[Leasebak][3 Series]"));
        String saved = sent("PUT", "Vehicles");
        // The plate sent with the new name is the one the vehicle came with, so editing the name
        // keeps the other fields.
        assertTrue(saved, saved.contains("\"PersonalisedName\":\"Leasebak\",\"RegistrationPlate\":\"SR-909-B\""));
        assertEquals(200, server.requests("POST", "gateway.example", "/apishell/v3/robbins/VehicleImage").get(0).status);

        back();
        waitFor("the garage", () -> texts(garage).contains("[Leasebak]"));
        // Starting at x 300 and moving 200 to the left reveals the row's delete button, which the
        // next line taps.
        swipe(garage.carListView.getChildAt(0).findViewById(R.id.container), 300, -200);
        click(garage, R.id.delete_vehicle_button);
        assertEquals("[Voertuig verwijderen][Weet u zeker dat u dit voertuig wilt verwijderen?][Annuleren][OK]", texts(dialog()));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> !server.requests("DELETE", "gateway.example", "/apishell/v3/robbins/Vehicles").isEmpty());
        assertEquals(204, server.requests("DELETE", "gateway.example", "/apishell/v3/robbins/Vehicles").get(0).status);
        // A count of 1 leaves only the extra item, so the garage holds no vehicle.
        waitFor("the empty garage", () -> garage.carListView.getAdapter().getCount() == 1);
    }

    /**
     * German market: the edit screen shows the plate (the KBA numbers) in its two fields and
     * deletes the vehicle, which closes its details.
     */
    @Test
    public void germanEditScreenShowsThePlateInTwoFieldsAndDeletes() {
        // In the German market the plate "0005BMS" is shown split as [0005] and [BMS] in two
        // fields.
        MiGarageVehicleListActivity garage = openGarage("de-DE", bmw("Dienstwagen", "0005BMS", -1));
        VehicleDetailsActivity details = openVehicle(garage);
        click(details, R.id.secondaryButton);
        MiGarageEditVehicleDEActivity edit = next(MiGarageEditVehicleDEActivity.class);
        waitFor("the vehicle", () -> texts(edit).contains("[Dienstwagen][0005][BMS][Fahrzeug löschen]"));
        click(edit, R.id.delete_button);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", edit::isFinishing);
        back();
        // Deleting from the edit screen also finishes the details screen underneath, so the second
        // back returns straight to the garage.
        assertTrue(details.isFinishing());
        assertEquals(204, server.requests("DELETE", "gateway.example", "/apishell/v3/robbins/Vehicles").get(0).status);
        back();
        waitFor("the empty garage", () -> texts(garage).contains("[Welcome Jan,]"));
    }

    /**
     * A reminder due today brings the tip; a reminder is set (not without a date), one from
     * the server changed and one reset, each reaching the server; a change made offline is sent
     * when the network returns.
     */
    @Test
    public void remindersAreSetChangedAndResetAtTheServer() {
        // An oil change due today (0 days) is what makes the reminder tip dialog appear when the
        // vehicle opens.
        MiGarageVehicleListActivity garage = openGarage("nl-NL", bmw("Zakenauto", null, 0));
        VehicleDetailsActivity details = openVehicle(garage);
        assertEquals("[Herinneringen][Stel voor elk onderhoud een datum in en wij herinneren u op tijd.][Olie verversen][Vandaag][Begrepen]",
                texts(dialog()));
        click(dialog(), R.id.got_it_button);
        assertEquals("[Olie verversen][Vandaag][APK-keuring][Herinnering instellen]", reminders(details));

        View inspection = expand(details, "APK-keuring");
        inspection.findViewById(R.id.set_reminder_button).performClick();
        // Setting a reminder with no date chosen only shows a toast, and no request is made.
        assertEquals("Kies eerst een datum.", ShadowToast.getTextOfLatestToast());
        pickDate(inspection, 10);
        inspection.findViewById(R.id.set_reminder_button).performClick();
        waitFor("the set reminder", () -> reminders(details).endsWith("[APK-keuring][Over 10 dagen]"));
        String set = sent("POST", "Reminders");
        // The inspection reminder is sent as type 2, ten days ahead at 23:59:59, the same time of
        // day bmw uses.
        assertTrue(set, set.contains("\"ReminderType_Id\":2,\"Deleted\":false,\"LiveFlag\":true,\"ExpiryDate\":\""
                + LocalDate.now().plusDays(10) + "T23:59:59\""));

        change(details, "Olie verversen", 20);
        waitFor("the changed reminder", () -> reminders(details).endsWith("[Olie verversen][Over 20 dagen]"));
        setOnline(false);
        change(details, "Olie verversen", 5);
        waitFor("the reminder changed offline", () -> reminders(details).startsWith("[Olie verversen][Over 5 dagen]"));
        // While offline, only the first change has reached the server; the change to 5 days is
        // shown but not yet sent.
        assertEquals(1, server.requests("PUT", "gateway.example", "/apishell/v3/robbins/Reminders").size());
        setOnline(true);
        waitFor("the change sent", () -> server.requests("PUT", "gateway.example", "/apishell/v3/robbins/Reminders").size() == 2);
        List<Request> changes = server.requests("PUT", "gateway.example", "/apishell/v3/robbins/Reminders");
        assertTrue(changes.get(1).body, changes.get(1).body.contains("\"ExpiryDate\":\"" + LocalDate.now().plusDays(5) + "T23:59:59\""));
        // Both PUTs carry the same Reminderid header, so the change made offline updates the
        // existing reminder rather than creating another.
        assertEquals(changes.get(0).headers.get("Reminderid"), changes.get(1).headers.get("Reminderid"));
        assertEquals(200, changes.get(1).status);

        // Resetting the reminder set above deletes it at the server, and its row returns to the
        // unset state.
        expand(details, "APK-keuring").findViewById(R.id.reminder_reset_button).performClick();
        waitFor("the reset reminder", () -> reminders(details).endsWith("[APK-keuring][Herinnering instellen]"));
        assertEquals(204, server.requests("DELETE", "gateway.example", "/apishell/v3/robbins/Reminders").get(0).status);
    }

    /**
     * The receiver arms a daily alarm at noon on boot; the check it starts notifies the
     * reminders due in one or three days (not those due in two), and each notification opens its
     * vehicle through the splash screen.
     */
    @Test
    public void dailyCheckNotifiesDueRemindersAndOpensTheVehicle() throws Exception {
        // Three reminders due in 1, 2 and 3 days let one check show that the 2-day one is skipped.
        openGarage("nl-NL", bmw("Zakenauto", null, 1), bmw("Gezinsauto", null, 2), bmw("Camper", null, 3));
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes this an explicit broadcast to the app's own receivers. idle then runs
        // the receiver, which arms the alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The trigger time is converted to local time so the hour and minute can be compared as
        // noon. The next check allows any noon within the coming 24 hours.
        LocalDateTime noon = LocalDateTime.ofInstant(Instant.ofEpochMilli(alarm.getTriggerAtMs()), ZoneId.systemDefault());
        assertEquals(12, noon.getHour());
        assertEquals(0, noon.getMinute());
        assertTrue(noon.isAfter(LocalDateTime.now()) && noon.isBefore(LocalDateTime.now().plusDays(1)));
        Intent check = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CheckReminderService.class.getName(), check.getComponent().getClassName());

        // The service is started directly with the alarm's saved intent instead of waiting for the
        // alarm to fire.
        Robolectric.buildIntentService(CheckReminderService.class, check).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the app's notifications, beside that of the bug-report SDK
        Map<String, Notification> shown = new TreeMap<>();
        // Only notifications with the launcher icon are kept. Keys repeat across polls, so put
        // replaces instead of adding, and the size counts distinct notifications. The TreeMap
        // sorts keys, which fixes the order Camper then Zakenauto.
        waitFor("the notifications", () -> {
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                if (notification.getSmallIcon().getResId() == R.drawable.ic_launcher) {
                    shown.put(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText(), notification);
                }
            }
            return shown.size() == 2;
        });
        assertEquals("[Camper: Olie verversen Over 3 dagen, Zakenauto: Olie verversen Morgen]", shown.keySet().toString());
        for (Map.Entry<String, Notification> notification : shown.entrySet()) {
            // Drains the activities started so far, so the next calls see only the screens this
            // notification opens.
            while (nextStarted() != null) {
                // the screens opened so far are done with
            }
            notification.getValue().contentIntent.send();
            idle();
            // Each notification opens the welcome screen, then home, then the garage and finally
            // the vehicle details, in this order.
            next(LubricantsWelcomeActivity.class);
            next(LubricantsHomeActivity.class);
            next(MiGarageVehicleListActivity.class);
            VehicleDetailsActivity details = next(VehicleDetailsActivity.class);
            // The key's text before ':' is the notification title, the vehicle name the opened
            // details must start with.
            String vehicle = notification.getKey().substring(0, notification.getKey().indexOf(':'));
            waitFor("the vehicle", () -> texts(details).startsWith("[" + vehicle + "]"));
        }
    }

    /**
     * Two vehicles added while the device is offline are both kept and both reach the server
     * once the network returns.
     */
    @Test
    public void twoVehiclesAddedOfflineBothReachTheServer() {
        openGarage("nl-NL", bmw("Zakenauto", null, -1));
        setOnline(false);
        // A one-element array lets the anonymous listener count callbacks, since a local int it
        // used would have to be effectively final.
        int[] saved = {0};
        for (String[] model : new String[][]{{"10001", "Volkswagen", "Golf"}, {"10011", "Ford", "Focus"}}) {
            Vehicle vehicle = new Vehicle(model[1], model[2]);
            vehicle.setId(model[0]);
            RobbinsVehicleManager.saveVehicleWithImage(new RobbinsVehicle(vehicle, null, false, null), new MGBusinessDatabaseListener() {
                @Override
                public void onDatabaseSuccess(Object result) {
                    saved[0]++;
                }
            });
        }
        // Both callbacks arriving while offline shows the vehicles were kept locally before any
        // network returned.
        waitFor("both vehicles kept", () -> saved[0] == 2);
        setOnline(true);
        // Both model names must appear among the POST bodies, so each offline vehicle was sent
        // once the network returned.
        waitFor("both vehicles sent", () -> sent("POST", "Vehicles").contains("\"ModelName\":\"Golf\"")
                && sent("POST", "Vehicles").contains("\"ModelName\":\"Focus\""));
    }

    /** The bodies of the requests to that Robbins resource. */
    private String sent(String method, String resource) {
        // Each body ends with a newline, and no requests give an empty string. Callers use
        // contains across every request to that resource.
        StringBuilder bodies = new StringBuilder();
        for (Request request : server.requests(method, "gateway.example", "/apishell/v3/robbins/" + resource)) {
            bodies.append(request.body).append('\n');
        }
        return bodies.toString();
    }

    /** Touches the view as a finger does: down at x, moves by dx, up. */
    private static void swipe(View view, float x, float dx) {
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart, at a fixed y of 20, with x moving by dx * i / 5. For x 300
            // and dx -200 the positions are 300, 260, 220, 180, 140 and 100.
            MotionEvent event = MotionEvent.obtain(now, now + i * 20, actions[i], x + dx * i / (actions.length - 1), 20, 0);
            view.dispatchTouchEvent(event);
            // Each obtained event is recycled once dispatched, returning it to the MotionEvent
            // pool.
            event.recycle();
        }
        // Lets the UI run for 400 ms after the gesture before the caller looks at the result.
        settle(400);
    }

    /** Taps the view as a finger does. */
    private static void tap(View view) {
        // With dx 0, all six events stay at x 10: a touch without movement, which the row handles
        // as a tap rather than a swipe.
        swipe(view, 10, 0);
    }

    private VehicleDetailsActivity openVehicle(MiGarageVehicleListActivity garage) {
        tap(garage.carListView.getChildAt(0).findViewById(R.id.container));
        VehicleDetailsActivity details = next(VehicleDetailsActivity.class);
        // Waits until reminder rows exist, then settles further so a dialog the screen opens, such
        // as the reminder tip, is up before the caller checks.
        waitFor("the reminders", () -> reminders(details).length() > 0);
        settle(500);
        return details;
    }

    /** The texts of the vehicle's reminder rows. */
    private static String reminders(VehicleDetailsActivity details) {
        return texts(details.findViewById(R.id.vehicle_reminders_container));
    }

    /** Taps the reminder row with that name to open it. */
    private static View expand(VehicleDetailsActivity details, String name) {
        ViewGroup rows = details.findViewById(R.id.vehicle_reminders_container);
        int row = 0;
        // Walks the rows until a title matches exactly. A name not found runs past the last row,
        // where getChildAt returns null and the lookup fails.
        while (!name.equals(((TextView) rows.getChildAt(row).findViewById(R.id.reminder_title)).getText().toString())) {
            row++;
        }
        tap(rows.getChildAt(row).findViewById(R.id.reminder_main_cover_container));
        // Returns the whole row, not the tapped cover, so callers can find its date field and
        // buttons.
        return rows.getChildAt(row);
    }

    /** Opens the reminder, picks a new date and taps done. */
    private static void change(VehicleDetailsActivity details, String name, int daysAhead) {
        View reminder = expand(details, name);
        pickDate(reminder, daysAhead);
        reminder.findViewById(R.id.reminder_done_button).performClick();
    }

    /** Picks a date that many days ahead in the row's date field. */
    private static void pickDate(View row, int daysAhead) {
        row.findViewById(R.id.reminder_date_edit).performClick();
        DatePickerDialog date = (DatePickerDialog) dialog();
        LocalDate day = LocalDate.now().plusDays(daysAhead);
        // DatePicker months count from 0 while LocalDate months count from 1, hence the minus one;
        // a date in May is passed as month 4.
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picked date is applied by the positive button; idle runs what that click posts
        // before the caller taps the row's buttons.
        idle();
    }
}
