/*
 * Looks up the widgets of the home screen once, through the given activity, and keeps each in a
 * public field so home code can reach them without calling findViewById again. Every lookup
 * happens in the constructor, so it must run after the activity has set its content view. Before
 * that, findViewById returns null, and the closing background call on mandatoryCenterPanel throws
 * a NullPointerException. The class itself never reassigns the fields, so a view that is later
 * replaced in the hierarchy is not picked up.
 */
package com.cynovia.common.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnono.mgcommon.customview.MGTextView;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.ui.customviews.BounceBackViewPager;
import com.cynovia.common.ui.customviews.slidinguppanel.SlidingUpPanelLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeViews {
    public FrameLayout mainContainer;
    public SlidingUpPanelLayout leftContainer;
    public RelativeLayout menuPanel;
    public RelativeLayout settingsSlidingPanel;

    public DynamicListView leftPanelMenu;
    public RelativeLayout leftPanelTop;
    public MGTextView menuHintText;
    public RelativeLayout mandatoryCenterPanel;
    public MGTextView appVersionText;
    public RelativeLayout centerPanelTop;
    public ImageView menuButton;
    public RelativeLayout menuButtonContainer;
    public View dashboardTouchOverlay;
    public View marginView;

    public RelativeLayout dashboardQuickLayout;
    public MGTextView dashboardQuickBadge;
    public MGTextView dashboardQuickText;

    public BounceBackViewPager featuresPager;
    public CirclePageIndicator featuresPageIndicator;

    public ImageView leftPanelSettingsIcon;
    public ImageView leftPanelSettingsIcon2;

    public RelativeLayout dragView2;
    public RelativeLayout dragView;
    public FrameLayout settingsPanelFragmentContainer;
    public SlidingUpPanelLayout slidingLayout;
    public View settingsPanelWhiteBackground;


    public RelativeLayout homeNoInternet;

	/**
	 * Each cast assumes the layout gives that id a compatible widget type, and a mismatch throws
	 * ClassCastException here. An id that is absent from the layout leaves its field null, because
	 * null casts without error.
	 */
	public HomeViews(HomeActivity activity) {
		mainContainer = (FrameLayout) activity.findViewById(ResourceIds.id.mainContainer);
		leftContainer = (SlidingUpPanelLayout) activity.findViewById(ResourceIds.id.leftContainer);
		menuPanel = (RelativeLayout) activity.findViewById(ResourceIds.id.menuPanel);
		settingsSlidingPanel = (RelativeLayout) activity.findViewById(ResourceIds.id.settings_sliding_panel);
		
		leftPanelMenu = (DynamicListView) activity.findViewById(ResourceIds.id.leftPanelMenu);
		leftPanelTop = (RelativeLayout) activity.findViewById(ResourceIds.id.leftPanelTop);
		// Bound to the id menuHintLongPressToReorder rather than to an id matching the field name,
		// so trace this view in the layout by that id.
		menuHintText = (MGTextView) activity.findViewById(ResourceIds.id.menuHintLongPressToReorder);
		mandatoryCenterPanel = (RelativeLayout) activity.findViewById(ResourceIds.id.mandatoryCenterPanel);
		appVersionText = (MGTextView) activity.findViewById(ResourceIds.id.appVersionTextView);
		
		centerPanelTop = (RelativeLayout) activity.findViewById(ResourceIds.id.centerPanelTop);
		menuButton = (ImageView) activity.findViewById(ResourceIds.id.menu_button);
		menuButtonContainer = (RelativeLayout) activity.findViewById(ResourceIds.id.menu_button_container);
		// Held as a plain View with no cast, so any widget type under this id and marginView's id
		// is accepted.
		dashboardTouchOverlay = activity.findViewById(ResourceIds.id.dashboardTouchOverlay);
		marginView = activity.findViewById(ResourceIds.id.marginView);
		
		dashboardQuickLayout = (RelativeLayout) activity.findViewById(ResourceIds.id.dashboard_quick_layout);
		dashboardQuickBadge = (MGTextView) activity.findViewById(ResourceIds.id.dashboard_quick_badge);
		dashboardQuickText = (MGTextView) activity.findViewById(ResourceIds.id.dashboard_quick_text);
		
		// The pager uses the id featuresView, and it is looked up separately from its indicator;
		// nothing here links the two.
		featuresPager = (BounceBackViewPager) activity.findViewById(ResourceIds.id.featuresView);
		featuresPageIndicator = (CirclePageIndicator) activity.findViewById(ResourceIds.id.featuresPageIndicator);
		
		leftPanelSettingsIcon = (ImageView) activity.findViewById(ResourceIds.id.leftPanelSettingsIconInFragment);		
		leftPanelSettingsIcon2 = (ImageView) activity.findViewById(ResourceIds.id.leftPanelSettingsIconInFragment2);		
		
		dragView2 = (RelativeLayout) activity.findViewById(ResourceIds.id.drag_view2);		
		
		dragView = (RelativeLayout) activity.findViewById(ResourceIds.id.drag_view);
		
		settingsPanelFragmentContainer = (FrameLayout) activity.findViewById(ResourceIds.id.settings_panel_fragment_container);
		slidingLayout = (SlidingUpPanelLayout) activity.findViewById(ResourceIds.id.sliding_layout);

        settingsPanelWhiteBackground = activity.findViewById(ResourceIds.id.settings_panel_whitebackground);

        homeNoInternet = (RelativeLayout) activity.findViewById(ResourceIds.id.home_no_internet);
		
		// Runs after every lookup because it needs mandatoryCenterPanel. The value from
		// getScreenId is used as a drawable resource id, so it must name an existing drawable or
		// setBackgroundResource throws Resources.NotFoundException; a value of 0 clears the
		// background instead.
		mandatoryCenterPanel.setBackgroundResource(activity.getScreenId());
	}
}
