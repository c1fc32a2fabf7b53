/*
 * Shows the selected station's details in a sliding panel and starts directions to it from the
 * user's location. The station always comes from the activity: bindStation fills the texts, and
 * onPanelClicked asks LocationTracker for a location whose callback opens directions. panelVisible
 * and animating make setDetailsVisible run one slide at a time and ignore requests that match the
 * current state. setCollapsedVisible slides the activity's bottom layout separately, with no such
 * guard.
 */
package com.cynovia.common.ui.shellmap.panels;

import android.location.Location;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.ResourceIds.ColorIds;
import com.cynovia.common.ResourceIds.DrawableIds;
import com.cynovia.common.T;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.holders.StationPanelHolder;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.shellmap.animation.PanelSlideAnimation;
import com.cynovia.common.ui.shellmap.animation.SlideBarAnimation;
import com.cynovia.common.util.AnimationAdapter;
import com.cynovia.common.util.IntentUtils;
import com.cynovia.common.util.location.LocationTracker;
import com.cynovia.common.util.location.LocationUtil.LocationCallback;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class StationDetailPanel {
	
	private ShellMapActivity activity;
	private StationPanelHolder holder;
	private LocationTracker locationTracker;
	/**
	 * Reads the selected station when the location arrives, not when the panel was clicked.
	 */
	private LocationCallback locationListener;
	private boolean panelVisible = false;
	private boolean animating = false;

	public StationDetailPanel(final ShellMapActivity activity) {
		
		this.activity = activity;
		holder = new StationPanelHolder(activity);
		
		locationListener = new LocationCallback(){
			@Override
			public void onLocationChanged(Location location) {
				if(location != null){
					IntentUtils.openDirections(StationDetailPanel.this.activity, location, StationDetailPanel.this.activity.getSelectedStation().getLocation());
					if(AppConfigLoader.app == PhoenixApp.MOTORIST)
						GAEvent.StationLocatorStationLocatorStartNavigation.send();
					else
						GAEvent.WhereToBuyWhereToBuyStartNavigation.send();
				}
				else{
					Toast.makeText(StationDetailPanel.this.activity, T.stationLocatorSearch.noStationsFoundFilters, Toast.LENGTH_LONG).show();
				}
			}
		};
		
		locationTracker = new LocationTracker(null, activity, locationListener);
		holder.slidingPanel.setPanelHeight(0);
	}

	public RelativeLayout getPanelView(){
		return holder.startButton;
	}
	
	public void bindStation(){
		Station station = activity.getSelectedStation();
		holder.nameText.setText(station.getName());
		// Builds "street, pc city, country"; for example "Main St", "1234", "Town" and "NL" give
		// "Main St, 1234 Town, NL".
		holder.addressText.setText(station.getLoc().getStreet()+", "+station.getLoc().getPc()+" "+station.getLoc().getCity()+", "+station.getLoc().getCountry());
		holder.navigationText.setText(T.stationLocatorStationDetails.buttonStart);
		// The colour and arrow follow isDistanceSet. onPanelClicked checks the same flag, so the
		// greyed button does nothing.
		holder.navigationText.setTextColorResource(station.isDistanceSet() ? ColorIds.red : ColorIds.start_sl_gray);
		holder.arrowImage.setImageResource(station.isDistanceSet() ? DrawableIds.navigate_arrow_icon : DrawableIds.navigate_arrow_disabled_icon);
	}
	
	/**
	 * Without a distance set, the click is ignored, which matches the greyed button set in
	 * bindStation.
	 */
	public void onPanelClicked(){
		if(activity.getSelectedStation().isDistanceSet())
			locationTracker.requestLocation();
	}
	
	private void animatePanel(AnimationListener listener, boolean open){
		// Any slide still running on the panel is cleared before the new one starts.
		holder.slidingPanel.clearAnimation();
		holder.slidingPanel.startAnimation(new PanelSlideAnimation(holder.slidingPanel, holder.detailsView, 
				activity.getUserLocationIcon(), listener, open));
	}
	
	public void setDetailsVisible(final boolean visible){

		// A request made while a slide runs is dropped, not queued, and panelVisible changes only
		// when the slide ends.
		if(panelVisible != visible && !animating){
			animating = true;
			if(visible){
				animatePanel(new AnimationAdapter(){
					@Override
					public void onAnimationStart(Animation animation) {
						// The details view is made visible as the opening slide starts, so it can
						// be seen while sliding in.
						holder.detailsView.setVisibility(View.VISIBLE);
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						panelVisible = visible;
						animating = false;
					}
				}, true);
			}
			else{
				animatePanel(new AnimationAdapter(){
					@Override
					public void onAnimationEnd(Animation animation) {
						panelVisible = visible;
						animating = false;
					}
				}, false);
			}
		}
	}
	
	/**
	 * Opening hides the bottom layout once its slide ends; closing shows it as the slide starts.
	 * No flags guard this, so every call restarts the slide.
	 */
	public void setCollapsedVisible(final boolean open){
		AnimationListener listener = new AnimationListener(){
			@Override
			public void onAnimationRepeat(Animation animation){}
			
			@Override
			public void onAnimationStart(Animation animation) {
				if(!open){
					activity.getBottomLayout().setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				if(open)
					activity.getBottomLayout().setVisibility(View.GONE);
			}
		};
	
		activity.getBottomLayout().clearAnimation();
		activity.getBottomLayout().startAnimation(new SlideBarAnimation(activity.getBottomLayout(), 100, listener, open));
	}
}
