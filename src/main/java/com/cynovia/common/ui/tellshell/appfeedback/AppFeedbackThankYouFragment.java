/*
 * Shows the last step of the app feedback flow and, on continue, sends the collected feedback
 * through an email chooser. The chooser returns with request code 998, and onActivityResult then
 * shows a dialog picked by the average score. At 4 or above the dialog offers the store page,
 * whose return under code 999 finishes the activity; below 4 it just thanks the user and finishes.
 * The fragment relies on its host being AppFeedbackActivity, which holds the shared feedback
 * object and the title bar.
 */
package com.cynovia.common.ui.tellshell.appfeedback;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.T;
import com.cynovia.common.model.tellshell.TellShellAppFeedback;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.common.DialogButtonListener;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;

public class AppFeedbackThankYouFragment extends ScreenFragment implements View.OnClickListener {
    
    private static String supportEmail = "support@acme.example";
    
    /**
     * These views are looked up in onCreateView, and clicks on termsText and continueButton both
     * reach onClick.
     */
    MGTextView thanksText;
    MGTextView explanationText;
    MGTextView termsText;
    MGTextView continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_shell_app_feedback_step4, container, false);
        thanksText = (MGTextView) view.findViewById(AppResourceIds.feedback_thanks_text_view);
        explanationText = (MGTextView) view.findViewById(AppResourceIds.feedback_explanation_text_view);
        termsText = (MGTextView) view.findViewById(AppResourceIds.terms_conditions_text);
        continueButton = (MGTextView) view.findViewById(AppResourceIds.feedback_continue_button);
        // Both views share this fragment as their listener, so onClick tells them apart by view
        // id.
        termsText.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        thanksText.setText(T.tellShellApplicationFeedback.titleThankYou);
        explanationText.setText(T.tellShellApplicationFeedback.textThankYou);
        // ORs the underline flag into the existing paint flags so the other flags stay set and the
        // terms text looks like a link.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.tellShellApplicationFeedback.linkTerms);
        continueButton.setText(T.tellShellApplicationFeedback.buttonContinue);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the host's title shows this step's page number again after
        // coming back from the chooser or the terms screen.
        getFeedbackActivity().setTitleAndSubtitle(T.tellShellApplicationFeedback.titleApplicationFeedback, T.tellShellApplicationFeedback.textPageNumber4);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through both branches and do nothing.
        if (v.getId() == AppResourceIds.feedback_continue_button) {
            sendEmail();
        } else if (v.getId() == AppResourceIds.terms_conditions_text) {
            openTermsAndConditions();
        }
    }

    protected void sendEmail() {
        TellShellAppFeedback feedback = getFeedbackActivity().getFeedback();
        // ACTION_SENDTO with an empty mailto URI limits the chooser to email apps, and the
        // recipient is passed separately as a one-element EXTRA_EMAIL array.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {ConfigManager.getLocalConfig().getApplicationFeedbackEmail()});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, T.tellShellApplicationFeedback.emailSubject);
        // The mail body is whatever feedback.toString() produces.
        emailIntent.putExtra(Intent.EXTRA_TEXT, feedback.toString());
        // The result code is never checked for 998, so the follow-up dialog appears whether the
        // mail was sent or cancelled.
        startActivityForResult(Intent.createChooser(emailIntent, "E-mail"), 998);

        // Sent right after the chooser is launched, without waiting for the email app to return.
        GAEvent.TellShellAppSurveyTellShellClickContinueAverageScore.send(feedback.getAverageScore());
    }

    private void showResultDialog() {
        TellShellAppFeedback feedback = getFeedbackActivity().getFeedback();
        // The threshold is inclusive: an average of 4.0 gets the rate dialog, while 3.9 gets the
        // plain thank-you dialog.
        if (feedback.getAverageScore() >= 4f) {
            DialogButtonListener rateListener = new DialogButtonListener() {

                @Override
                public void onPositive() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ConfigManager.getLocalConfig().getGooglePlayUrl()));
                    // Code 999 makes onActivityResult finish the activity once the user comes back
                    // from the store page.
                    startActivityForResult(intent, 999);
                }

                @Override
                public void onNegative() {
                    getActivity().finish();
                }
            };

            GenericDialogParam param = new GenericDialogParam(null, T.tellShellApplicationFeedback.alertFeedback, T.tellShellApplicationFeedback.buttonOk, T.tellShellApplicationFeedback.buttonCancel, false);
            // Positive opens the store URL from the local config, and negative closes the feedback
            // activity.
            DialogUtils.showDialog(getFeedbackActivity(), param, rateListener);
        } else {
            DialogButtonListener listener = new DialogButtonListener() {

                @Override
                public void onPositive() {
                    getActivity().finish();
                }

                @Override
                public void onNegative() {
                    getActivity().finish();
                }
            };

            // Both buttons finish the activity, so the flow ends whichever way this dialog is
            // closed.
            GenericDialogParam param = new GenericDialogParam(null, T.tellShellApplicationFeedback.titleThankYou, T.tellShellApplicationFeedback.buttonOk, null, false);
            DialogUtils.showDialog(getFeedbackActivity(), param, listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 998 and 999 belong to this fragment; any other request code goes to the superclass.
        switch (requestCode) {
        case 998:
            showResultDialog();
            break;
        case 999:
            getActivity().finish();
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }
    
    private AppFeedbackActivity getFeedbackActivity() {
        // Throws ClassCastException if the fragment is attached to any other activity type.
        return (AppFeedbackActivity) getActivity();
    }

    protected void openTermsAndConditions() {
        // Opens the legal terms screen with the styled terms text from the global config.
        LegalTermsActivity.startWithSpanned(
                getActivity(),
                T.settingTermsConditions.titleTermsConditions,
                ConfigManager.getGlobalConfig().getContent().getTermsAndConditions().getSpannedText());
    }
}
