package com.cynovia.common.ui.home.panels;

import android.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.mgcommon.activity.MGActivity;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.customview.PhoenixImageView;
import com.cynovia.common.customview.PhoenixTypefaceUtils;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.cynovia.common.util.googleanalitics.GAScreen;

/**
 * Base class for the sliding panels of the home screen
 */
public abstract class BaseSlidingPanel implements SlidingUpPanelLayout.PanelSlideListener{

    /**
     * The sliding up panel layout
     */
    protected SlidingUpPanelLayout slidingLayout;
    /**
     * The image at left side of the panel
     */
    protected PhoenixImageView leftImage;
    /**
     * The profile badge
     */
    protected MGTextView profileBadge;
    /**
     * The first line of text for the panel
     */
    protected MGTextView panelTitle;
    /**
     * The second line of text for the panel
     */
    protected MGTextView panelText;
    /**
     * The text for news products
     */
    protected MGTextView secondText;
    /**
     * The arrow icon to create the idea of the panel been pulled
     */
    protected ImageView arrowIndicator;
    /**
     * The badge layout for news products
     */
    protected ViewGroup newsBadgeLayout;
    /**
     * The activity where it will run the current class.
     */
    protected MGActivity activity;

    public BaseSlidingPanel(MGActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before any other method, because every view field stays null until then. Subclasses
     * call super first and then change these defaults.
     */
    public void initViews() {
        if(activity == null) {
            // Fails early with a clear message instead of failing later on the first findViewById.
            throw new NullPointerException("activity = null");
        }

        // get the reference to the views
        slidingLayout = (SlidingUpPanelLayout) activity.findViewById(ResourceIds.AppResourceIds.sliding_layout);

        leftImage        = (PhoenixImageView) activity.findViewById(ResourceIds.AppResourceIds.panel_left_image);
        profileBadge     = (MGTextView) activity.findViewById(ResourceIds.AppResourceIds.profile_badge);
        panelTitle       = (MGTextView) activity.findViewById(ResourceIds.AppResourceIds.panel_title_view);
        panelText        = (MGTextView) activity.findViewById(ResourceIds.AppResourceIds.panel_text_view);
        secondText       = (MGTextView) activity.findViewById(ResourceIds.AppResourceIds.second_text_view);
        arrowIndicator   = (ImageView) activity.findViewById(ResourceIds.AppResourceIds.sliding_indicator_arrows);
        newsBadgeLayout  = (ViewGroup) activity.findViewById(ResourceIds.AppResourceIds.news_panel_badge_layout);

        // and set them up
        slidingLayout.setShadowDrawable(activity.getResources().getDrawable(ResourceIds.DrawableIds.above_shadow));
        // This panel receives its own slide events, which drive the arrow rotation and the
        // collapse analytics.
        slidingLayout.setPanelSlideListener(this);

        // by default we see the arrow
        arrowIndicator.setVisibility(View.VISIBLE);
        newsBadgeLayout.setVisibility(View.GONE);
        panelTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                panelTitle.getResources().getDimension(ResourceIds.DimenIds.standard_pennzoil19sp));
        panelTitle.setTextColorResource(ResourceIds.ColorIds.dark_grey);
        PhoenixTypefaceUtils.applyFont(panelTitle, PhoenixTypefaceUtils.PhoenixFont.Pennzoil);
    }

    /**
     * If the panel is expanded, this should collapse it.
     *
     * @return returns true if a change was made
     */
    public boolean collapseIfExpanded() {
        // Returns false when the panel is already collapsed, so the caller can handle the event
        // itself.
        if (slidingLayout.isExpanded()) {
            slidingLayout.collapsePane();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every panel uses the same container, so the new fragment replaces whatever fragment is shown
     * there.
     */
    protected void replaceFragment(ScreenFragment fragment) {
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.replace(ResourceIds.AppResourceIds.loyalty_panel_fragment_container, fragment);
        ft.commit();
    }

    /**
     * We always rotate the arrow to represent that the panel can be pulled.
     * @param panel
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Offset 0 (collapsed) gives 180 degrees, 0.5 gives 90 and 1 (expanded) gives 0, so the
        // arrow flips as the panel opens.
        arrowIndicator.setRotation(180 * (1 - slideOffset));
    }

    @Override
    public void onPanelCollapsed(View panel) {
        // Collapsing returns the user to the dashboard, so that screen view is reported again.
        GAScreen.Dashboard.send();
    }

    @Override
    public void onPanelExpanded(View panel) {
        // all the actions performed next are implemented by each specific implementation of this base panel.
    }

    @Override
    public void onPanelAnchored(View panel) {

    }
    // Abstract
    public abstract ScreenFragment getFragment();
    public abstract void showPanel();
    // Getters
    public MGTextView getProfileBadge() {
        return profileBadge;
    }
}
