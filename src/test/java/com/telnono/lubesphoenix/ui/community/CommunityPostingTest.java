package com.telnono.lubesphoenix.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.model.community.CommunityComment;
import com.telnono.lubesphoenix.ui.community.activity.CommunityCommentActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityMyPostsActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityPostDetailsActivity;
import com.telnono.lubesphoenix.ui.community.activity.SocialLoginWebViewActivity;
import com.telnono.lubesphoenix.ui.community.activity.TwitterConnectionActivity;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.personaldetails.PersonalDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.Request;

/**
 * Posting to the community, the social accounts it posts through, and my profile, from
 * the community panel of home. Pictures are decoded for real (the crop and the comment screen
 * read them through the media store).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityPostingTest extends CommunityTestBase {

    /** A cropped photo with a text goes out through Twitter and Robbins and shows in my posts; a reply becomes a comment. */
    @Test
    public void postPhotoAndReply() throws Exception {
        LubricantsHomeActivity home = home("nl-NL");
        signIn(home);
        connectTwitter(home);
        postPhoto(home, "Net gewassen");
        List<Request> tweets = server.requests("POST", "api.twitter.com", "/1.1/statuses/update_with_media.json");
        assertEquals(1, tweets.size());
        assertTrue(tweets.get(0).body.contains("Net gewassen #migarage"));
        assertEquals(1, server.requests("POST", "gateway.example", "/apishell/v3/robbins/UserPosts").size());

        click(home, R.id.my_profile_tab);
        View profile = page(home, CommunityPage.MY_PROFILE);
        waitFor("my post", () -> texts(profile).contains("[Mijn berichten | 1]"));
        profile.findViewById(R.id.image0).performClick();
        idle();
        Activity post = next(CommunityPostDetailsActivity.class);
        waitFor("the post", () -> texts(post).contains("[Net gewassen #migarage][jan_garage][twitter]"));
        waitFor("the photo", () -> !server.requests("GET", "pbs.twimg.com", "/media/").isEmpty());

        click(post, R.id.post_reply);
        Activity reply = next(CommunityCommentActivity.class);
        ((EditText) reply.findViewById(R.id.comment)).setText("Mooi!");
        click(reply, R.id.share_button);
        waitFor("the reply", reply::isFinishing);
        back();
        ListView comments = post.findViewById(R.id.post_comments_list);
        waitFor("the comment", () -> comments.getCount() == 3);
        assertEquals("@jan_garage Mooi! #migarage", ((CommunityComment) comments.getItemAtPosition(1)).getText());
        Request answer = server.requests("POST", "api.twitter.com", "/1.1/statuses/update.json").get(0);
        assertTrue(answer.body, answer.body.contains("in_reply_to_status_id="));
    }

    /** Instagram and Twitter connect through their sign-in pages; Twitter disconnects from the settings. */
    @Test
    public void connectSocialAccounts() throws Exception {
        LubricantsHomeActivity home = home("nl-NL");
        // the sign-in page offers Instagram: Instagram sends the browser back to the app's redirect
        SocialLoginWebViewActivity web = openSignInPage(home);
        signInAt(web, "https://api.instagram.com/oauth/authorize?client_id=INSTAGRAM_CLIENT_ID&redirect_uri=xdmtest://instagram&response_type=code");
        Request token = server.requests("POST", "api.instagram.com", "/oauth/access_token").get(0);
        assertEquals(200, token.status);
        assertEquals("jan.sleutelt", UserSession.getInstagramUser().getUserDetails().getUsername());
        back();

        signIn(home);
        connectTwitter(home);
        openSettings(home);
        click(home, R.id.settings_twitter_connection);
        TwitterConnectionActivity twitter = next(TwitterConnectionActivity.class);
        waitFor("the account", () -> texts(twitter).contains("[Jan Jansen][@jan_garage]"));
        click(twitter, R.id.disconnect_twitter_button);
        confirm();
        assertTrue(twitter.isFinishing());
        back();
        assertFalse(home.findViewById(R.id.settings_twitter_connection).isShown());
        // posting asks to connect Twitter again
        page(home, CommunityPage.MY_FEED).findViewById(R.id.camera_button).performClick();
        idle();
        assertTrue(home.findViewById(R.id.twitter_popup).isShown());
    }

    /** My profile shows who I am and my posts; all of them are in my posts. */
    @Test
    public void myProfileAndPosts() throws Exception {
        LubricantsHomeActivity home = home("nl-NL");
        signIn(home);
        connectTwitter(home);
        for (String text : new String[]{"Eerste", "Tweede", "Derde", "Vierde"}) {
            postPhoto(home, text);
        }
        click(home, R.id.my_profile_tab);
        View profile = page(home, CommunityPage.MY_PROFILE);
        waitFor("my posts", () -> texts(profile).contains("[Jan Jansen][Autorijder][Profiel bewerken][Mijn berichten | 4]"));
        profile.findViewById(R.id.view_all).performClick();
        idle();
        Activity posts = next(CommunityMyPostsActivity.class);
        waitFor("all my posts", () -> texts(posts).contains("[4][ berichten]"));
        assertEquals(Set.of("Vierde #migarage", "Derde #migarage", "Tweede #migarage", "Eerste #migarage"),
                new HashSet<>(captions(posts.findViewById(R.id.my_posts_list))));
    }

    /** A signed-out user swipes on to my profile and edits it: continue on the account screen sends nothing. */
    @Test
    public void signedOutProfileEditSendsNothing() throws Exception {
        LubricantsHomeActivity home = home("nl-NL");
        ViewPager pager = home.findViewById(R.id.community_view_pager);
        // a finger drags explore away to the left
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.7f);
        pager.endFakeDrag();
        settle(500);
        ListView profile = page(home, CommunityPage.MY_PROFILE).findViewById(R.id.profile_list_view);
        profile.getChildAt(0).findViewById(R.id.edit_profile_container).performClick();
        idle();
        Activity details = next(PersonalDetailsActivity.class);
        click(details, R.id.continue_btn);
        settle(300);
        assertTrue(server.requests("PUT", "gateway.example", "/apishell/v3/robbins/Accounts").isEmpty());
    }
}
