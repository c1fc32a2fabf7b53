/*
 * Shows the feedback dashboard. Once the base class has set up the screen, handleCreate finds the
 * title, body and two card views, fills them with texts from the tellShellDashboard group, and
 * registers the activity as click listener on both cards. onClick routes a tap on a card by view
 * id to one of two openers. Each opener starts its feedback activity and then sends a matching
 * analytics event. The layout id and the offline text reach the base class through overrides.
 */
package com.cynovia.common.ui.tellshell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.ui.common.BaseNoOfflineActionBarActivity;
import com.cynovia.common.ui.tellshell.appfeedback.AppFeedbackActivity;
import com.cynovia.common.ui.tellshell.stationfeedback.StationFeedbackWebActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class TellShellActivity extends BaseNoOfflineActionBarActivity implements View.OnClickListener {

    View layout;
    MGTextView tellShellTitleView;
    MGTextView bodyText;
    MGTextView stationCard;
    MGTextView appCard;

    /**
     * Starts the activity
     * @param ctx The context
     */
    public static void start(Context ctx) {
        // Static helper so other screens can open the dashboard without building the intent
        // themselves; no extras are passed.
        Intent intent = new Intent(ctx, TellShellActivity.class);
        ctx.startActivity(intent);
    }
    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        layout = findViewById(AppResourceIds.tell_shell_layout);
        tellShellTitleView = (MGTextView)findViewById(AppResourceIds.tell_shell_title);
        bodyText = (MGTextView)findViewById(AppResourceIds.tell_shell_text);
        stationCard = (MGTextView)findViewById(AppResourceIds.tell_shell_station_card);
        appCard = (MGTextView)findViewById(AppResourceIds.tell_shell_app_card);
        // titleView is inherited. This sets the main title, and tellShellTitleView holds the subtitle.
        titleView.setText(com.cynovia.common.T.tellShellDashboard.titleFeedback);
        tellShellTitleView.setText(com.cynovia.common.T.tellShellDashboard.subtitleFeedback);
        bodyText.setText(com.cynovia.common.T.tellShellDashboard.textFeedback);
        stationCard.setText(com.cynovia.common.T.tellShellDashboard.buttonStationFeedback);
        appCard.setText(com.cynovia.common.T.tellShellDashboard.buttonApplicationFeedback);

        // Only the two cards get this listener, so onClick only ever sees their ids.
        stationCard.setOnClickListener(this);
        appCard.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activity_tell_shell;
    }

    @Override
    public void onClick(View v) {
        // Ids that match neither card are ignored.
        if (v.getId() == AppResourceIds.tell_shell_station_card)
            openStationFeedback();
        else if (v.getId() == AppResourceIds.tell_shell_app_card)
            openAppFeedback();
    }

    /**
     * Opens the station feedback
     */
    protected void openStationFeedback() {
        Intent stationIntent = new Intent(this, StationFeedbackWebActivity.class);
        startActivity(stationIntent);
        // The analytics event is sent right after the start request; starting an activity is
        // asynchronous, so the event does not wait for the survey screen to appear.
        GAEvent.TellShellTellShellStartStationSurvey.send();

    }

    /**
     * Opens the application feedback
     */
    protected void openAppFeedback() {
        Intent appIntent = new Intent(this, AppFeedbackActivity.class);
        startActivity(appIntent);
        GAEvent.TellShellTellShellStartAppSurvey.send();
    }

    @Override
    protected String getOfflineMessage() {
        // AppFeedbackActivity returns the same no-connection text.
        return com.cynovia.common.T.tellShellDashboard.textNoConnectionTell;
    }

}
