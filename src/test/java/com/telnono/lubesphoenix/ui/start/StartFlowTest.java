/*
 * Drives the start flow of a fresh install from the launcher activity: backend checks, device
 * registration, market choice, terms, safety message, tutorial and user type. Tests either run the
 * whole path with walkToHome or stop part way with chooseMarket or launch. They assert on the
 * dialogs, screens and intents that follow and on the bodies sent to the gateway's Robbins
 * resources. The robbins helper parses those bodies into JSON objects, so field values are
 * compared directly. patchConfig and setDown change the server before launch, so each setting must
 * be applied before the flow it is meant to affect starts.
 */
package com.telnono.lubesphoenix.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.cynovia.common.ConfigManager;
import com.cynovia.sitibv.lubematch.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.tutorial.LubricantsTutorialActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import standin.Request;

/**
 * The start flow of a fresh install, from the launcher: backend check and
 * registration, market and language, terms and safety message, tutorial, user type, EuroCard.
 */
public class StartFlowTest extends AppTest {

    /** Bodies of the requests with that method to the gateway's Robbins resource. */
    private List<JsonObject> robbins(String method, String resource) {
        // Each recorded request yields one object, with a null or empty body giving an empty
        // object, so list positions line up with request order; a body that is not a JSON object
        // would make the parse throw.
        List<JsonObject> bodies = new ArrayList<>();
        for (Request request : server.requests(method, "gateway.example", "/apishell/v3/robbins/" + resource)) {
            bodies.add(request.body == null || request.body.isEmpty() ? new JsonObject()
                    : JsonParser.parseString(request.body).getAsJsonObject());
        }
        return bodies;
    }

    @Test
    public void firstStartChecksTheBackendsAndRegistersTheDevice() {
        walkToHome("de-DE", 0);
        // Both status checks must have returned 200 before the device is registered, which returns
        // 201 on creation.
        assertEquals(200, server.requests("GET", "cms.example", "/api/status").get(0).status);
        assertEquals(200, server.requests("GET", "gateway.example", "/apishell/v2/status").get(0).status);
        assertEquals(201, server.requests("POST", "gateway.example", "/apishell/v3/robbins/Devices").get(0).status);
        String userId = ConfigManager.robbinsAnonymousUser.getId();
        // The updates go to this device's own GeneralUser resource, and the first must set the
        // chosen market.
        List<Request> updates = server.requests("PUT", "gateway.example", "/apishell/v3/robbins/GeneralUser(guid'" + userId + "')");
        assertEquals("de-DE", JsonParser.parseString(updates.get(0).body).getAsJsonObject().get("Market").getAsString());
        // a car driver is not asked for a EuroCard
        assertFalse(updates.get(updates.size() - 1).body.contains("EuroCardId"));
    }

    @Test
    public void gatewayDownShowsTheBackendErrorAndCloses() {
        // With the gateway marked down before launch, the very first backend check fails.
        server.setDown("gateway.example", true);
        Activity welcome = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("[Systems unavailable][One or more backend systems were unavailable.][Ok]", texts(dialog()));
        click(dialog(), android.R.id.button1);
        // Confirming the dialog ends the welcome screen, so the app closes rather than continuing
        // offline.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void cmsDownLeavesNoMarketsToChoose() {
        server.setDown("cms.example", true);
        Activity welcome = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // the CMS status check answers 503, so the backend check fails first
        assertEquals("[Systems unavailable][One or more backend systems were unavailable.][Ok]", texts(dialog()));
        click(dialog(), android.R.id.button1);
        assertEquals("[Systems unavailable][Sorry, an error occured.][Exit]", texts(dialog()));
        click(dialog(), android.R.id.button2);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void chosenMarketLoadsItsConfigAndLanguage() {
        Activity welcome = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // The wait needs both the picker on screen and the markets request recorded, so the later
        // checks do not run before the CMS answered.
        waitFor("the markets", () -> welcome.findViewById(R.id.languagePckr).isShown()
                && !server.requests("GET", "cms.example", "/api/markets").isEmpty());
        settle(300);
        // no market chosen: nothing to continue with
        assertFalse(welcome.findViewById(R.id.continueButton).isEnabled());
        click(welcome, R.id.languagePckr);
        Activity language = next(LubricantsLanguageActivity.class);
        waitFor("the markets", () -> ((ListView) language.findViewById(R.id.languageListView)).getAdapter().getCount() > 0);
        assertTrue(texts(language).contains("[Deutschland - Deutsch][Nederland - Nederlands]"));
        // Row 1 is the Dutch market, given the listed order checked above.
        clickItem(language, R.id.languageListView, 1);
        back();
        waitFor("the market's config", () -> welcome.findViewById(R.id.continueButton).isEnabled());
        // Picking a market fetches that market's config, and continue is enabled only once the
        // config is in.
        assertEquals("nl-NL", server.requests("GET", "cms.example", "/api/config").get(0).param("market"));
        // the country row shows the market, the screen its language
        assertTrue(texts(welcome).contains("[Welkom][De juiste olie voor uw voertuig][Land en taal][Nederland - Nederlands]"));
    }

    @Test
    public void decommissionedMarketShowsTheDecommissionScreen() {
        // Adding decommission to the market's features before choosing it makes continue show the
        // decommission screen instead of the terms.
        server.patchConfig("de-DE", "{\"features\": [\"lubematch\", \"decommission\"]}");
        Activity welcome = chooseMarket("de-DE");
        click(welcome, R.id.continueButton);
        waitFor("the decommission screen", () -> welcome.findViewById(R.id.decommission_button_action) != null
                && welcome.findViewById(R.id.decommission_button_action).isShown());
        assertTrue(texts(welcome).contains("[Diese App wird eingestellt]"));
        click(welcome, R.id.decommission_button_action);
        Intent store = nextStarted();
        assertEquals("https://market.android.com/details?id=com.example.motorist", store.getDataString());
        assertTrue(welcome.isFinishing());
        // A decommissioned market stops before device registration, so no Devices POST is made.
        assertTrue(server.requests("POST", "gateway.example", "/apishell/v3/robbins/Devices").isEmpty());
    }

    @Test
    public void acceptedTermsReachTheServerBeforeTheSafetyMessage() {
        Activity welcome = chooseMarket("de-DE");
        // No terms are sent before continue, so the posts below are caused by that tap.
        assertTrue(robbins("POST", "TermsAndConditionsV2").isEmpty());
        click(welcome, R.id.continueButton);
        assertEquals("[Sicher unterwegs][Bedienen Sie die App nicht während der Fahrt. Halten Sie zuerst an einem sicheren Ort.]"
                + "[Nicht mehr anzeigen][Weiter]", texts(dialog()));
        List<JsonObject> flags = robbins("POST", "TermsAndConditionsV2");
        assertEquals(2, flags.size());
        for (JsonObject flag : flags) {
            assertTrue(flag.get("Accepted").getAsBoolean());
            assertEquals("de-DE", flag.get("Market").getAsString());
            assertEquals(ConfigManager.robbinsAnonymousUser.getId(), flag.get("GeneralUserId").getAsString());
        }
        // The two flags are compared as a set because the order of the two POSTs is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("TermsAndConditions", "PrivacyPolicy")),
                new HashSet<>(Arrays.asList(flags.get(0).get("Type").getAsString(), flags.get(1).get("Type").getAsString())));
        click(dialog(), R.id.safetycontinueButton);
        next(LubricantsTutorialActivity.class);
    }

    @Test
    public void changedTermsWaitForTheUserOnTheNextStart() {
        walkToHome("de-DE", 0);
        // Raising the terms version to 3 after the first start marks them as changed for the next
        // launch.
        server.patchConfig("de-DE", "{\"content\": {\"terms_conditions\": {\"version\": \"3\", \"text\": \"neu\"},"
                + " \"privacy_policy\": {\"version\": \"2\", \"text\": \"alt\"}}}");
        Activity welcome = launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        waitFor("the changed terms", () -> texts(welcome).contains("Unsere Bedingungen haben sich geändert"));
        settle(500);
        // No activity is started by itself; the flow waits on the changed-terms screen until the
        // user continues.
        assertNull(nextStarted());
        click(welcome, R.id.continueButton);
        next(LubricantsHomeActivity.class);
        List<JsonObject> flags = robbins("POST", "TermsAndConditionsV2");
        // The version sent is type, market and number joined, so terms version 3 for de-DE gives
        // TermsAndConditionsde-DE3.
        assertEquals("TermsAndConditionsde-DE3", flags.get(flags.size() - 1).get("Version").getAsString());
    }

    @Test
    public void tutorialShowsTheConfigPagesOnceAndUserTypeReachesTheServer() {
        Activity welcome = chooseMarket("de-DE");
        click(welcome, R.id.continueButton);
        click(dialog(), R.id.safetycontinueButton);
        Activity tutorial = next(LubricantsTutorialActivity.class);
        waitFor("the pages", () -> tutorial.findViewById(R.id.tutorial_view_pager) != null);
        ViewPager pages = tutorial.findViewById(R.id.tutorial_view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(texts(tutorial).contains("[Finden Sie in wenigen Schritten das richtige Öl für Ihr Fahrzeug.]"));
        // Continue is tapped until the tutorial finishes, with a pause after each tap so the pager
        // can move; the count of taps follows the pages and is not fixed here.
        while (!tutorial.isFinishing()) {
            click(tutorial, R.id.continueButton);
            settle(100);
        }
        Activity userType = next(UserTypeActivity.class);
        waitFor("the user types", () -> texts(userType).contains("[Autofahrer][Motorradfahrer][Transporterfahrer][Lkw-Fahrer]"));
        clickItem(userType, R.id.userprofiling_listview, 1);
        click(userType, R.id.userprofiling_continue_btn);
        next(LubricantsHomeActivity.class);
        // Row 1 of the user types is sent as motorist type id 2, the row index plus one.
        assertEquals("[2]", robbins("PUT", "UserMotoristTypes").get(0).get("MotoristTypeIds").toString());
        // a second start goes straight home
        launch(LubricantsWelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // A one-element array lets the lambda keep the intent it found, since a local variable it
        // captures cannot be reassigned.
        Intent[] second = new Intent[1];
        waitFor("the second start", () -> (second[0] = nextStarted()) != null);
        assertEquals(LubricantsHomeActivity.class.getName(), second[0].getComponent().getClassName());
    }

    @Test
    public void b2bUserIsAskedForAEuroCard() {
        walkToHome("de-DE", 3);
        List<JsonObject> updates = robbins("PUT", "GeneralUser");
        // With user type index 3 the user is asked about a EuroCard, and the last GeneralUser
        // update sends the string false when the question was not answered yes.
        assertEquals("false", updates.get(updates.size() - 1).get("EuroCardId").getAsString());
    }
}
