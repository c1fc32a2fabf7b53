package com.telnono.lubesphoenix.ui.migarage;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the MiGarage tests share: the way from home through the sign-in page and the profile, as
 * the user goes, and a garage filled at the server.
 */
abstract class MiGarageFlow extends AppTest {

    /** Opens MiGarage from its home card and taps the market's first login type. */
    protected SocialLoginWebViewActivity openLoginPage(LubricantsHomeActivity home) {
        home.getMenuController().selectFeature(CvpEnum.MiGarage);
        settle(300);
        click(home, R.id.migarage_card_no_cars_available);
        return tapLoginType(next(MiGarageLoginActivity.class));
    }

    /** Taps the login screen's first login type. */
    protected SocialLoginWebViewActivity tapLoginType(MiGarageLoginActivity login) {
        ViewGroup buttons = login.findViewById(R.id.button_list_layout);
        int first = 0;
        while (!buttons.getChildAt(first).isShown()) {
            first++;
        }
        buttons.getChildAt(first).performClick();
        return next(SocialLoginWebViewActivity.class);
    }

    /**
     * The login page the web view opens (with what the user types there as more query) answers
     * with a redirect; hands it to the web view's client as Android does.
     */
    protected static void answerLoginPage(SocialLoginWebViewActivity page, String typed) {
        answerSignInPage(page, shadowOf(page.webView).getLastLoadedUrl() + typed);
    }

    /** Signs in from home; a new account goes on to its profile. */
    protected MiGarageProfileCompletionActivity signIn(LubricantsHomeActivity home) {
        SocialLoginWebViewActivity page = openLoginPage(home);
        answerLoginPage(page, "");
        waitFor("the sign-in", page::isFinishing);
        back();
        return next(MiGarageProfileCompletionActivity.class);
    }

    /** Picks a birth date (the other fields come from the account) and saves the profile. */
    protected MiGarageVehicleListActivity completeProfile(MiGarageProfileCompletionActivity profile) {
        pickBirthDate(profile);
        click(profile, R.id.continueButton);
        return next(MiGarageVehicleListActivity.class);
    }

    /**
     * Stores a vehicle (a Robbins Vehicles entity, with its reminders) in the signed-in user's
     * garage at the server, as the app on another device does.
     */
    protected static void storeAtServer(String vehicleJson) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(
                    "https://gateway.example/apishell/v3/robbins/Vehicles?apikey=APIGEE_API_KEY")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Authorization", UserSession.getRobbinsAuthorization().getAccessToken());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(vehicleJson.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 201) {
                throw new AssertionError("stored " + connection.getResponseCode());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
