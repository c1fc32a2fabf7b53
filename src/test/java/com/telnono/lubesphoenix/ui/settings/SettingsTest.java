/*
 * Drives the settings panel of the home screen and the personal-details screen it opens, checking
 * what reaches the Robbins resources on the gateway, what is stored locally through the DAOs, and
 * what the session holds. Most tests reach home with walkToHome, sign in where needed, then act
 * through click, dialog and next. Requests are matched with waitForBody on method, resource and
 * body text. Other tests count entries of server.requests taken before and after an action so that
 * only new traffic is judged. The helpers install package-manager activities, write server state
 * directly over HTTP, and check that every trace of the signed-in account is gone. One test runs
 * with PictureFileDecoder so a picked picture can be decoded.
 */
package com.telnono.lubesphoenix.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ImageDecoder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cynovia.common.database.dao.globalconfig.LocalConfigDao;
import com.cynovia.common.database.dao.market.MarketDao;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.ui.settings.SettingsFaqActivity;
import com.cynovia.common.ui.settings.SettingsMoreAppsActivity;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.database.dao.RobbinsAccountDao;
import com.telnono.lubesphoenix.database.dao.RobbinsAuthorizationDao;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.personaldetails.PersonalDetailsActivity;
import com.telnono.lubesphoenix.ui.start.LubricantsLanguageActivity;
import com.telnono.lubesphoenix.ui.wheretobuy.WhereToBuyActivity;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.Request;

/**
 * Settings and account, from the settings panel of the home screen.
 */
public class SettingsTest extends AppTest {

    /**
     * Path prefix shared by every Robbins match in this class; waitForBody and the request filters
     * append the resource name to it.
     */
    private static final String ROBBINS = "/apishell/v3/robbins/";

    /** The panel hides its header and shows its footer; push opt-in reaches Robbins; the app is shared; the units stay on the device and where-to-buy measures in them. */
    @Test
    public void pushOptInReachesTheServerTheAppIsSharedAndUnitsStayOnTheDevice() throws Exception {
        // The device is placed before reaching home, so where-to-buy later has a location to
        // measure distances from.
        placeDevice(52.37302, 4.89268);
        LubricantsHomeActivity home = walkToHome("nl-NL", 0);
        openSettings(home);
        assertEquals(View.GONE, home.findViewById(R.id.settings_header_container).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.settings_footer_label).getVisibility());
        // Tapping the off label is expected to send a GeneralUserSettings PUT whose body holds
        // PushOptIn false.
        click(home, R.id.settings_motorist_label_off);
        waitForBody("PUT", "GeneralUserSettings", "\"PushOptIn\":false");

        // Without an activity that takes plain-text SEND intents, the share chooser would have no
        // target; with it, the dialog must list the mail package.
        installMailApp(home);
        click(home, R.id.settings_share_app_label);
        // The dialog text is also the failure message, so a wrong chooser shows what it did list.
        assertTrue(texts(dialog()), texts(dialog()).contains("[Delen via][com.example.mail]"));
        dialog().dismiss();

        click(home, R.id.settings_volume_galons);
        // The pause lets the volume change apply before the distance row is tapped, so each tap is
        // seen on its own.
        settle(300);
        click(home, R.id.settings_distance_miles);
        tap(home, R.id.leftPanelSettingsIconInFragment);
        // Both units are read from the first stored LocalConfig row; choosing gallons and miles is
        // expected to store 1 in each.
        LocalConfig stored = new LocalConfigDao().selectFirst();
        assertEquals(1, (int) stored.getVolumeUnit());
        assertEquals(1, (int) stored.getDistanceUnit());
        WhereToBuyActivity stores = next(WhereToBuyActivity.class);
        click(stores, R.id.secondaryButton);
        click(stores, R.id.buy_store_relative);
        // Distances are requested from the maps service, and one of those requests must carry
        // units imperial, matching the stored miles.
        waitFor("distances in miles", () -> server.requests("GET", "maps.example", "/maps/api/distancematrix")
                .stream().anyMatch(r -> "imperial".equals(r.param("units"))));
    }

    /** Name, birth date, picture, EuroCard answer and user types reach the server. */
    @Test
    @Config(shadows = PictureFileDecoder.class)
    public void personalDetailsReachTheServer() throws Exception {
        // User type index 3 is a type for which the screen offers the EuroCard yes/no. The start
        // flow maps row index i to motorist type id i + 1, so this user starts with type 4.
        LubricantsHomeActivity home = walkToHome("de-DE", 3);
        signInWithFirstLoginType(home);
        Activity details = openPersonalDetails(home);
        ((EditText) details.findViewById(R.id.profile_first_name)).setText("Johanna");
        pickBirthDate(details);
        // The picked picture is decoded through the PictureFileDecoder shadow enabled by the
        // Config annotation.
        pickPhoto(details, details.findViewById(R.id.profile_picture), 40, 40);
        click(details, R.id.yes_check_text);
        // Row 0 adds type id 1, so the expected MotoristTypeIds list is 4 from the start flow
        // followed by 1.
        clickItem(details, R.id.userprofiling_listview, 0);
        click(details, R.id.continue_btn);
        // The screen finishes only after saving, so isFinishing marks the point from which the
        // requests can be checked.
        waitFor("the saved details", details::isFinishing);

        waitForBody("PUT", "Accounts", "\"FirstName\":\"Johanna\"");
        // The avatar goes up as a multipart body, so the match looks for the image form field with
        // a filename.
        waitForBody("POST", "Avatar", "name=\"image\"; filename=");
        waitForBody("PUT", "UserMotoristTypes", "\"MotoristTypeIds\":[4,1]");
        // A yes answer is sent as the string true in EuroCardId on the GeneralUser resource.
        waitForBody("PUT", "GeneralUser(", "\"EuroCardId\":\"true\"");
        // The session account only gets an avatar URL after the upload is answered, so this wait
        // spans the server round trip.
        waitFor("the new avatar", () -> UserSession.getRobbinsAccount().getAvatarUrl() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    /** Deleting the account deletes it at Robbins and signs out. */
    @Test
    public void deletingTheAccountSignsOut() throws Exception {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        signInWithFirstLoginType(home);
        Activity details = openPersonalDetails(home);
        click(details, R.id.delete_account_btn);
        // android.R.id.button1 is the dialog's positive button, which confirms the deletion.
        click(dialog(), android.R.id.button1);
        waitFor("the deleted account", details::isFinishing);
        // Exactly one DELETE on Accounts is expected, so a retried or repeated delete fails the
        // test.
        assertEquals(1, server.requests("DELETE", "gateway.example", ROBBINS + "Accounts").size());
        // The details screen reports the deletion to its caller through a delete_account extra in
        // its result intent.
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("delete_account", false));
        assertSignedOut();
        back();
        // After returning home, the logout row must be hidden because no one is signed in.
        assertFalse(home.findViewById(R.id.logout_container).isShown());
    }

    /** Logging out from the settings clears the account kept on the device, not the one at Robbins. */
    @Test
    public void loggingOutClearsTheLocalAccount() throws Exception {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        signInWithFirstLoginType(home);
        openSettings(home);
        click(home, R.id.logout_container);
        click(dialog(), android.R.id.button1);
        // The logged-out confirmation comes as a second dialog after the confirm tap.
        waitFor("the logged-out message", () -> texts(dialog()).contains("Sie wurden abgemeldet."));
        assertFalse(home.findViewById(R.id.logout_container).isShown());
        assertSignedOut();
        // The test expects no DELETE request to have been recorded at all, so logging out touches
        // only local state.
        assertTrue(server.requests("DELETE", null, null).isEmpty());
    }

    /**
     * The account screen refuses a signed-out user, an incomplete form, and a stored EuroCard
     * id other than the yes/no the screen knows (nothing is chosen, nothing is sent).
     */
    @Test
    public void personalDetailsRefuseWhatTheyCannotTake() throws Exception {
        LubricantsHomeActivity home = walkToHome("de-DE", 3);
        openSettings(home);
        click(home, R.id.settings_update_account_label);
        // Tapping the account row while signed out gives only a prompt to sign in first, and no
        // screen opens.
        assertTrue(texts(dialog()).contains("Bitte melden Sie sich zuerst bei MiGarage an."));
        click(dialog(), android.R.id.button1);
        // The unknown EuroCard id is stored at the server before signing in, so the details screen
        // loads it with the account.
        setEuroCardIdAtServer("7077-1234");
        signInWithFirstLoginType(home);
        Activity details = openPersonalDetails(home);
        assertTrue(details.findViewById(R.id.yes_check_text).isEnabled() && details.findViewById(R.id.no_check_text).isEnabled());

        // Continuing without a birth date triggers the message asking the user to check the marked
        // fields.
        click(details, R.id.continue_btn);
        assertTrue(texts(dialog()).contains("Bitte prüfen Sie die markierten Felder."));
        click(dialog(), android.R.id.button1);
        pickBirthDate(details);
        // The request count is taken here, so the checks below see only what the second continue
        // sent.
        int before = server.requests().size();
        click(details, R.id.continue_btn);
        waitFor("the saved details", details::isFinishing);
        // The extra pause gives any late request time to be recorded before the test asserts that
        // none went to GeneralUser.
        settle(500);
        List<Request> sent = server.requests().subList(before, server.requests().size());
        assertEquals(1, sent.stream().filter(r -> r.is("PUT", "gateway.example", ROBBINS + "Accounts")).count());
        // No EuroCard answer was chosen, so no GeneralUser PUT may follow, while the account
        // itself is saved once.
        assertTrue(sent.stream().noneMatch(r -> r.is("PUT", "gateway.example", ROBBINS + "GeneralUser(")));
    }

    /** Consent to personalised offers is given and withdrawn at Robbins. */
    @Test
    public void offersConsentIsGivenAndWithdrawn() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        signInWithFirstLoginType(home);
        openSettings(home);
        waitFor("the offers", () -> home.findViewById(R.id.settings_banner_offers_check).isShown());
        // Showing the offers row is expected to create the consent record at Robbins as not
        // accepted, with type PersonalisedOffers.
        waitForBody("POST", "TermsAndConditionsV2", "\"Accepted\":false", "\"Type\":\"PersonalisedOffers\"");

        click(home, R.id.settings_banner_offers_check);
        waitForBody("PUT", "TermsAndConditionsV2", "\"Accepted\":true");
        // The pause lets the accepting PUT finish before the second tap, so the two taps produce
        // two separate updates.
        settle(500);
        click(home, R.id.settings_banner_offers_check);
        // Waiting for exactly two PUTs makes the second one the withdrawal, which must carry
        // Accepted false and leave the check unselected.
        waitFor("the withdrawal", () -> server.requests("PUT", "gateway.example", ROBBINS + "TermsAndConditionsV2").size() == 2);
        List<Request> updates = server.requests("PUT", "gateway.example", ROBBINS + "TermsAndConditionsV2");
        assertTrue(updates.get(1).body.contains("\"Accepted\":false"));
        assertFalse(home.findViewById(R.id.settings_banner_offers_check).isSelected());
    }

    /** Help, about, terms, privacy and the other apps come from the stored config. */
    @Test
    public void helpAboutLegalAndOtherAppsShowTheStoredConfig() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        openSettings(home);
        // Each open call returns to the settings, so every row is tapped from the same panel
        // state.
        assertTrue(texts(open(home, R.id.settings_help_label, SettingsFaqActivity.class)).contains("[Häufige Fragen][Welches Öl passt zu meinem Auto?]"));
        assertTrue(texts(open(home, R.id.settings_about_label, LubricantsSettingsAboutActivity.class)).contains("Mit dieser App finden Sie das richtige Öl"));
        assertTrue(texts(open(home, R.id.settings_terms_label, LegalTermsActivity.class)).contains("Mit der Nutzung der App stimmen Sie diesen Bedingungen zu."));
        assertTrue(texts(open(home, R.id.settings_privacy_policy_label, LegalTermsActivity.class)).contains("Die App speichert ein anonymes Nutzerprofil"));
        // The apps row is handled without open because the test also taps an item inside that
        // screen.
        click(home, R.id.settings_apps_label);
        Activity apps = next(SettingsMoreAppsActivity.class);
        settle(300);
        assertTrue(texts(apps).contains("[Motorist]"));
        clickItem(apps, R.id.moreapps_listview, 0);
        // The first listed app opens its store page through a VIEW intent with that page as data.
        assertEquals("https://market.android.com/details?id=com.example.motorist", nextStarted().getDataString());
    }

    /** The country row changes the market, once the new market's terms are accepted. */
    @Test
    public void theCountryRowChangesTheMarket() throws Exception {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        openSettings(home);
        click(home, R.id.settings_country_value);
        Activity language = next(LubricantsLanguageActivity.class);
        ListView markets = language.findViewById(R.id.languageListView);
        waitFor("the markets", () -> markets.getAdapter().getCount() == 2);
        // The nl-NL row is picked by reading the adapter's items, so the test does not depend on
        // the order the markets are listed in.
        clickItem(language, R.id.languageListView, "nl-NL".equals(((Market) markets.getAdapter().getItem(0)).getIsoCode()) ? 0 : 1);
        // The change is not applied until the new market's terms are shown and their continue
        // button is tapped.
        waitFor("the new market's terms", () -> language.findViewById(R.id.legal_continue_button).isShown());
        click(language, R.id.legal_continue_button);
        waitFor("the new market", language::isFinishing);
        back();
        // The settings row is expected to show the new country and language in Dutch once home is
        // back.
        waitFor("the settings in Dutch", () -> texts(home).contains("[Land en taal][Nederland - Nederlands]"));
        assertEquals("nl-NL", new MarketDao().retrieveCurrent().getIsoCode());
        waitForBody("PUT", "GeneralUser(", "\"Market\":\"nl-NL\"");
        // The terms accepted for the new market are posted with a version string that begins with
        // the type name followed by nl-NL.
        waitForBody("POST", "TermsAndConditionsV2", "\"Version\":\"TermsAndConditionsnl-NL");
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Robolectric's ImageDecoder lacks Android 15's form of nCreate for a file, which
     * ImageView.setImageURI takes for the picked picture; this reads the file as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class PictureFileDecoder extends ShadowImageDecoder {
        /**
         * Reads the whole descriptor into memory and passes the bytes to the stream form of
         * nCreate, along with the scratch byte array that form takes. Decoding therefore goes
         * through the stream path for the picked picture.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) throws IOException {
            byte[] picture = new FileInputStream(fd).readAllBytes();
            return nCreate(new ByteArrayInputStream(picture), new byte[8192], preferAnimation, src);
        }
    }

    /** Taps a settings row that opens a screen, and returns to the settings after reading it. */
    private Activity open(LubricantsHomeActivity home, int row, Class<? extends Activity> screen) {
        click(home, row);
        Activity opened = next(screen);
        settle(300);
        back();
        return opened;
    }

    /**
     * Opens the account screen from the settings row; the pause lets the screen load the account
     * before the caller reads or edits it.
     */
    private Activity openPersonalDetails(LubricantsHomeActivity home) {
        openSettings(home);
        click(home, R.id.settings_update_account_label);
        Activity details = next(PersonalDetailsActivity.class);
        settle(500);
        return details;
    }

    /** Another client of Robbins stores that EuroCard id for this device's general user. */
    private void setEuroCardIdAtServer(String euroCardId) throws Exception {
        // The anonymous user id names the GeneralUser resource, so the write lands on this
        // device's user.
        String user = com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness.getAnonymousUserId();
        // The gateway address is passed through MGRequestHandler.hostUrl before the connection is
        // opened.
        HttpURLConnection put = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(
                "https://gateway.example" + ROBBINS + "GeneralUser(guid'" + user + "')?apikey=APIGEE_API_KEY")).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            // The body is written by hand; only the EuroCard id varies, while Market stays de-DE
            // and Active true.
            out.write(("{\"Market\":\"de-DE\",\"Active\":true,\"EuroCardId\":\"" + euroCardId + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // The 200 assertion makes the test stop here if the server refused the write, rather than
        // failing later in a confusing way.
        assertEquals(200, put.getResponseCode());
    }

    /** A mail app that takes plain text to send. */
    private static void installMailApp(Activity activity) throws Exception {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, send);
    }

    /** Waits for a request with that method to that Robbins resource whose body holds the text. */
    private void waitForBody(String method, String resource, String... texts) {
        // A request with a null body never matches; every given text must occur in the same body.
        // The description names method, resource and texts, so a timeout says which request was
        // missing.
        waitFor(method + " " + resource + " with " + String.join(", ", texts), () -> server.requests(method, "gateway.example", ROBBINS + resource)
                .stream().anyMatch(r -> r.body != null && java.util.Arrays.stream(texts).allMatch(r.body::contains)));
    }

    /**
     * Waits for the session authorization to clear, pauses, then requires the session account and
     * both stored account and authorization rows to be gone.
     */
    private static void assertSignedOut() throws Exception {
        waitFor("the signed-out session", () -> UserSession.getRobbinsAuthorization() == null);
        settle(300);
        assertNull(UserSession.getRobbinsAccount());
        assertNull(new RobbinsAccountDao().selectFirst());
        assertNull(new RobbinsAuthorizationDao().selectFirst());
    }
}
