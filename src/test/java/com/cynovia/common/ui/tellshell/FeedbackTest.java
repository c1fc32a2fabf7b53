package com.cynovia.common.ui.tellshell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.model.global.translations.TellShellApplicationFeedback;
import com.cynovia.common.ui.tellshell.appfeedback.AppFeedbackActivity;
import com.cynovia.common.ui.tellshell.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Feedback from the home screen's feedback card: the app questionnaire, mailed with its
 * answers, and the station feedback form.
 */
public class FeedbackTest extends AppTest {

    /** Flat rows of the questions list: header, question 1 and its 5 answers, question 2 and its 5 answers. */
    private static final int FIRST_ANSWERS = 2;
    private static final int SECOND_ANSWERS = 8;

    private LubricantsHomeActivity home;

    /**
     * Not recommended, scores 5 and 3 (average 4) and a comment: continuing with the second
     * question open is refused; the answers go by mail to the config's app feedback address and
     * the average of 4 offers the store page.
     */
    @Test
    public void answersAreMailedAndAGoodAverageOffersTheStorePage() {
        AppFeedbackActivity feedback = openAppFeedback();
        click(feedback, R.id.no_check_text);
        continueTo(feedback);
        ListView questions = feedback.findViewById(R.id.feedback_check_list_view);
        clickItem(feedback, R.id.feedback_check_list_view, FIRST_ANSWERS);
        scrollDown(questions);
        continueTo(feedback);
        assertEquals(T.generalAlerts.alertMissingAnswers, ShadowToast.getTextOfLatestToast());
        assertTrue("still on the questions", questions.isShown());
        clickItem(feedback, R.id.feedback_check_list_view, SECOND_ANSWERS + 2);
        continueTo(feedback);
        ((EditText) feedback.findViewById(R.id.feedback_message_edit_view)).setText("Mehr Händler bitte");
        continueTo(feedback);

        TellShellApplicationFeedback t = T.tellShellApplicationFeedback;
        Intent chooser = sendMail(feedback);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"app@feedback.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(t.emailSubject, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(t.textRecommendToOthers + " - " + t.checkNo + "\n\n"
                + t.textPerformance + " - " + t.checkHiglySatisfied + "\n\n"
                + t.textContentQuality + " - " + t.checkNeitherNor + "\n\n"
                + "Mehr Händler bitte", mail.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_OK, null);
        Dialog rate = dialog();
        assertEquals("[" + t.alertFeedback + "][" + t.buttonCancel + "][" + t.buttonOk + "]", texts(rate));
        click(rate, android.R.id.button1);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.example/store/apps/details?id=com.cynovia.sitibv.lubematch", store.getDataString());
        shadowOf(feedback).receiveResult(store, Activity.RESULT_OK, null);
        assertTrue(feedback.isFinishing());
    }

    /** Recommended, scores 4 and 3 (average 3.5), no comment: only thanks, no store page. */
    @Test
    public void aLowerAverageOnlyThanks() {
        AppFeedbackActivity feedback = openAppFeedback();
        continueTo(feedback);
        ListView questions = feedback.findViewById(R.id.feedback_check_list_view);
        clickItem(feedback, R.id.feedback_check_list_view, FIRST_ANSWERS + 1);
        scrollDown(questions);
        clickItem(feedback, R.id.feedback_check_list_view, SECOND_ANSWERS + 2);
        continueTo(feedback);
        continueTo(feedback);

        TellShellApplicationFeedback t = T.tellShellApplicationFeedback;
        Intent chooser = sendMail(feedback);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(t.textRecommendToOthers + " - " + t.checkYes + "\n\n"));
        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        Dialog thanks = dialog();
        assertEquals("[" + t.titleThankYou + "][" + t.buttonOk + "]", texts(thanks));
        click(thanks, android.R.id.button1);
        assertTrue(feedback.isFinishing());
        assertNull("no store page", nextStarted());
    }

    /**
     * The station card opens the market's feedback form; feedback on a chosen store (started as
     * the store details of where-to-buy start it) names the store.
     */
    @Test
    public void stationFeedbackOpensTheFormOfTheMarketAndTheStore() {
        home = walkToHome("de-DE", 0);
        Activity tellShell = openTellShell();
        click(tellShell, R.id.tell_shell_station_card);
        Activity form = next(StationFeedbackWebActivity.class);
        String page = "https://feedback.acme.example/DEU/?sma=true&LanguageId=de-DE";
        assertEquals(page, shadowOf((WebView) form.findViewById(R.id.station_feedback_webview)).getLastLoadedUrl());
        back();
        back();

        Station store = new Station();
        store.setId("de-ber-001");
        StationFeedbackWebActivity.start(home, store);
        form = next(StationFeedbackWebActivity.class);
        assertEquals(page + "&s=de-ber-001", shadowOf((WebView) form.findViewById(R.id.station_feedback_webview)).getLastLoadedUrl());
    }

    /** Taps the home screen's feedback card: both kinds of feedback are on, so it offers both. */
    private Activity openTellShell() {
        View cardTitle = find(home.getWindow().getDecorView(), T.dashboardCards.titleCardTellShell);
        View titleContainer = (View) cardTitle.getParent().getParent();
        assertEquals(R.id.card_title_container, titleContainer.getId());
        assertTrue(titleContainer.isShown());
        titleContainer.performClick();
        return next(TellShellActivity.class);
    }

    private AppFeedbackActivity openAppFeedback() {
        home = walkToHome("de-DE", 0);
        click(openTellShell(), R.id.tell_shell_app_card);
        AppFeedbackActivity feedback = next(AppFeedbackActivity.class);
        idle();
        return feedback;
    }

    /** Scrolls the questions down to their continue button; the last question opens on the way. */
    private static void scrollDown(ListView questions) {
        for (int i = 0; i < 2; i++) {
            questions.setSelection(questions.getCount() - 1);
            settle(50);
        }
    }

    /** Taps continue and lets the next step lay out. */
    private static void continueTo(Activity feedback) {
        click(feedback, R.id.feedback_continue_button);
        settle(100);
    }

    /** Taps continue on the thank-you step and returns the mail chooser it opens. */
    private static Intent sendMail(Activity feedback) {
        assertTrue(texts(feedback).contains(T.tellShellApplicationFeedback.titleThankYou));
        click(feedback, R.id.feedback_continue_button);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
