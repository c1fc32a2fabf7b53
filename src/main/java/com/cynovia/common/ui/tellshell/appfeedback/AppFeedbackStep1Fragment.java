/*
 * First wizard step: asks whether the user would recommend the app and offers a link to the terms
 * and conditions. The yes/no choice is kept in the views themselves: the selected option is the
 * disabled one, so it cannot be tapped again while the other stays tappable. onResume restores the
 * choice from the shared feedback and sets the page title. The continue button writes the choice
 * back and asks the host activity to show step 2.
 */
package com.cynovia.common.ui.tellshell.appfeedback;

import android.graphics.Paint;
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
import com.cynovia.common.ui.common.LegalTermsActivity;
import com.cynovia.common.util.StringUtils;

public class AppFeedbackStep1Fragment extends ScreenFragment implements View.OnClickListener {

    /**
     * Title view.
     */
    MGTextView titleText;
    MGTextView continueButton;
    MGTextView yesCheckText;
    MGTextView noCheckText;
    MGTextView recommendText;
    MGTextView termsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_shell_app_feedback_step1, container, false);


        titleText = (MGTextView)view.findViewById(AppResourceIds.give_us_feedback_text);
        continueButton = (MGTextView)view.findViewById(AppResourceIds.feedback_continue_button);
        yesCheckText = (MGTextView)view.findViewById(AppResourceIds.yes_check_text);
        noCheckText = (MGTextView)view.findViewById(AppResourceIds.no_check_text);
        recommendText = (MGTextView) view.findViewById(AppResourceIds.would_you_recommend_text);
        termsText = (MGTextView) view.findViewById(AppResourceIds.terms_conditions_text);

        yesCheckText.setOnClickListener(this);
        noCheckText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        termsText.setOnClickListener(this);

        recommendText.setText(T.tellShellApplicationFeedback.textRecommendToOthers);
        yesCheckText.setText(T.tellShellApplicationFeedback.checkYes);
        noCheckText.setText(T.tellShellApplicationFeedback.checkNo);
        // OR-ing in the underline flag keeps any paint flags the view already has.
        termsText.setPaintFlags(termsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        termsText.setText(T.tellShellApplicationFeedback.linkTerms);
        continueButton.setText(T.tellShellApplicationFeedback.buttonContinue);

        titleText.setText(StringUtils.formatMessage(T.tellShellApplicationFeedback.textFeedbackWin, 100));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is set on every resume, so the title is right again when the user comes back to
        // this step from a later one.
        getFeedbackActivity().setTitleAndSubtitle(T.tellShellApplicationFeedback.titleApplicationFeedback,
                T.tellShellApplicationFeedback.textPageNumber1);

        // Restoring here, not in onCreateView, means a value saved by continueToNextStep is shown
        // again whenever the fragment resumes; either way exactly one option ends up disabled.
        if (getFeedbackActivity().getFeedback().isRecommendApp())
            selectYes();
        else
            selectNo();
    }

    /**
     * Activates the checkboxes to select them later
     */
    private void enableCheckBoxes() {
        yesCheckText.setEnabled(true);
        noCheckText.setEnabled(true);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResourceIds.yes_check_text) {
            selectYes();

        } else if (v.getId() == AppResourceIds.no_check_text) {
            selectNo();
        } else if (v.getId() == AppResourceIds.feedback_continue_button) {
            continueToNextStep();
        } else if (v.getId() == AppResourceIds.terms_conditions_text) {
            openTermsConditions();
        }
    }

    /**
     * Marks 'yes' option on checkbox
     */
    protected void selectYes() {
        // Both options are re-enabled first to clear any previous choice, so at most one is
        // disabled afterwards; for example, with No selected, tapping Yes enables both and then
        // disables Yes.
        enableCheckBoxes();
        yesCheckText.setEnabled(false);
    }

    /**
     * Marks 'no' option on checkbox
     */
    protected void selectNo() {
        enableCheckBoxes();
        noCheckText.setEnabled(false);
    }

    /**
     * Sees if the app is recommended
     * @return True - if the app is recommended, otherwise, it will return false
     */
    private boolean isRecommended() {
        // A disabled No view means No is selected, so the result is false; otherwise Yes is taken.
        // Example: after selectNo, noCheckText.isEnabled() is false and this returns false.
        return !noCheckText.isEnabled() ? Boolean.FALSE : Boolean.TRUE;
    }

    /**
     * Sets the recommended
     */
    protected void continueToNextStep() {
        // The choice is stored before the next step is shown, so step 2 and later screens see it
        // in the shared feedback.
        TellShellAppFeedback feedback = getFeedbackActivity().getFeedback();
        feedback.setRecommendApp(isRecommended());
        getFeedbackActivity().showFragment(new AppFeedbackStep2Fragment());
    }

    /**
     * Opens terms and conditions
     */
    protected void openTermsConditions() {
        LegalTermsActivity.startWithSpanned(getActivity(),
                T.settingTermsConditions.titleTermsConditions,
                ConfigManager.getGlobalConfig().getContent().getTermsAndConditions().getSpannedText());
    }

    /**
     * This works only while the fragment is attached to an AppFeedbackActivity; any other host
     * fails the cast.
     */
    private AppFeedbackActivity getFeedbackActivity() {
        return (AppFeedbackActivity) getActivity();
    }
}
