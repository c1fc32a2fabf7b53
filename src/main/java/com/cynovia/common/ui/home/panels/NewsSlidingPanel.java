/*
 * Home sliding panel that shows a news and promotions fragment with a badge for the news count.
 * initViews adds to the base setup: it hides the arrow and registers a badge listener. showPanel
 * sets the title, hides the image and second line, and creates the fragment once before calling
 * onFragmentReady. onNewsLoaded and the badge listener act only while this panel is the
 * HomeActivity's current dashboard, and the listener unregisters itself once another panel has
 * replaced it. Subclasses supply the fragment and the ready and opened hooks for item type N.
 */
package com.cynovia.common.ui.home.panels;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.T;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.home.HomeActivity;
import com.cynovia.common.ui.newsandpromotions.NewsAndPromotionsFragment;
import com.cynovia.common.util.StringUtils;
import com.cynovia.common.util.googleanalitics.GAScreen;

import java.util.List;

public abstract class NewsSlidingPanel<N> extends BaseSlidingPanel{

    MGTextView newsCountText;
    ImageView badgeLoader;
    /**
     * Looked up with the same id as the base newsBadgeLayout, so both fields refer to one view.
     */
    FrameLayout badgeLayout;
    View separator;
    /**
     * Same id as the base leftImage.
     */
    ImageView panelImage;
    /**
     * Created lazily, at most once per panel instance.
     */
    private NewsAndPromotionsFragment newsFragment;

    public NewsSlidingPanel(HomeActivity activity) {
        super(activity);
    }

    @Override
    public void initViews() {
        // The base must run first because it binds arrowIndicator and the sliding layout used
        // here.
        super.initViews();
        // get the reference to the views
        newsCountText = (MGTextView) activity.findViewById(ResourceIds.AppResourceIds.news_panel_nb_icon);
        badgeLoader = (ImageView) activity.findViewById(ResourceIds.AppResourceIds.news_panel_badge_loader);
        badgeLayout = (FrameLayout) activity.findViewById(ResourceIds.AppResourceIds.news_panel_badge_layout);
        separator = activity.findViewById(ResourceIds.AppResourceIds.news_panel_separator);
        panelImage = (ImageView) activity.findViewById(ResourceIds.AppResourceIds.panel_left_image);

        // and set them up
        // the arrow is hidden by default
        arrowIndicator.setVisibility(View.GONE);
        // listen for changes to the badge count
        BadgeIcon.addListener(new BadgeIcon.BadgeUpdateListener() {
            @Override
            public void badgeUpdated(BadgeIcon icon) {
                // Once this panel is no longer the dashboard the listener removes itself;
                // otherwise only NewsAndPromotions updates refresh the badge.
                if(((HomeActivity)activity).getDashboard() != NewsSlidingPanel.this) {
                    BadgeIcon.removeListener(this);
                } else if(icon == BadgeIcon.NewsAndPromotions) {
                    refreshBadge();
                }
            }
        });
    }

    @Override
    public void showPanel() {
        panelTitle.setText(T.bottomBar.titleNewsProduct);
        panelImage.setImageDrawable(null);
        panelImage.setVisibility(View.GONE);
        secondText.setVisibility(View.GONE);
        ensureFragment();
    }

    private void ensureFragment() {
        // The fragment is created and placed in the container only the first time, while
        // onFragmentReady runs on every showPanel.
        if(newsFragment == null) {
            newsFragment = createFragment();
            replaceFragment(newsFragment);
        }
        onFragmentReady();
    }

    public void onNewsLoaded(List<N> results) {
        // if this panel is not the current dashboard panel, we ignore the callback
        if(((HomeActivity)activity).getDashboard() != NewsSlidingPanel.this) {
            return;
        }

        // Results are dropped for a panel that has been replaced as dashboard.
        updateArticleCount(results);
    }

    private void updateArticleCount(List<N> results) {
        // For example, 3 results give the view-articles message with 3, and an empty list gives
        // the no-articles title.
        if (results.size() > 0) {
            panelText.setText(StringUtils.formatMessage(T.dashboardCards.textCardNewsProductsViewArticles, results.size()));
        } else {
            panelText.setText(T.newsProducts.titleNoArticles);
        }

        refreshBadge();
    }

    private void refreshBadge() {
        final Integer newsNb;
        // The badge count comes from a different enum entry depending on the app build.
        if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
            newsNb = CvpEnum.NewsAndProducts.getBadgeCount();
        } else {
            newsNb = CvpEnum.NewsPromotions.getBadgeCount();
        }

        // A count of 0 hides the badge, separator and count and shows the arrow; a count of 5
        // shows them and hides the arrow.
        newsCountText.setText(String.valueOf(newsNb));
        // display badge only if the news count is > 0
        setBadgeVisible(newsNb != 0);
    }

    private void setBadgeVisible(boolean flag) {
        int visibility = flag ? View.VISIBLE : View.GONE;
        badgeLayout.setVisibility(visibility);
        // display separator only if the news count is > 0
        separator.setVisibility(visibility);
        // display news count only if > 0
        newsCountText.setVisibility(visibility);
        // hide arrow if news count > 0
        arrowIndicator.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPanelExpanded(View panel) {
        // Runs the subclass hook before the analytics screen event.
        super.onPanelExpanded(panel);
        onPanelOpened();
        GAScreen.NewsAndProductsBanner.send();
    }

    @Override
    public ScreenFragment getFragment() {
        // Null until showPanel has run once.
        return newsFragment;
    }

    // Abstract
    protected abstract NewsAndPromotionsFragment createFragment();
    protected abstract void onFragmentReady();
    protected abstract void onPanelOpened();
}
