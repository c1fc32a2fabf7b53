/*
 * Asks whether the user holds a Euro card and records the answer as yes, no or not answered, then
 * continues the start flow. Tapping Yes or No disables the chosen option and enables the other.
 * Continue marks the one-time message as shown. If an answer exists, it stores the answer through
 * LoginBusiness and sends it to the backend before navigating; otherwise it navigates at once.
 */
package com.telnono.lubesphoenix.ui.usertype;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.lubesphoenix.business.StartFlowNavigator;
import com.telnono.lubesphoenix.login.LoginBusiness;
import com.telnono.mgcommon.customview.MGTextView;
import com.telnono.mgcommon.listener.business.MGBusinessBackendListener;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness;
import com.cynovia.common.customview.PhoenixTextViewLoading;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.sitibv.lubematch.R;

public class EuroCardActivity extends BaseActionBarActivity {

    @InjectView(R.id.question_text)
    MGTextView questionText;

    @InjectView(R.id.yes_check_text)
    MGTextView yesCheck;

    @InjectView(R.id.no_check_text)
    MGTextView noCheck;

    @InjectView(R.id.continue_button)
    PhoenixTextViewLoading continueButton;

    /**
     * null means no answer yet, TRUE is Yes and FALSE is No; handleCreate resets it to null, so a
     * recreated activity starts unanswered.
     */
    private Boolean cardSelection;

    public static void start(Context context, DeepLinking deepLinking) {
        Intent intent = new Intent(context, EuroCardActivity.class);
        intent.putExtra(DeepLinking.BUNDLE_KEY, deepLinking);
        context.startActivity(intent);
    }

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        // Must run before the view fields are used below, since injection is what assigns them.
        ButterKnife.inject(this);
        setScreenTitle(T.userProfilingEurocard.actionbarTitle);
        // Hides the action bar back button while keeping its space in the layout.
        backButton.setVisibility(View.INVISIBLE);

        questionText.setText(T.userProfilingEurocard.instructionText);
        yesCheck.setText(T.userProfilingEurocard.checkYes);
        noCheck.setText(T.userProfilingEurocard.checkNo);
        continueButton.setTextWhileLoading(T.userProfilingEurocard.okButton);

        setOptionsEnabled();
        cardSelection = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_eurocard;
    }

    @OnClick(R.id.continue_button)
    protected void onContinueClick() {
        // The animation is not stopped anywhere in this method; every path ends in navigation.
        continueButton.startLoadingAnimation();
        // Marked shown whether or not an answer was picked, so skipping the question still counts
        // as having seen it.
        OneTimeMessageBusiness.setShown(OneTimeMessageBusiness.MessageId.EuroShellCard);
        if (cardSelection != null) {
            LoginBusiness.updateEuroCardMessage(cardSelection);
            // Navigation is tied to onFinish rather than onServerSuccess, and it passes null
            // instead of the user the server returns.
            RobbinsAnonymousUserBusiness.updateEuroCardId(cardSelection, new MGBusinessBackendListener<RobbinsAnonymousUser>() {

                @Override
                public void onServerSuccess(RobbinsAnonymousUser anonymousUser) {
                    onUserResult(anonymousUser);
                }

                public void onUserResult(RobbinsAnonymousUser anonymousUser) {
                }

                @Override
                public void onFinish() {
                    StartFlowNavigator.navigate(EuroCardActivity.this, null);
                }
            });

        } else {
            StartFlowNavigator.navigate(EuroCardActivity.this, null);
        }
    }

    /**
     * Re-enables both options; each click handler calls this first, so only the newly chosen
     * option ends up disabled.
     */
    private void setOptionsEnabled() {
        yesCheck.setEnabled(true);
        noCheck.setEnabled(true);
    }

    // The chosen option is shown as disabled
    @OnClick(R.id.yes_check_text)
    protected void onYesClick() {
        setOptionsEnabled();
        yesCheck.setEnabled(false);
        cardSelection = Boolean.TRUE;
    }

    @OnClick(R.id.no_check_text)
    protected void onNoClick() {
        setOptionsEnabled();
        noCheck.setEnabled(false);
        cardSelection = Boolean.FALSE;
    }
}
