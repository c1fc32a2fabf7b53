package com.telnono.lubesphoenix.ui.migarage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class MiGarageExploreTest extends AppTest {

    @Test
    public void explore() throws Exception {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        View card = home.getMenuController().getCardsAdapter().getFragment(0).getView();
        card.findViewById(R.id.card_title_container).performClick();
        idle();
        MiGarageLoginActivity login = next(MiGarageLoginActivity.class);
        System.out.println("LOGIN " + texts(login));
        ViewGroup buttons = login.findViewById(R.id.button_list_layout);
        View button = null;
        for (int i = 0; i < buttons.getChildCount(); i++) if (buttons.getChildAt(i).isShown()) button = buttons.getChildAt(i);
        button.performClick();
        idle();
        SocialLoginWebViewActivity web = next(SocialLoginWebViewActivity.class);
        String url = shadowOf(web.webView).getLastLoadedUrl();
        System.out.println("URL " + url);
        HttpURLConnection page = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(url.replace(" ", "%20"))).openConnection();
        page.setInstanceFollowRedirects(false);
        System.out.println("LOC " + page.getResponseCode() + " " + page.getHeaderField("Location"));
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, page.getHeaderField("Location"));
        waitFor("sign in", web::isFinishing);
        back();
        settle(500);
        Activity profile = next(MiGarageProfileCompletionActivity.class);
        settle(1000);
        System.out.println("PROFILE " + texts(profile));
        for (standin.Request r : server.requests()) System.out.println("REQ " + r);
    }
}
