/*
 * Fills the station details panel of the where to buy map with a custom row: name, address, and
 * phone and website lines that appear only when the station has them. setupViews must run before
 * showStation, since it inflates row_details_station into the panel's container and stores the
 * view references that showStation writes to. It also ties the sliding panel's scrolling to the
 * details scroll view, shows the feedback button only when the feature and its config allow it,
 * and opens the website in a browser on tap.
 */
package com.telnono.lubesphoenix.ui.wheretobuy.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.View;
import android.widget.LinearLayout;

import com.telnono.lubesphoenix.share.ShareItemFactory;
import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.stationlocator.Station;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.tellshell.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.sitibv.lubematch.R;

public class StationDetailsFragment extends com.cynovia.common.ui.shellmap.fragment.StationDetailsFragment {

	//View Holders
	private MGTextView nameText;
	private MGTextView addressText;
	private MGTextView phoneText;
	private LinearLayout phoneLayout;
	private MGTextView websiteText;
	private LinearLayout websiteLayout;

	@Override
	protected void setupViews() {
		//Set the text for the header
		views.headerText.setText("H: STATION INFORMATION");

		//Set feedback text
		views.feedbackTitle.setText(T.stationLocatorStationDetails.buttonFeedback);
		views.feedbackSubtitle.setText(T.stationLocatorStationDetails.buttonSubtitleFeedback);
		
		// Inflated with the container as parent but not attached, so the container supplies the
		// layout params; addView below attaches it once.
		LinearLayout row = (LinearLayout)mapActivity.getLayoutInflater().inflate(R.layout.row_details_station, views.container, false);

		//Basic views to show in row
		nameText = (MGTextView) row.findViewById(R.id.name_station_details);
		addressText = (MGTextView) row.findViewById(R.id.address_station_details);
		phoneText = (MGTextView) row.findViewById(R.id.phone_station_details);
		phoneLayout = (LinearLayout) row.findViewById(R.id.phone_layout);
		websiteText = (MGTextView) row.findViewById(R.id.webside_station_details);
		websiteLayout = (LinearLayout) row.findViewById(R.id.webside_layout);
		
		views.container.addView(row);

		//Show the feedback option only when tell shell is active
		views.giveFeedbackButton.setVisibility(ConfigManager.isFeatureEnabled(FeatureEnum.TellShell) && ConfigManager.getLocalConfig().getTellShellConfig() != null &&
				ConfigManager.getLocalConfig().getTellShellConfig().isStationFeedback() ? View.VISIBLE : View.GONE);

		//Config up the map activity to work with this
		((ShellMapActivity)getActivity()).layout.slidingPanel.setScrollView(views.detailsScroll);

		websiteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (station.getWebside() != null) {
					String url = station.getWebside();
					if (!url.contains("http://") && !url.contains("https://")) {
						url = "http://" + station.getWebside();
					}
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
				}
			}
		});
	}

	@Override
	protected ShareItem createShareItem() {
		return ShareItemFactory.buildStationShareItem(station, stationImage);
	}

	@Override
	protected void showStation(Station mockedStation) {
		// Name and address are always set; phone and website rows are hidden when the value is
		// null or empty, so no blank line shows.
		nameText.setText(station.getName());
		addressText.setText(station.getAddress());
		//Controls the phone text
		if (station.getTelephone() != null && !station.getTelephone().equals("")) {
			phoneText.setText(station.getTelephone());
			// addLinks scans the text already set, so it must follow setText to turn the number
			// into a tappable link.
			Linkify.addLinks(phoneText, Linkify.PHONE_NUMBERS);
			phoneLayout.setVisibility(View.VISIBLE);
		} else {
			phoneLayout.setVisibility(View.GONE);
		}
		//Controls the website field
		if (station.getWebside() != null && !station.getWebside().equals("")) {
			websiteText.setText(station.getWebside());
			websiteLayout.setVisibility(View.VISIBLE);
		} else {
			websiteLayout.setVisibility(View.GONE);
		}
	
	}
	
	@Override
	protected void sendFeedback() {
		// Opens the feedback screen for the station currently shown.
		StationFeedbackWebActivity.start(getActivity(), station);
	}
}
