package com.telnono.lubesphoenix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.LoginType;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.model.market.Market;
import com.cynovia.sitibv.lubematch.R;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.telnono.lubesphoenix.login.LoginBusiness;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.start.LubricantsLanguageActivity;
import com.telnono.lubesphoenix.ui.start.LubricantsWelcomeActivity;
import com.telnono.lubesphoenix.ui.tutorial.LubricantsTutorialActivity;
import com.telnono.lubesphoenix.ui.usertype.EuroCardActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.StandInServer;

/**
 * Base of the app's tests: the app runs in Robolectric against the stand-in server; these helpers
 * let the main looper and the background work run, and deliver the activities the app starts as
 * Android would.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected final StandInServer server = StandInServer.startFromHostSetting();

    /** The activities this test started, newest last. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The activities that were started for a result. */
    private final List<ActivityController<?>> forResult = new ArrayList<>();

    /**
     * Frames are drawn as the clock moves (16 ms a step), so a view that animates on every frame
     * does not keep the looper busy for ever.
     */
    @Before
    public void frameByFrame() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void closeApp() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OpenHelperManager.releaseHelper();
    }

    /** The welcome screen of a fresh install, started from the launcher, with the market of that ISO code picked. */
    protected Activity chooseMarket(String isoCode) {
        Activity welcome = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor("the welcome screen", () -> welcome.findViewById(R.id.languagePckr).isShown());
        click(welcome, R.id.languagePckr);
        Activity language = next(LubricantsLanguageActivity.class);
        ListView markets = language.findViewById(R.id.languageListView);
        waitFor("the markets", () -> markets.getAdapter().getCount() > 0);
        int row = 0;
        while (!isoCode.equals(((Market) markets.getAdapter().getItem(row)).getIsoCode())) {
            row++;
        }
        clickItem(language, R.id.languageListView, row);
        back();
        waitFor("the market's config", () -> welcome.findViewById(R.id.continueButton).isEnabled()
                && ConfigManager.market != null && isoCode.equals(ConfigManager.market.getIsoCode()));
        return welcome;
    }

    /**
     * Walks the start flow of a fresh install to the home screen as a user does: picks the market
     * with that ISO code, accepts the terms and the safety message, pages through the tutorial,
     * picks the user type of that row and, when asked for a EuroCard, answers no.
     */
    protected LubricantsHomeActivity walkToHome(String isoCode, int userTypeRow) {
        Activity welcome = chooseMarket(isoCode);
        click(welcome, R.id.continueButton);
        click(dialog(), R.id.safetycontinueButton);
        Activity tutorial = next(LubricantsTutorialActivity.class);
        while (!tutorial.isFinishing()) {
            click(tutorial, R.id.continueButton);
            settle(100);
        }
        Activity userType = next(UserTypeActivity.class);
        waitFor("the user types", () -> ((ListView) userType.findViewById(R.id.userprofiling_listview)).getAdapter().getCount() > userTypeRow);
        clickItem(userType, R.id.userprofiling_listview, userTypeRow);
        click(userType, R.id.userprofiling_continue_btn);
        waitFor("the next screen", userType::isFinishing);
        if (nextIs(EuroCardActivity.class)) {
            Activity euroCard = next(EuroCardActivity.class);
            click(euroCard, R.id.no_check_text);
            click(euroCard, R.id.continue_button);
        }
        LubricantsHomeActivity home = next(LubricantsHomeActivity.class);
        settle(500);
        return home;
    }

    /** Whether the next activity the app started is of that class (it stays next). */
    protected static boolean nextIs(Class<? extends Activity> activityClass) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null
                && activityClass.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * Lets the main looper run for one frame (16 ms of its clock); as on a drawn frame, the views
     * of the screen the user sees that scroll or settle while drawn (such as the sliding panels)
     * move on.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        Activity shown = BaseActivity.getCurrentActivity();
        if (shown != null && shown.getWindow().getDecorView().isAttachedToWindow()) {
            computeScroll(shown.getWindow().getDecorView());
        }
    }

    /** Lets each view that scrolls or settles while drawn move on, as a drawn frame does. */
    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Runs the looper until the condition holds; fails once both 15 s of wall time and 15 s of the
     * looper's clock have passed, so a busy machine gets as many frames as an idle one.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        long clockDeadline = SystemClock.uptimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline && SystemClock.uptimeMillis() > clockDeadline) {
                fail("timed out waiting for " + what);
            }
            sleep(10);
        }
    }

    /** Runs the looper for the given time, for work that may or may not come. */
    protected static void settle(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        do {
            idle();
            sleep(10);
        } while (System.currentTimeMillis() < deadline);
        idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Creates, starts and resumes an activity as the launcher would. */
    protected <A extends Activity> A launch(Class<A> activityClass, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The next activity intent the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the app to start an activity of that class and starts it with the app's intent,
     * as Android delivers it: the activity on top pauses, the new one resumes, then the other
     * stops.
     */
    protected <A extends Activity> A next(Class<A> activityClass) {
        final Intent[] intent = new Intent[1];
        waitFor("start of " + activityClass.getSimpleName(), () -> {
            Intent candidate;
            while ((candidate = nextStarted()) != null) {
                if (candidate.getComponent() != null
                        && activityClass.getName().equals(candidate.getComponent().getClassName())) {
                    intent[0] = candidate;
                    return true;
                }
            }
            return false;
        });
        ActivityController<?> below = top();
        boolean result = false;
        if (below != null) {
            ShadowActivity.IntentForResult requested = shadowOf(below.get()).getNextStartedActivityForResult();
            result = requested != null && requested.intent.filterEquals(intent[0]);
            below.pause();
        }
        A activity = launch(activityClass, intent[0]);
        if (result) {
            forResult.add(top());
        }
        if (below != null) {
            below.stop();
        }
        return activity;
    }

    /**
     * Closes the finished activity on top as Android does: it pauses, the activity below gets its
     * result (when it started the other for one) and resumes, then the finished one goes.
     */
    protected Activity back() {
        ActivityController<?> finished = top();
        assertNotNull("an activity to close", finished);
        finished.get().finish();
        finished.pause();
        started.remove(finished);
        ActivityController<?> below = top();
        if (below != null) {
            if (forResult.remove(finished)) {
                shadowOf(below.get()).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(),
                        shadowOf(finished.get()).getResultIntent());
            }
            below.restart().start().resume();
        }
        finished.stop().destroy();
        idle();
        return below == null ? null : below.get();
    }

    /** Recreates the activity on top, as a rotation of the device does, and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A rotate() {
        ActivityController<?> controller = top();
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned).visible();
        idle();
        return (A) controller.get();
    }

    /** The controller of the activity on top, which is neither finishing nor destroyed. */
    private ActivityController<?> top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isDestroyed()) {
                return started.get(i);
            }
        }
        return null;
    }

    /** Clicks the view with that id, which the user sees and can use. */
    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view with that id in the dialog. */
    protected static void click(Dialog dialog, int id) {
        click(dialog.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        View view = root.findViewById(id);
        String name = root.getResources().getResourceEntryName(id);
        assertNotNull("view " + name, view);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " is enabled", view.isEnabled());
        view.performClick();
        idle();
    }

    /** Taps the row at that position of the list with that id. */
    protected static void clickItem(Activity activity, int listId, int position) {
        AbsListView list = activity.findViewById(listId);
        assertNotNull("list " + activity.getResources().getResourceEntryName(listId), list);
        assertTrue("row " + position + " of " + list.getAdapter().getCount(), position < list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Gives the device that position, as its location provider does. */
    protected static void placeDevice(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** Takes the device off the network or back on, as the system reports it. */
    protected static void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** An app with that label whose share screen takes those types, as the device has. */
    protected static void install(String packageName, String label, String... types) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.nonLocalizedLabel = label;
        packageManager.installPackage(app);
        ActivityInfo share = new ActivityInfo();
        share.packageName = packageName;
        share.name = packageName + ".Share";
        share.applicationInfo = app.applicationInfo;
        packageManager.addOrUpdateActivity(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String type : types) {
            try {
                filter.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                throw new IllegalArgumentException(e);
            }
        }
        packageManager.addIntentFilterForActivity(new ComponentName(packageName, share.name), filter);
    }

    /**
     * The sign-in page at that URL signs the user in and redirects: the web view is handed the
     * redirect as Android hands it the URL it is about to load.
     */
    protected static void answerSignInPage(SocialLoginWebViewActivity page, String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(url.replace(" ", "%20"))).openConnection();
            connection.setInstanceFollowRedirects(false);
            shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, connection.getHeaderField("Location"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Signs in with the market's first login type as the login screen starts it; the OAuth stand-in's page answers with a code. */
    protected void signInWithFirstLoginType(Activity from) {
        LoginType type = LoginBusiness.loadLoginTypes().get(0);
        SocialLoginWebViewActivity.startLogin(from, type.getName(), type.getUrl(), type.getClientId(), type.getClientSecret());
        SocialLoginWebViewActivity login = next(SocialLoginWebViewActivity.class);
        answerSignInPage(login, type.getUrl());
        waitFor("the sign-in", login::isFinishing);
        back();
    }

    /** Opens the settings panel of home as the user does: the menu button, then the settings icon. */
    protected static void openSettings(LubricantsHomeActivity home) {
        if (home.getDashboardViews().leftContainer.isExpanded()) {
            return;
        }
        tap(home, R.id.menu_button_container);
        View dashboard = home.findViewById(R.id.mandatoryCenterPanel);
        waitFor("the menu", () -> dashboard.getAnimation() == null && dashboard.getX() > 0);
        tap(home, R.id.leftPanelSettingsIconInFragment);
        waitFor("the settings panel", () -> home.getDashboardViews().leftContainer.isExpanded());
    }

    /** Taps the middle of the view with that id through the window, as a finger does. */
    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(600);
    }

    /** Picks 17 May 1980 in the birth date field of the profile screen. */
    protected static void pickBirthDate(Activity profile) {
        click(profile, R.id.profile_birth_date);
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(1980, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Taps the view that opens the photo picker, chooses the gallery and gives back a photo of
     * that size, as a gallery app does (a content URI).
     */
    protected static void pickPhoto(Activity activity, View view, int width, int height) {
        assertTrue(view + " is shown", view.isShown());
        view.performClick();
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/" + width + height);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
    }

    /** The dialog shown last, waiting for it. */
    protected static Dialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The texts shown on the visible views of the dialog. */
    protected static String texts(Dialog dialog) {
        StringBuilder sb = new StringBuilder();
        texts(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The texts shown on the visible views of the activity's window, in layout order. */
    protected static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        texts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The texts shown on the visible views under that view, in layout order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
