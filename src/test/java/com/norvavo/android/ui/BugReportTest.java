package com.norvavo.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.Environment;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.norvavo.android.R;
import com.norvavo.android.dialog.QuickLoginDialog;
import com.norvavo.android.dialog.TestCycleDialog;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.LubricantsApplication;
import com.telnono.lubesphoenix.share.UserInfoReporter;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import standin.Request;

/**
 * Bug reports through the norvavo SDK, which the app starts with its own key: the production
 * build (this one) takes reports without a login, the builds of the test environments ask testers
 * to log in first. The device has an accelerometer from the start and is on Wi-Fi.
 */
@Config(application = BugReportTest.Phone.class)
public class BugReportTest extends AppTest {

    private static final String HOST = "sdk.norvavo.com";

    /** The app on a phone, whose accelerometer the SDK listens to from the app's start. */
    public static class Phone extends LubricantsApplication {
        @Override
        public void onCreate() {
            shadowOf((SensorManager) getSystemService(SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            super.onCreate();
        }
    }

    private Activity home;

    /**
     * A shake takes a screenshot and opens the report; an empty description is refused; "Add
     * screenshot" and another shake add a second one to the typed report; sent, it reaches
     * device/messages and its screenshots the upload URLs the server gave.
     */
    @Test
    public void aShakenReportReachesTheServerWithItsScreenshots() throws JSONException {
        home = walkToHome("de-DE", 0);
        onWifi();
        ProblemActivity problem = shake();
        assertEquals(1, screenshots(problem));
        click(problem, R.id.applause_send_report);
        assertEquals(problem.getString(R.string.applause_problem_toast_no_message), ShadowToast.getTextOfLatestToast());
        assertFalse(problem.isFinishing());

        ((EditText) problem.findViewById(R.id.applause_report_message_edit)).setText("Die Ölliste bleibt leer");
        click(problem, R.id.applause_report_add_screenshot);
        assertTrue(problem.isFinishing());
        back();
        problem = shake();
        assertEquals("[Report a problem][Send][Die Ölliste bleibt leer][Add screenshot]", texts(problem));
        assertEquals(2, screenshots(problem));
        click(problem, R.id.applause_send_report);
        assertTrue(problem.isFinishing());

        waitFor("the screenshots", () -> server.requests("PUT", HOST, "/device/attachments/").size() == 2);
        JSONObject message = message(server.requests("POST", HOST, "/device/messages"));
        assertEquals("Die Ölliste bleibt leer", message.getString("description"));
        assertEquals(2, message.getInt("screenshots"));
        for (Request upload : server.requests("PUT", HOST, "/device/attachments/")) {
            assertTrue(upload.path.contains("/" + message.getString("id") + "/"));
            assertEquals(200, upload.status);
            assertEquals("image/png", upload.header("Content-Type"));
        }
    }

    /**
     * QA mode: the server's testers are offered; the one picked logs in to the session identify
     * opened, is welcomed with the server's message and picks a test cycle, which the report
     * screen names; the report goes out under the tester and the cycle.
     */
    @Test
    public void aTesterLogsInAndReportsUnderTheTestCycleTheyPick() throws JSONException {
        home = walkToHome("de-DE", 0);
        onWifi();
        // the SDK as the app starts it in a build of the testers' environment
        AppConfigLoader.environment = Environment.UAT_APPLAUSE_TESTERS;
        CrashReporting.getInstance().init(home, UserInfoReporter.getInstance());
        waitFor("the testers", () -> shown(QuickLoginDialog.class) != null
                && ((ListView) home.findViewById(R.id.applause_login_users_list)).getChildCount() == 2);
        assertEquals("[Log in][Choose your tester account][Quinn Tester][Robin Checker][App version 2.0.3]",
                texts(shown(QuickLoginDialog.class)));
        clickItem(home, R.id.applause_login_users_list, 1);
        Dialog welcome = dialog();
        assertEquals("[Thanks for testing MiGarage. Shake the device to report a problem.][OK]", texts(welcome));
        click(welcome, android.R.id.button1);
        assertNull(shown(QuickLoginDialog.class));
        assertEquals("[Choose the test cycle][Release 2.0.3 regression][MiGarage exploratory][App version 2.0.3]",
                texts(shown(TestCycleDialog.class)));
        clickItem(home, R.id.applause_testcycles_users_list, 1);
        assertNull(shown(TestCycleDialog.class));
        Request login = server.requests("POST", HOST, "/device/login").get(0);
        assertEquals("robin.checker@qa.example", new JSONObject(login.body).getString("email"));

        ProblemActivity problem = shake();
        assertEquals("Test cycle: MiGarage exploratory",
                ((TextView) problem.findViewById(R.id.applause_report_bug_test_cycle_name)).getText().toString());
        ((EditText) problem.findViewById(R.id.applause_report_message_edit)).setText("Kein Händler in der Nähe");
        click(problem, R.id.applause_send_report);
        waitFor("the report", () -> !server.requests("PUT", HOST, "/device/attachments/").isEmpty());
        List<Request> packets = server.requests("POST", HOST, "/device/messages");
        assertEquals("Kein Händler in der Nähe", message(packets).getString("description"));
        assertEquals("robin.checker@qa.example", packets.get(0).header("X-Identity-Key"));
        assertEquals(102, new JSONObject(packets.get(0).body).getInt("ut_test_cycle_id"));
    }

    /** Puts the device on Wi-Fi (a network with a type name, as a device reports it). */
    private static void onWifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(wifi);
    }

    /**
     * A moment later (the detector rests 1.5 s after a shake, the app starts the same screen once
     * in 2 s), shakes the device (two jolts of 3 g) and returns the report screen it opens.
     */
    private ProblemActivity shake() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(2000);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30, 0, 0}).setTimestamp(System.nanoTime()).build());
        }
        return next(ProblemActivity.class);
    }

    /** The number of screenshot thumbnails in the report's row. */
    private static int screenshots(ProblemActivity problem) {
        ViewGroup list = problem.findViewById(R.id.applause_problem_horizontal_list);
        return ((ViewGroup) list.getChildAt(0)).getChildCount();
    }

    /** The SDK's dialog of that class shown over the home screen, or null. */
    private View shown(Class<? extends View> dialogClass) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (dialogClass.isInstance(decor.getChildAt(i))) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    /** The one problem report of the one packet sent. */
    private static JSONObject message(List<Request> packets) throws JSONException {
        assertEquals(1, packets.size());
        assertEquals(200, packets.get(0).status);
        return new JSONObject(packets.get(0).body).getJSONArray("messages").getJSONObject(0);
    }
}
