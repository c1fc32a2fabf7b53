/*
 * Hosts the application feedback wizard. It owns one TellShellAppFeedback object, which the step
 * fragments read and fill through getFeedback. On creation it puts the first step into the
 * feedback container. The fragments themselves swap in the later steps.
 */
package com.cynovia.common.ui.tellshell.appfeedback;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.model.tellshell.TellShellAppFeedback;
import com.cynovia.common.ui.tellshell.common.TellShellFeedbackActivity;

public class AppFeedbackActivity extends TellShellFeedbackActivity {

    /**
     * A fresh feedback object is made for each activity instance, and every step writes into this
     * same instance.
     */
    private TellShellAppFeedback feedback = new TellShellAppFeedback();

    /**
     * Starts the activity
     * @param ctx The context of the app
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, AppFeedbackActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        // The first step is added, not replaced, into the container from activity_app_feedback.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(AppResourceIds.feedback_frament_container, new AppFeedbackStep1Fragment());
        ft.commit();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activity_app_feedback;
    }

    /**
     * Returns the feedback
     */
    public TellShellAppFeedback getFeedback() {
        return feedback;
    }

    @Override
    public void onNetworkUnavailable() {

    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    protected String getOfflineMessage() {
        return com.cynovia.common.T.tellShellDashboard.textNoConnectionTell;
    }
}
