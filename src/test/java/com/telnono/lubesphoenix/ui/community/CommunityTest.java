package com.telnono.lubesphoenix.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.model.community.CommunityComment;
import com.telnono.lubesphoenix.ui.community.activity.CommunityFullImageActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityPostDetailsActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunitySearchActivity;
import com.telnono.lubesphoenix.ui.community.activity.CommunityTopicPostsActivity;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityTopicListAdapter.ListItem;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;

import org.junit.Test;

import java.util.List;

import standin.Request;

/**
 * Browsing the community and following topics, from the community panel of home.
 */
public class CommunityTest extends CommunityTestBase {

    /** Searches the topics for the text and opens the first one found. */
    private Activity openTopic(Activity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(R.id.search_input_field)).setText(text);
        idle();
        // the search runs once the text has not changed for 700 ms of the clock
        Thread.sleep(800);
        waitFor("the topics found", () -> search.getFragmentManager().findFragmentByTag("search_tag") != null
                && ((ListFragment) search.getFragmentManager().findFragmentByTag("search_tag")).getListView().getCount() > 1);
        clickItem(search, android.R.id.list, 1);
        return next(CommunityTopicPostsActivity.class);
    }

    /** Explore lists the posts of the market's explore tags; a post opens with its comments and its photo. */
    @Test
    public void browse() throws Exception {
        LubricantsHomeActivity home = home("nl-NL");
        signIn(home);
        click(home, R.id.explore_tab);
        ListView explore = page(home, CommunityPage.EXPLORE).findViewById(android.R.id.list);
        waitFor("the posts", () -> explore.getChildCount() > 0);
        // #oil #service #migarage #BMW in the Netherlands, newest first
        assertEquals(List.of("Olie verversen? Kijk eerst in de app welke olie in je auto hoort. #oil #migarage",
                "Nieuwe Golf binnen voor een grote beurt #Volkswagen #service", "320d met 200.000 km en nog als nieuw #BMW #oil",
                "Focus EcoBoost klaar voor de zomer #Ford #service"), captions(explore));
        // the whole list fits on the screen: it is asked for once, not again and again
        int asked = server.requests("GET", "community-stage.example", "/community/explore").size();
        settle(1000);
        assertEquals(asked, server.requests("GET", "community-stage.example", "/community/explore").size());

        explore.getChildAt(0).findViewById(R.id.image0).performClick();
        idle();
        Activity post = next(CommunityPostDetailsActivity.class);
        ListView comments = post.findViewById(R.id.post_comments_list);
        waitFor("the comments", () -> comments.getCount() == 4);
        // newest first, below the post
        assertEquals("Werkt ook met het kenteken, top.", ((CommunityComment) comments.getItemAtPosition(1)).getText());
        assertEquals("Handig, net gedaan voor de Golf!", ((CommunityComment) comments.getItemAtPosition(2)).getText());
        click(post, R.id.post_image);
        ImageView photo = next(CommunityFullImageActivity.class).findViewById(R.id.image_fullscreen);
        waitFor("the photo", () -> photo.getDrawable() != null);
        assertFalse(server.requests("GET", "img", "/post-oilcheck-f5a623.png").isEmpty());
        back();
        back();

        click(home, R.id.search_container);
        Activity search = next(CommunitySearchActivity.class);
        waitFor("the recommended topics", () -> texts(search).contains("[Aanbevolen onderwerpen][#OIL][#SERVICE]"));
        Activity topic = openTopic(search, "oil");
        waitFor("the topic's posts", () -> texts(topic).contains("[#oil][Toevoegen aan mijn feed][2][ berichten]"));
    }

    /** Following a topic reaches Robbins and fills my feed, with the unread posts counted; unfollowing empties it. */
    @Test
    public void followAndUnfollowTopic() throws Exception {
        LubricantsHomeActivity home = home("nl-NL");
        signIn(home);
        click(home, R.id.explore_tab);
        click(home, R.id.search_container);
        Activity search = next(CommunitySearchActivity.class);
        Activity topic = openTopic(search, "oil");
        click(topic, R.id.add_to_my_feed);
        assertEquals("[#oil toevoegen aan je feed?][Annuleren][Ja]", texts(dialog()));
        confirm();
        waitFor("following", () -> topic.findViewById(R.id.following).isShown());
        List<Request> follow = server.requests("POST", "gateway.example", "/apishell/v3/robbins/UserTags");
        assertEquals(1, follow.size());
        assertTrue(follow.get(0).body, follow.get(0).body.contains("\"Tag\":\"#oil\""));
        back();
        click(search, R.id.cancel_search_button);
        back();

        // the feed of the followed topic loads behind explore: its posts count as unread
        View badge = home.getDashboard().getProfileBadge();
        waitFor("the unread posts", badge::isShown);
        assertEquals("2", home.getDashboard().getProfileBadge().getText().toString());
        click(home, R.id.my_feed_tab);
        ListView feed = page(home, CommunityPage.MY_FEED).findViewById(R.id.community_myfeed_list_view);
        settle(1000);
        assertFalse(badge.isShown());
        assertEquals(List.of("Olie verversen? Kijk eerst in de app welke olie in je auto hoort. #oil #migarage",
                "320d met 200.000 km en nog als nieuw #BMW #oil"), captions(feed));

        // unfollow from the topics of my profile
        click(home, R.id.my_profile_tab);
        ListView profile = page(home, CommunityPage.MY_PROFILE).findViewById(R.id.profile_list_view);
        // below the two headers: the topics header, then the topic followed
        waitFor("my topics", () -> texts(profile).contains("[Onderwerpen | 1]") && profile.getItemAtPosition(3) instanceof ListItem
                && "#oil".equals(((ListItem) profile.getItemAtPosition(3)).topic.getSearchTag()));
        clickItem(home, R.id.profile_list_view, 3);
        Activity followed = next(CommunityTopicPostsActivity.class);
        click(followed, R.id.following);
        confirm();
        waitFor("not following", () -> followed.findViewById(R.id.add_to_my_feed).isShown());
        assertEquals(1, server.requests("DELETE", "gateway.example", "/apishell/v3/robbins/UserTags(guid'").size());
        back();
        settle(500);
        assertEquals(0, feed.getAdapter().getCount());
    }

    /** Without an account the community can be browsed, but posting and opening a post ask to sign in. */
    @Test
    public void postingWithoutAccountAsksToSignIn() {
        LubricantsHomeActivity home = home("de-DE");
        ListView explore = page(home, CommunityPage.EXPLORE).findViewById(android.R.id.list);
        waitFor("the posts", () -> explore.getChildCount() > 0);
        assertEquals(4, captions(explore).size());
        String signIn = "[Bei der Community anmelden][Melden Sie sich an, um Beiträge zu sehen, zu folgen und zu posten.][Abbrechen][Anmelden]";

        page(home, CommunityPage.EXPLORE).findViewById(R.id.camera_button).performClick();
        idle();
        assertEquals(signIn, texts(dialog()));
        confirm();
        assertTrue(nextIs(MiGarageLoginActivity.class));
        nextStarted();

        explore.getChildAt(0).findViewById(R.id.image0).performClick();
        idle();
        assertEquals(signIn, texts(dialog()));
        assertFalse(nextIs(CommunityPostDetailsActivity.class));
        assertTrue(server.requests(null, "api.twitter.com", null).isEmpty());
    }
}
