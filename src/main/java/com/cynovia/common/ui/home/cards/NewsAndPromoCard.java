/*
 * Home card that shows news items in a ViewPager with arrow buttons, a title, a loading or summary
 * text and a badge. onCreateView binds the views, starts loadNewsCards and stamps the shared
 * refresh time, so the card does not reload for five minutes. Subclasses load the items and pass
 * them to showNews, which fills the adapter, switches between the pager and the no-news view, and
 * ties the badge to BadgeIcon updates. Tapping the title or the empty view opens the news screen,
 * and the arrows move the pager one page.
 */
package com.cynovia.common.ui.home.cards;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.T;
import com.cynovia.common.business.NewsSorter;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.news.AbstractNews;
import com.cynovia.common.ui.home.adapters.NewsPagerAdapter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.common.util.StringUtils;

import java.util.List;

/**
 * Handles clicks on the title container, the no-news view and both arrows.
 */
public abstract class NewsAndPromoCard extends BaseHomeCard implements View.OnClickListener {

    protected NewsPagerAdapter adapter;
    private ViewGroup newsPagerLayout;
    private ImageView leftArrow;
    private ViewPager viewPager;
    private ImageView rightArrow;

    private ViewGroup titleContainer;
    private MGTextView titleView;
    private MGTextView textView;
    private MGTextView badgeView;
    private ImageView badgeLoader;

    private ViewGroup noNewsContainer;
    private MGTextView noNewsMainText;
    private MGTextView noNewsSecondaryText;

    private View separator;

    /**
     * Null until the first updateBadge; onResume uses it to decide whether to refresh the badge.
     */
    private Integer badgeCount;

    /**
     * Registered on the first showNews and removed in onDestroy.
     */
    private BadgeIcon.BadgeUpdateListener badgeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_card_for_news, container, false);

        newsPagerLayout = (ViewGroup) root.findViewById(AppResourceIds.news_card_view_pager_layout);
        leftArrow = (ImageView) root.findViewById(AppResourceIds.news_card_view_pager_left_view);
        viewPager = (ViewPager) root.findViewById(AppResourceIds.news_card_view_pager);
        rightArrow = (ImageView) root.findViewById(AppResourceIds.news_card_view_pager_right_view);
        titleContainer = (ViewGroup) root.findViewById(AppResourceIds.card_title_container);
        titleView = (MGTextView) root.findViewById(AppResourceIds.card_title_view);
        textView = (MGTextView) root.findViewById(AppResourceIds.card_text_view);
        badgeView = (MGTextView) root.findViewById(AppResourceIds.card_badge_view);
        badgeLoader = (ImageView) root.findViewById(AppResourceIds.card_badge_loader);
        noNewsContainer = (ViewGroup) root.findViewById(AppResourceIds.news_card_no_news_available);
        noNewsMainText = (MGTextView) root.findViewById(AppResourceIds.news_card_no_news_available_main_text);
        noNewsSecondaryText = (MGTextView) root.findViewById(AppResourceIds.news_card_no_news_available_secondary_text);
        separator = root.findViewById(AppResourceIds.separator);

        adapter = createAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the arrows in step after swipes as well as after arrow taps.
                updateArrowVisibility();
            }
        });

        titleView.setText(T.dashboardCards.titleCardNewsProducts);
        textView.setText(T.dashboardCards.textCardNewsProductsLoading);

        // Until showNews runs, the loader shows and the pager and arrows stay hidden.
        badgeLoader.setVisibility(View.VISIBLE);
        setContentVisible(false);

        noNewsMainText.setText(T.dashboardCards.textCardNewsProductsNoOffers);

        noNewsSecondaryText.setText(T.dashboardCards.textCardCheckBack);

        titleContainer.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
        noNewsContainer.setOnClickListener(this);

        // Touches on an arrow are also fed to the pager, so a swipe that starts on an arrow still
        // turns the page. Returning false lets the click listener handle a plain tap.
        leftArrow.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewPager.onTouchEvent(event);
                return false;
            }
        });

        rightArrow.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewPager.onTouchEvent(event);
                return false;
            }
        });

        loadNewsCards();

        // Don't load again since loading was just started
        lastRefreshTimes.put(getCardType(), System.currentTimeMillis());

        return root;
    }

    @Override
    public void onResume() {

        super.onResume();

        // refresh badge if necessary
        if (badgeCount != null && badgeCount > 0) {
            updateBadge();
        }
    }

    abstract protected void loadNewsCards();

    abstract protected NewsPagerAdapter createAdapter();

    @Override
    protected long getRefreshIntervalMillis() {
        // 300000 ms, five times the base default.
        return 5 * 60 * 1000;
    }

    @Override
    public void onVisible() {

        MGLog.d("CardRefresh", "NewsAndPromoCardFragment.onVisible");

        loadNewsCards();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * results must not be null. Three items are sorted by date, shown in the pager and counted as
     * 3 in the text; an empty list shows the no-news view instead.
     */
    protected void showNews(List<? extends AbstractNews> results) {
        if (results.size() >= 1) {
            NewsSorter.sortNewsByDate(results);
            adapter.setNews(results);
            setContentVisible(true);
            // Must follow setContentVisible(true), which shows both arrows; this call then hides
            // the arrows that cannot move.
            updateArrowVisibility();
            noNewsContainer.setVisibility(View.GONE);
            textView.setText(StringUtils.formatMessage(T.dashboardCards.textCardNewsProductsViewArticles, results.size()));
        } else {
            setContentVisible(false);
            noNewsContainer.setVisibility(View.VISIBLE);
            textView.setText(T.dashboardCards.textCardNewsProductsNoOffers);
        }

        // The listener is created and registered only on the first call; later calls reuse it.
        if (badgeListener == null) {
            badgeListener = new BadgeIcon.BadgeUpdateListener() {
                @Override
                public void badgeUpdated(BadgeIcon icon) {
                    updateBadge();
                }
            };
            BadgeIcon.addListener(badgeListener);
        }
        // The loader is hidden on both branches once results arrive.
        badgeLoader.setVisibility(View.GONE);
        updateBadge();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BadgeIcon.removeListener(badgeListener);
    }

    /**
     * Set arrows and view pager to be visible or not. No visible items at first network call and when no news available.
     *
     * @param headerVisible whether the view pager and arrows are shown
     */
    protected void setContentVisible(boolean headerVisible) {
        int visibility = headerVisible ? View.VISIBLE : View.GONE;
        viewPager.setVisibility(visibility);
        rightArrow.setVisibility(visibility);
        leftArrow.setVisibility(visibility);
    }

    private void updateBadge() {
        // update badge count
        badgeCount = getCardType().getBadgeCount();
        badgeView.setText(String.valueOf(badgeCount));
        // A count of 0 hides the badge and the separator together.
        badgeView.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
        separator.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateArrowVisibility() {
        // With 3 pages, only the right arrow shows on page 0 and only the left on page 2; with one
        // page neither shows. INVISIBLE keeps the arrow's space, so the pager does not shift.
        boolean leftEnabled = (adapter.getCount() > 1) && (viewPager.getCurrentItem() != 0);
        boolean rightEnabled = (adapter.getCount() > 1) && (viewPager.getCurrentItem() != adapter.getCount() - 1);
        leftArrow.setVisibility(leftEnabled ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(rightEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResourceIds.card_title_container || id == AppResourceIds.news_card_no_news_available) {
            openNewsPage();
        } else if (id == AppResourceIds.news_card_view_pager_left_view) {
            scrollLeft();
        } else if (id == AppResourceIds.news_card_view_pager_right_view) {
            scrollRight();
        }
    }

    public void openNewsPage() {

        GAEvent.DashboardNewsAndProductsClickCardSubtitle.send();

        // homeActivity is set in onAttach, so the card must be attached.
        homeActivity.openMainScreen(CvpEnum.NewsAndProducts); // open the news page
    }

    public void scrollLeft() {
        int currentItem = viewPager.getCurrentItem();
        // At the first page nothing happens, so the index never goes below 0.
        if (currentItem != 0) {
            viewPager.setCurrentItem(currentItem - 1);
        }
    }

    public void scrollRight() {
        int currentItem = viewPager.getCurrentItem();
        // At the last page nothing happens, so the index never goes past the adapter's count.
        if (currentItem != adapter.getCount() - 1) {
            viewPager.setCurrentItem(currentItem + 1);
        }
    }

}
