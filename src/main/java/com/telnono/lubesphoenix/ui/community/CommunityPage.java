/*
 * Maps each of the three community pages to the BaseCommunityFragment subclass that shows it. A
 * caller can pick a page and read back its fragment class through getCommunityClass(). Each
 * constant stores its class once, in the constructor, and the field is never reassigned.
 */
package com.telnono.lubesphoenix.ui.community;

import com.telnono.lubesphoenix.ui.community.fragment.BaseCommunityFragment;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityMyFeedFragment;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityMyProfileFragment;
import com.telnono.lubesphoenix.ui.community.fragment.ExploreFragment;

/**
 * CommunityPage
 */
public enum CommunityPage
{
    MY_FEED(CommunityMyFeedFragment.class),
    EXPLORE(ExploreFragment.class),
    MY_PROFILE(CommunityMyProfileFragment.class);

    private Class<? extends BaseCommunityFragment> communityFragment;

    CommunityPage(Class<? extends BaseCommunityFragment> clazz)
    {
        communityFragment = clazz;
    }

    public Class<? extends BaseCommunityFragment> getCommunityClass()
    {
        return communityFragment;
    }
}
