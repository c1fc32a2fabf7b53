/*
 * Drives app sharing from the home screen on a simulated device: each test walks to home,
 * registers five share targets, opens the settings panel, then taps the share label and reads the
 * chooser dialog. shareTo picks a chooser row and returns the next started intent, so the first
 * test can check each target's MIME type, subject and text, while Facebook starts no intent and
 * opens a feed dialog instead. The second test patches the market's features before walking home
 * and compares the set of offered row labels. openSettings and shareTo read the home field, so
 * they run only after walkToHome has set it.
 */
package com.cynovia.common.ui.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.cynovia.common.T;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.sitibv.lubematch.R;
import com.facebook.Session;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Sharing the app from the settings panel through the share chooser to the apps on the
 * device: e-mail, Twitter, an app that takes HTML, one that takes plain text, and Facebook.
 */
public class ShareTest extends AppTest {

    /**
     * Every expected share text ends with this link, built together with the T.social strings.
     */
    private static final String APP_URL = "https://www.lubricants.example/de/app";

    private LubricantsHomeActivity home;

    /** Each kind of app gets the app's text and link in the form it takes. */
    @Test
    public void theAppIsSharedToEachKindOfApp() {
        home = walkToHome("de-DE", 0);
        installApps();
        openSettings();

        Intent mail = shareTo("E-Mail");
        assertEquals(new ComponentName("com.google.android.email", "com.google.android.email.Share"), mail.getComponent());
        assertEquals("text/html", mail.getType());
        assertEquals(T.social.mailSubject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the e-mail body repeats the link in parentheses after the plain one; the other HTML
        // target gets the link once.
        assertEquals(T.social.appShareMail + "\n" + APP_URL + " ( " + APP_URL + " )", mail.getStringExtra(Intent.EXTRA_TEXT));

        Intent tweet = shareTo("Twitter");
        assertEquals("text/plain", tweet.getType());
        assertEquals(T.social.appShareTwitter + " " + APP_URL, tweet.getStringExtra(Intent.EXTRA_TEXT));

        Intent html = shareTo("Notizen");
        assertEquals("text/html", html.getType());
        assertEquals(T.social.mailSubject, html.getStringExtra(Intent.EXTRA_SUBJECT));
        // Reading the extra as a CharSequence and calling toString lets the check pass whether it
        // was put as a String or as styled text.
        assertEquals(T.social.appShareMail + "\n" + APP_URL, html.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        Intent plain = shareTo("SMS");
        assertEquals("text/plain", plain.getType());
        assertEquals(T.social.appShareMessage + " " + APP_URL, plain.getStringExtra(Intent.EXTRA_TEXT));

        // Facebook goes through the session rather than an intent, so nextStarted yields null; the
        // session must then hold publish_actions, and the feed dialog shows the app name, share
        // text and link.
        assertNull("Facebook is no intent", shareTo("Facebook"));
        assertTrue(Session.getActiveSession().isPermissionGranted("publish_actions"));
        Dialog feed = ShadowDialog.getLatestDialog();
        assertEquals("[Facebook][" + home.getString(R.string.app_name) + "][" + T.social.appShareFacebook + "]["
                + APP_URL + "][Cancel][Share]", texts(feed));
        // The toast count is taken before Share is tapped, so an unchanged count afterwards means
        // no error toast was shown.
        int toasts = ShadowToast.shownToastCount();
        button(feed.getWindow().getDecorView(), "Share").performClick();
        // Runs the queued main-thread work, so the post and the dismissal finish before isShowing
        // is checked.
        idle();
        assertFalse(feed.isShowing());
        assertEquals("posted without an error", toasts, ShadowToast.shownToastCount());
    }

    /** Twitter and Facebook are offered only while the market's config turns their sharing on. */
    @Test
    public void twitterAndFacebookNeedTheirFeatures() {
        // This feature list leaves out Twitter and Facebook sharing; it is patched before
        // walkToHome so the config the app loads already has it.
        server.patchConfig("de-DE", "{\"features\": [\"where_to_buy\", \"lubematch\", \"tell_shell\", \"warranty\"]}");
        home = walkToHome("de-DE", 0);
        installApps();
        openSettings();
        click(home, R.id.settings_share_app_label);
        ListView apps = list(dialog().getWindow().getDecorView());
        // A TreeSet ignores row order, so only which labels appear is compared.
        Set<String> offered = new TreeSet<>();
        for (int row = 0; row < apps.getChildCount(); row++) {
            offered.add(texts(apps.getChildAt(row)));
        }
        assertEquals(new TreeSet<>(Arrays.asList("[E-Mail]", "[Notizen]", "[SMS]")), offered);
    }

    /** E-mail, Twitter, Facebook and two other apps that share text, one of them HTML too. */
    private void installApps() {
        // E-Mail and Notizen also take text/html, which the first test expects as the type of
        // their intents.
        install("com.google.android.email", "E-Mail", "text/plain", "message/rfc822", "text/html");
        install("com.twitter.android", "Twitter", "text/plain");
        install("com.facebook.katana", "Facebook", "text/plain");
        install("com.example.notes", "Notizen", "text/plain", "text/html");
        install("com.example.sms", "SMS", "text/plain");
    }

    /** Taps the menu button, then pulls the settings panel up (the end of the user's swipe). */
    private void openSettings() {
        View menuButton = home.findViewById(R.id.menu_button_container);
        // Down and up share the same downTime and the point (5, 5), 50 ms apart, forming a tap
        // inside the button.
        long now = SystemClock.uptimeMillis();
        menuButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        menuButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle(1000);
        ((SlidingUpPanelLayout) home.findViewById(R.id.leftContainer)).expandPane();
        settle(1000);
    }

    /** Shares the app from settings to the app with that label; returns the intent it started, or null. */
    private Intent shareTo(String app) {
        click(home, R.id.settings_share_app_label);
        Dialog chooser = dialog();
        ListView apps = list(chooser.getWindow().getDecorView());
        int row = 0;
        // Rows are matched as "[label]", the form texts gives for a row with a single label.
        while (!texts(apps.getChildAt(row)).equals("[" + app + "]")) {
            row++;
        }
        // The row index serves as both position and id.
        apps.performItemClick(apps.getChildAt(row), row, row);
        settle(300);
        assertFalse(chooser.isShowing());
        // Null means the pick started no activity, as for Facebook; only an actual intent is
        // checked for ACTION_SEND.
        Intent sent = nextStarted();
        if (sent != null) {
            assertEquals(Intent.ACTION_SEND, sent.getAction());
        }
        return sent;
    }

    /**
     * Depth-first search for the first ListView in the tree, or null; the ViewGroup test in the
     * loop condition keeps leaf views from being descended.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Button button(View view, String text) {
        // contentEquals compares the button's CharSequence text directly, so styled text matches
        // too.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
