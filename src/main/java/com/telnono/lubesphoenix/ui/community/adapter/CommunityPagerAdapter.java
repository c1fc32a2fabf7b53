/*
 * Supplies the community pages (my feed, explore and my profile, in that order) to a view pager.
 * All three fragments are created once in the constructor and returned by position from one list,
 * which getPages also exposes.
 */
package com.telnono.lubesphoenix.ui.community.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.telnono.lubesphoenix.ui.community.fragment.BaseCommunityFragment;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityMyFeedFragment;
import com.telnono.lubesphoenix.ui.community.fragment.CommunityMyProfileFragment;
import com.telnono.lubesphoenix.ui.community.fragment.ExploreFragment;
import com.cynovia.common.ui.ScreenFragment;

import java.util.ArrayList;
import java.util.List;

public class CommunityPagerAdapter extends android.support.v13.app.FragmentStatePagerAdapter {

	/**
	 * The list order defines the page positions: 0 is my feed, 1 is explore and 2 is my profile.
	 */
	List<BaseCommunityFragment> pages = new ArrayList<>();

	@Override
	public Fragment getItem(int i) {
		// Returns the same fragment instance for a given position every time, rather than a new
		// one.
		return getPage(i);
	}

	public CommunityPagerAdapter(FragmentManager fm) {
		super(fm);
		pages.add(new CommunityMyFeedFragment());
		pages.add(new ExploreFragment());
		pages.add(new CommunityMyProfileFragment());
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	public ScreenFragment getPage(int pos) {
		return pages.get(pos);
	}

	/**
	 * Returns the adapter's own list, so changes made by the caller affect what getCount and
	 * getItem report.
	 */
	public List<BaseCommunityFragment> getPages() {
		return pages;
	}
}
