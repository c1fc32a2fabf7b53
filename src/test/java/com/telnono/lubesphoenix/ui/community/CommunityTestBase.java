package com.telnono.lubesphoenix.ui.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.ui.community.activity.CommunityCommentActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityScaleCropImageActivity;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.home.sections.CommunityCard;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageVehicleListActivity;

import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The community's steps that several tests take: home with the Community feature on, signing in,
 * a social sign-in page, connecting Twitter and posting a photo, each as the user does them.
 */
abstract class CommunityTestBase extends AppTest {

    /** Home of a fresh install in that market, with Community among the market's features. */
    protected LubricantsHomeActivity home(String market) {
        server.patchConfig(market, "{\"features\": [\"where_to_buy\", \"lubematch\", \"vrn_search\", \"news_promotions\", "
                + "\"migarage\", \"migarage_cvp\", \"tell_shell\", \"warranty\", \"motorist\", \"community\"]}");
        return walkToHome(market, 0);
    }

    /** The view of a page of the community panel. */
    protected static View page(LubricantsHomeActivity home, CommunityPage page) {
        return ((CommunityCard) home.getDashboard()).getCommunityFeed().getPagerAdapter().getPage(page.ordinal()).getView();
    }

    /** The captions of the posts a posts list holds, in its order. */
    protected static List<String> captions(ListView list) {
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            for (Object post : item instanceof List ? (List<?>) item : List.of(item)) {
                captions.add(((CommunityPost) post).getCaption());
            }
        }
        return captions;
    }

    /** Answers yes in the dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the sign-in screen from the community's prompt and picks the market's (only) login type. */
    protected SocialLoginWebViewActivity openSignInPage(LubricantsHomeActivity home) {
        click(home, R.id.my_feed_tab);
        confirm();
        MiGarageLoginActivity login = next(MiGarageLoginActivity.class);
        ViewGroup buttons = login.findViewById(R.id.button_list_layout);
        View[] button = new View[1];
        waitFor("the login types", () -> {
            for (int i = 0; i < buttons.getChildCount(); i++) {
                button[0] = buttons.getChildAt(i).isShown() ? buttons.getChildAt(i) : button[0];
            }
            return button[0] != null;
        });
        button[0].performClick();
        idle();
        return next(SocialLoginWebViewActivity.class);
    }

    /**
     * The sign-in page at that URL signs the user in and redirects: the web view is handed the
     * redirect as Android hands it the URL it is about to load.
     */
    protected void signInAt(SocialLoginWebViewActivity web, String url) {
        answerSignInPage(web, url);
        waitFor("the sign-in", web::isFinishing);
        back();
    }

    /** Signs in from the community's prompt and completes the profile; ends on home. */
    protected void signIn(LubricantsHomeActivity home) throws Exception {
        SocialLoginWebViewActivity web = openSignInPage(home);
        signInAt(web, shadowOf(web.webView).getLastLoadedUrl());
        back();
        Activity profile = next(MiGarageProfileCompletionActivity.class);
        pickBirthDate(profile);
        click(profile, R.id.continueButton);
        waitFor("the profile", profile::isFinishing);
        back();
        next(MiGarageVehicleListActivity.class);
        back();
        settle(500);
    }

    /** Connects the Twitter account from the prompt the feed's camera button shows, and closes the prompt. */
    protected void connectTwitter(LubricantsHomeActivity home) throws Exception {
        page(home, CommunityPage.MY_FEED).findViewById(R.id.camera_button).performClick();
        idle();
        click(home, R.id.twitter_button_text);
        SocialLoginWebViewActivity web = next(SocialLoginWebViewActivity.class);
        signInAt(web, shadowOf(web.webView).getLastLoadedUrl());
        // the prompt stays open after the sign-in; closed, it fades out
        click(home, R.id.twitter_close);
        settle(500);
    }

    /** Posts a photo picked from the gallery, cropped, with the text, from the feed's camera button. */
    protected void postPhoto(LubricantsHomeActivity home, String text) throws Exception {
        page(home, CommunityPage.MY_FEED).findViewById(R.id.camera_button).performClick();
        idle();
        shadowOf((AlertDialog) dialog()).clickOnItem(1);
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        File picture = new File(home.getCacheDir(), "garage.png");
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(8, 8, 30, 20);
        ImageIO.write(image, "png", picture);
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Activity crop = next(CommunityScaleCropImageActivity.class);
        waitFor("the picture to crop", () -> crop.findViewById(R.id.image_to_crop).getWidth() > 0);
        idle();
        click(crop, R.id.continueButton);
        Activity comment = next(CommunityCommentActivity.class);
        ((EditText) comment.findViewById(R.id.comment)).setText(text);
        click(comment, R.id.share_button);
        waitFor("the post", comment::isFinishing);
        back();
        back();
        settle(300);
    }
}
