/*
 * Hosts three community pages (feed, explore, profile) in a ViewPager inside a HomeActivity, with
 * a row of tabs that mirrors the pager's position. Tab taps and page swipes both end in the enable
 * methods, which recolour the tabs, record the page in the static currentPage and move the pager.
 * currentPage and pagerAdapter are static, so the last chosen page outlives a recreated fragment
 * and is restored in onCreateView and onResume. The feed and profile tabs depend on UserSession:
 * with no authorization a sign-in dialog leads to the login screen, whose result comes back
 * through handleLoginResult, while a missing account or an incomplete profile opens profile
 * completion instead.
 */
package com.telnono.lubesphoenix.ui.community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnono.lubesphoenix.UserSession;
import com.telnono.lubesphoenix.business.community.CommunityBusiness;
import com.telnono.lubesphoenix.ui.community.CommunityPage;
import com.telnono.lubesphoenix.ui.community.adapter.CommunityPagerAdapter;
import com.telnono.lubesphoenix.ui.migarage.MiGarageLoginActivity;
import com.telnono.lubesphoenix.ui.migarage.MiGarageProfileCompletionActivity;
import com.telnono.lubesphoenix.ui.usertype.UserTypeActivity;
import com.telnono.mgcommon.util.MGNetworkUtil;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixTextViewTab;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.lubematch.R;

public class CommunityFragment extends ScreenFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, ScreenFragment.ScreenFragmentListener {
    /**
     * Static copy of the adapter built by the most recent onCreateView, returned by
     * getPagerAdapter and replaced each time a new view is created.
     */
    private static CommunityPagerAdapter pagerAdapter;
    private ViewHolder views;
    /**
     * Static, so the selected page outlives this instance; it starts on EXPLORE. Its ordinal is
     * used both as the pager position and as the index into adapter.getPages(), so the
     * CommunityPage order must match the adapter's page order.
     */
    private static CommunityPage currentPage = CommunityPage.EXPLORE;
    /**
     * Set in onAttach, which Android calls before onCreateView, so the HomeActivity check there
     * sees the host.
     */
    private Activity activity;
    private CommunityPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later code casts activity to HomeActivity to reach the dashboard and its sliding layout,
        // so any other host is rejected before anything is inflated.
        if (!(activity instanceof HomeActivity))
            throw new IllegalStateException("This fragment only must be used inside a HomeActivity.");
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        views = ViewHolder.create(view);
        views.feedTab.setOnClickListener(this);
        views.profileTab.setOnClickListener(this);
        views.exploreTab.setOnClickListener(this);
        adapter = new CommunityPagerAdapter(getFragmentManager());
        pagerAdapter = adapter;
        views.viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // their views, so their lists keep their state while off screen.
        views.viewPager.setOffscreenPageLimit(3);
        views.viewPager.setOnPageChangeListener(this);
        // Restores the last selected page. For example, if MY_FEED was chosen before the fragment
        // was recreated, this selects that tab and pager position again and attaches that page's
        // list to the sliding layout.
        onPageSelected(currentPage.ordinal());
        // Each page reports back through onFragmentReady, which lets its list be attached once it
        // exists.
        for (BaseCommunityFragment fragment : adapter.getPages()) {
            fragment.setListener(this);
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSelectedTab();
    }

    @Override
    public void onClick(final View v) {
        if (v == views.feedTab) {
            // Opening the feed clears the unread posts badge
            if (MGNetworkUtil.isNetworkAvailable()) {
                ((HomeActivity) activity).getDashboard().getProfileBadge().setVisibility(View.GONE);
                // Stores zero under "unread_posts" so the unread count starts over. This runs only
                // when a network is available, and before the login checks, so an offline tap
                // leaves both badge and count as they were.
                CommunityBusiness.saveNumberOfPosts(activity, "unread_posts", 0);
            }
        }

        // Both tabs need a signed-in user. The checks run in order: authorization, then account,
        // then completed profile, then motorist types. The first check that fails decides which
        // screen opens, and the tab is not switched.
        if (v == views.feedTab || v == views.profileTab) {
            if (UserSession.getRobbinsAuthorization() != null) {
                if (UserSession.getRobbinsAccount() != null) {
                    if (UserSession.getProfileCompleted()) {
                        // A known anonymous user whose motorist type list is present but empty
                        // must pick a user type before reaching the feed or profile. A null list
                        // passes this check.
                        if (UserSession.robbinsAnonymousUser != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes() != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty()) {
                            UserTypeActivity.startForProfileCompletion(activity);
                        } else if (v == views.feedTab) {
                            // Tapping the tab that is already shown scrolls its list back to the
                            // top.
                            if (currentPage == CommunityPage.MY_FEED) {
                                scrollCurrentToTop();
                            }
                            enableMyFeed();
                        } else {
                            if (currentPage == CommunityPage.MY_PROFILE) {
                                scrollCurrentToTop();
                            }
                            enableMyProfile();
                        }
                    } else {
                        MiGarageProfileCompletionActivity.start(activity);
                    }
                } else {
                    MiGarageProfileCompletionActivity.start(activity);
                }
            } else {
                // There is no authorization, so the user is asked to sign in. The dialog's
                // positive button records which page was wanted.
                requireLogin(v);
            }
        } else if (v == views.exploreTab) {
            // Explore needs no sign-in, so it switches right away.
            if (currentPage == CommunityPage.EXPLORE) {
                scrollCurrentToTop();
            }
            enableExplore();
        }
    }

    /**
     * Switches to the explore tab once the views exist
     */
    public void refreshSelectedPage() {
        // views stays null until onCreateView has run, so calls made before that are ignored.
        if (views != null && views.exploreTab != null) {
            enableExplore();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onFragmentReady(ScreenFragment fragment) {
        // The ready fragment is attached only if its class is the current page's class or a
        // superclass of it. This keeps a page that finishes setup in the background from taking
        // over the sliding layout.
        if (fragment.getClass().isAssignableFrom(currentPage.getCommunityClass())) {
            setListener((BaseCommunityFragment) fragment);
        }
    }

    /**
     * Continues the community flow after the login screen returns
     *
     * @param context     context
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public void handleLoginResult(Activity context, int requestCode, int resultCode, Intent data) {
        Log.d("Tester", "Page displayed: " + currentPage);
        // Only resultCode and the session decide what happens; requestCode and data are not read.
        // A cancelled login or missing authorization does nothing. This follows the same order of
        // checks as onClick, but on success it selects the MiGarage feature and shows the
        // dashboard panel instead of switching a tab.
        if (resultCode == Activity.RESULT_OK && UserSession.getRobbinsAuthorization() != null) {
            if (UserSession.getRobbinsAccount() != null) {
                if (UserSession.getProfileCompleted()) {
                    if (UserSession.robbinsAnonymousUser != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes() != null && UserSession.robbinsAnonymousUser.getUserMotoristTypes().isEmpty()) {
                        UserTypeActivity.startForProfileCompletion(context);
                    } else {
                        ((HomeActivity) context).getMenuController().selectFeature(CvpEnum.MiGarage);
                        ((HomeActivity) context).getDashboard().showPanel();
                    }
                } else {
                    MiGarageProfileCompletionActivity.start(context);
                }
            } else {
                MiGarageProfileCompletionActivity.start(context);
            }
        }
    }

    private void scrollCurrentToTop() {
        // The page at currentPage's ordinal is cast to that page's class, then used as a
        // BaseCommunityFragment. Its list is null if the page has no view yet, and that case is
        // skipped.
        ListView listView = ((BaseCommunityFragment) currentPage.getCommunityClass().cast(adapter.getPages().get(currentPage.ordinal()))).getListView();
        if (listView != null)
            listView.smoothScrollToPosition(0);
    }

    /**
     * Hands the page's ListView to the dashboard's sliding layout as its scroll view. A null
     * fragment is ignored.
     */
    private void setListener(BaseCommunityFragment fragment) {
        if (fragment != null) {
            ListView listView = fragment.getListView();
            ((HomeActivity) activity).getDashboardViews().slidingLayout.setScrollView(listView);
        }
    }

    /**
     * Asks the user to sign in before opening a tab that needs an account
     */
    protected void requireLogin(final View v) {
        DialogUtils.showDialog(activity, CommunityBusiness.getSignInDialogParam(), new DialogButtonListener() {
            @Override
            public void onPositive() {
                // Records the wanted tab before the login screen opens, so the static currentPage
                // still holds it afterwards. Any tab other than the feed is treated as the
                // profile.
                if (v == views.feedTab) {
                    currentPage = CommunityPage.MY_FEED;
                } else {
                    currentPage = CommunityPage.MY_PROFILE;
                }
                MiGarageLoginActivity.startForResult(activity);
            }

            @Override
            public void onNegative() {
            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // The position is mapped back through CommunityPage.values(), so a position beyond the
        // enum would throw. Each case sends its analytics event and syncs the tabs; it also runs
        // when onCreateView calls it directly.
        switch (CommunityPage.values()[position]) {
            case MY_FEED:
                GAEvent.CommunityCommunityOpenMyFeed.send();
                enableMyFeed();
                break;
            case EXPLORE:
                GAEvent.CommunityCommunityOpenExplore.send();
                enableExplore();
                break;
            case MY_PROFILE:
                GAEvent.CommunityCommunityOpenMyProfile.send();
                enableMyProfile();
                break;
        }
        // Attaches the newly shown page's list to the sliding layout.
        setListener(adapter.getPages().get(position));
    }

    /**
     * Called from onResume. With authorization, the stored page is shown again. Without it,
     * Explore is forced and currentPage becomes EXPLORE, so a page recorded by requireLogin is
     * dropped if login did not succeed.
     */
    public void updateSelectedTab() {
        if (UserSession.getRobbinsAuthorization() != null) {
            if (currentPage == CommunityPage.EXPLORE) {
                enableExplore();
            } else if (currentPage == CommunityPage.MY_FEED) {
                enableMyFeed();
            } else if (currentPage == CommunityPage.MY_PROFILE) {
                enableMyProfile();
            }
        } else {
            enableExplore();
        }
    }

    /**
     * All three enable methods follow one pattern: reset every tab, highlight one, store it in
     * currentPage and move the pager. This leaves exactly one tab highlighted.
     */
    private void enableMyFeed() {
        resetTabs();
        Log.d("Tester", "Enabling my feed");
        currentPage = CommunityPage.MY_FEED;
        views.feedTab.setTextColor(activity.getResources().getColor(R.color.red_adaptable));
        views.feedTabLine.setVisibility(View.VISIBLE);
        views.viewPager.setCurrentItem(CommunityPage.MY_FEED.ordinal());
    }

    private void enableExplore() {
        resetTabs();
        Log.d("Tester", "Enabling explore");
        currentPage = CommunityPage.EXPLORE;
        views.exploreTab.setTextColor(activity.getResources().getColor(R.color.red_adaptable));
        views.exploreTabLine.setVisibility(View.VISIBLE);
        views.viewPager.setCurrentItem(CommunityPage.EXPLORE.ordinal());
    }

    private void enableMyProfile() {
        resetTabs();
        Log.d("Tester", "Enabling my profile");
        currentPage = CommunityPage.MY_PROFILE;
        views.profileTab.setTextColor(activity.getResources().getColor(R.color.red_adaptable));
        views.profileTabLine.setVisibility(View.VISIBLE);
        views.viewPager.setCurrentItem(CommunityPage.MY_PROFILE.ordinal());
    }

    /**
     * Greys all three tabs and hides their underlines; callers highlight a single tab afterwards.
     */
    private void resetTabs() {
        views.feedTab.setTextColor(activity.getResources().getColor(R.color.medium_grey));
        views.feedTabLine.setVisibility(View.GONE);
        views.exploreTab.setTextColor(activity.getResources().getColor(R.color.medium_grey));
        views.exploreTabLine.setVisibility(View.GONE);
        views.profileTab.setTextColor(activity.getResources().getColor(R.color.medium_grey));
        views.profileTabLine.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the pager adapter of the last created view, kept statically to access the pages from outside
     *
     * @return CommunityPagerAdapter
     */
    public CommunityPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Holds the tab views and the pager, looked up once from fragment_community, and sets the tab
     * labels from the localized strings in T.
     */
    private static class ViewHolder {
        final PhoenixTextViewTab feedTab;
        final View feedTabLine;
        final PhoenixTextViewTab exploreTab;
        final View exploreTabLine;
        final PhoenixTextViewTab profileTab;
        final View profileTabLine;
        private final ViewPager viewPager;

        private ViewHolder(View view) {
            feedTab = (PhoenixTextViewTab) view.findViewById(R.id.my_feed_tab);
            feedTab.setText(T.communityFeed.myFeedHeader);
            feedTabLine = view.findViewById(R.id.my_feed_tab_line);
            exploreTab = (PhoenixTextViewTab) view.findViewById(R.id.explore_tab);
            exploreTab.setText(T.communityExplore.exploreHeader);
            exploreTabLine = view.findViewById(R.id.explore_tab_line);
            profileTab = (PhoenixTextViewTab) view.findViewById(R.id.my_profile_tab);
            profileTab.setText(T.communityProfile.myProfileHeader);
            profileTabLine = view.findViewById(R.id.my_profile_tab_line);
            viewPager = (ViewPager) view.findViewById(R.id.community_view_pager);
        }

        public static ViewHolder create(View view) {
            return new ViewHolder(view);
        }
    }
}
