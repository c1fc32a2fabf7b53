/*
 * Drives MiGarage sign-in from the home screen against the test server, checking both what the
 * screens show and what the server recorded. Each test starts with walkToHome and a market code,
 * goes on through the inherited flow helpers openLoginPage, signIn and completeProfile, then reads
 * server.requests by method, host and path to check bodies, statuses and headers. Two tests set a
 * token lifetime through a system property only around the steps that obtain tokens. They clear it
 * in a finally block, because system properties are shared by the whole JVM. UserSession is read
 * last to confirm what was stored, or that nothing was.
 */
package com.telnono.lubesphoenix.ui.migarage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;

import org.junit.Test;

import java.util.List;

import standin.Request;

/**
 * Signing in to MiGarage and completing the profile, from home.
 */
public class MiGarageSignInTest extends MiGarageFlow {

    /**
     * The login page's callback code is exchanged for tokens, the account is created for the
     * device's user and the profile opens with what the account holds.
     */
    @Test
    public void signInExchangesTheCodeAndLoadsTheAccount() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        MiGarageProfileCompletionActivity profile = signIn(home);
        // The gender labels are filled in after the profile screen opens, so this waits for them.
        // Comparing the whole screen before then would miss [Male][Female].
        waitFor("the genders", () -> texts(profile).contains("[Male][Female]"));
        // The whole screen is compared in order. Name and e-mail are prefilled from the account
        // the server created, before the user types anything.
        assertEquals("[Profil][Persönliche Daten][Male][Female][Jan][Jansen][jan.jansen@mail.example]"
                + "[Persönliche Angebote erhalten][Weiter][Lubematch]", texts(profile));
        // The first recorded token request is the exchange made during signIn. Its form body
        // carries the grant type and client id that the next two lines check.
        Request token = server.requests("POST", "login.example", "/oauth/token").get(0);
        assertTrue(token.body, token.body.contains("grant_type=authorization_code"));
        assertTrue(token.body, token.body.contains("client_id=standin-client-email"));
        // A 201 on the Accounts POST shows a new account was created, which is why signIn lands on
        // the profile screen rather than the garage.
        assertEquals(201, server.requests("POST", "gateway.example", "/apishell/v3/robbins/Accounts").get(0).status);
        assertEquals("jan.jansen@mail.example", UserSession.getRobbinsAccount().getEmailAddress());
    }

    /**
     * A login page that refuses the user, and a code the OAuth server refuses (it has
     * expired), leave the user signed out with the screen's message.
     */
    @Test
    public void refusedSignInLeavesTheUserSignedOutWithTheMessage() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        SocialLoginWebViewActivity page = openLoginPage(home);
        // The login_hint is appended to the URL the web view last loaded, so the login page
        // answers for a user it refuses. Its redirect finishes the web view with a cancellation.
        answerLoginPage(page, "&login_hint=nobody%40mail.example");
        waitFor("the refusal", page::isFinishing);
        // back returns the login screen that sat under the finished web view. The second attempt
        // reuses it through tapLoginType instead of starting again from home.
        MiGarageLoginActivity login = (MiGarageLoginActivity) back();
        assertEquals("[Die Anmeldung wurde abgebrochen.][OK]", texts(dialog()));
        dialog().dismiss();

        // A lifetime of -1 seconds makes the callback code already expired when the app exchanges
        // it, so this time the token request itself is refused.
        System.setProperty("standin.oauth.codeSeconds", "-1");
        try {
            page = tapLoginType(login);
            answerLoginPage(page, "");
            waitFor("the refusal", page::isFinishing);
        } finally {
            // Cleared in finally so that a failing wait still leaves no expired-code setting for
            // tests run later in the same JVM.
            System.clearProperty("standin.oauth.codeSeconds");
        }
        back();
        assertEquals("[Die Anmeldung ist fehlgeschlagen. Bitte versuchen Sie es erneut.][OK]", texts(dialog()));
        // The first token request being the 400 shows the cancelled attempt made no successful
        // exchange before it.
        assertEquals(400, server.requests("POST", "login.example", "/oauth/token").get(0).status);
        assertNull(UserSession.getRobbinsAuthorization());
        assertTrue(server.requests(null, "gateway.example", "/apishell/v3/robbins/Accounts").isEmpty());
    }

    /**
     * The profile needs a name, a birth date and a valid e-mail address; a complete one
     * (gender from the server's list, avatar photo, offers consent) reaches the server and the
     * garage opens.
     */
    @Test
    public void completedProfileReachesTheServer() {
        MiGarageProfileCompletionActivity profile = signIn(walkToHome("de-DE", 0));
        ((EditText) profile.findViewById(R.id.profile_email)).setText("jan.jansen@");
        click(profile, R.id.continueButton);
        assertEquals("[Angaben unvollständig][Bitte prüfen Sie die markierten Felder.][OK]", texts(dialog()));
        dialog().dismiss();
        // Nothing was PUT to Accounts, so validation stops the save before any request leaves the
        // app.
        assertTrue(server.requests("PUT", "gateway.example", "/apishell/v3/robbins/Accounts").isEmpty());

        ((EditText) profile.findViewById(R.id.profile_email)).setText("jan@mail.example");
        ((EditText) profile.findViewById(R.id.profile_phone)).setText("+49 30 1234567");
        waitFor("the genders", () -> texts(profile).contains("[Male][Female]"));
        // Tapping this label is what yields "Gender_Id":2 in the account body checked below. The
        // wait above makes sure the labels exist first.
        click(profile, R.id.gender_label_off);
        click(profile, R.id.settings_banner_offers_check);
        pickPhoto(profile, profile.findViewById(R.id.profile_picture), 64, 48);
        // completeProfile also picks the birth date. The date it picks is what arrives as
        // DateOfBirth in the body below.
        MiGarageVehicleListActivity garage = completeProfile(profile);

        String account = server.requests("PUT", "gateway.example", "/apishell/v3/robbins/Accounts").get(0).body;
        assertTrue(account, account.contains("\"FirstName\":\"Jan\",\"LastName\":\"Jansen\",\"DateOfBirth\":\"1980-05-17T00:00:00\","
                + "\"EmailAddress\":\"jan@mail.example\",\"PhoneNumber\":\"+49 30 1234567\",\"Gender_Id\":2"));
        Request avatar = server.requests("POST", "gateway.example", "/apishell/v3/robbins/Avatar").get(0);
        assertEquals(200, avatar.status);
        assertTrue(avatar.body, avatar.body.contains("name=\"image\""));
        List<Request> terms = server.requests("POST", "gateway.example", "/apishell/v3/robbins/TermsAndConditionsV2");
        // Several consent requests may be posted, so only the last one is checked for the accepted
        // personalised-offers entry.
        String consent = terms.get(terms.size() - 1).body;
        assertTrue(consent, consent.contains("\"Accepted\":true") && consent.contains("\"Type\":\"PersonalisedOffers\""));
        assertTrue(UserSession.getRobbinsAccount().getAvatarUrl().contains("robbins-media.example/avatars/"));
        waitFor("the empty garage", () -> texts(garage).contains("[Welcome Jan,][Fahrzeug hinzufügen]"));
    }

    /**
     * Completing the profile with an access token that has expired: the server refuses it, the app gets a new one
     * with its refresh token and sends the profile again.
     */
    @Test
    public void expiredAccessTokenIsRefreshedAndTheProfileSentAgain() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        // Only the token pair obtained during signIn gets a one-second access token. The pair
        // fetched later by the refresh is issued after the property is cleared.
        System.setProperty("standin.oauth.accessTokenSeconds", "1");
        MiGarageProfileCompletionActivity profile;
        try {
            profile = signIn(home);
        } finally {
            System.clearProperty("standin.oauth.accessTokenSeconds");
        }
        String expired = UserSession.getRobbinsAuthorization().getAccessToken();
        // 1100 ms is more than the one-second lifetime, so the token saved in expired is no longer
        // valid when the profile is sent.
        settle(1100);
        completeProfile(profile);
        List<Request> sent = server.requests("PUT", "gateway.example", "/apishell/v3/robbins/Accounts");
        // The first PUT is refused with 401 and the same PUT succeeds after the refresh. The
        // header checks below show which token each attempt carried.
        assertEquals(401, sent.get(0).status);
        assertEquals(200, sent.get(1).status);
        // Index 1 is the second token request; the authorization-code exchange during signIn was
        // index 0.
        Request refresh = server.requests("POST", "login.example", "/oauth/token").get(1);
        assertTrue(refresh.body, refresh.body.contains("grant_type=refresh_token"));
        assertEquals(expired, sent.get(0).headers.get("Authorization"));
        assertEquals(UserSession.getRobbinsAuthorization().getAccessToken(), sent.get(1).headers.get("Authorization"));
    }
}
