package com.telnono.lubesphoenix.business.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.account.GarageTest;
import com.telnono.lubesphoenix.account.GarageTest.Got;
import com.telnono.lubesphoenix.model.community.CommunityPost;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.telnono.mgcommon.webservice.request.MGRequestHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import standin.Request;

/**
 * A community post (J31, J33): a status the signed-in user sends through the connected Twitter account
 * is recorded as the user's post at Robbins and is then among the user's posts.
 */
public class CommunityPostTest extends AppTest {

    /** Connects the Twitter account: Twitter's login page sends the login web view on to the app's callback. */
    private void connectTwitter(LubricantsHomeActivity home) throws Exception {
        Got<String> authUrl = new Got<>();
        TwitterHelper.requestAuthUrl(authUrl);
        SocialLoginWebViewActivity.startLogin(home, "Twitter", authUrl.await("Twitter's login page"));
        SocialLoginWebViewActivity login = next(SocialLoginWebViewActivity.class);
        HttpURLConnection page = (HttpURLConnection) new URL(MGRequestHandler.hostUrl(authUrl.values.get(0))).openConnection();
        page.setInstanceFollowRedirects(false);
        shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView, page.getHeaderField("Location"));
        waitFor("the connected account", login::isFinishing);
        back();
    }

    @Test
    public void aStatusSentThroughTwitterIsPublishedAsTheUsersPost() throws Exception {
        LubricantsHomeActivity home = walkToHome("nl-NL", 0);
        GarageTest.signIn();
        connectTwitter(home);

        Got<Void> sent = new Got<>();
        TwitterHelper.postStatus(RuntimeEnvironment.getApplication(), " Nieuwe olie erin", "#olie", null, 0, sent);
        sent.await("the status");
        waitFor("the user's post", () -> !server.requests("POST", "gateway.example", "/apishell/v3/robbins/UserPosts").isEmpty());
        Request status = server.requests("POST", "api.twitter.com", "/1.1/statuses/update.json").get(0);
        assertEquals(200, status.status);
        Request userPost = server.requests("POST", "gateway.example", "/apishell/v3/robbins/UserPosts").get(0);
        assertEquals(userPost.body, 201, userPost.status);

        Got<List<CommunityPost>> posts = new Got<>();
        CommunityPostBusiness.loadPosts(new MGBusinessBackendListener<List<CommunityPost>>(posts) {
            @Override
            public void onServerSuccess(List<CommunityPost> found) {
                posts.onServerSuccess(found);
            }
        });
        List<CommunityPost> mine = posts.await("the user's posts");
        assertEquals(1, mine.size());
        assertEquals("Nieuwe olie erin #olie", mine.get(0).getCaption());
    }
}
