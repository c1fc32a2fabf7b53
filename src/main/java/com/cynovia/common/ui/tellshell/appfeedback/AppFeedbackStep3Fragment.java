/*
 * Third wizard step: a free-text comment field with a header and a continue button. Continue
 * copies the field's text into the shared feedback, hides the keyboard and asks the host activity
 * to show the thank-you fragment. A touch listener on the field records a press in the touched
 * flag. onResume sets the page title and subtitle.
 */
package com.cynovia.common.ui.tellshell.appfeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.T;
import com.cynovia.common.customview.PhoenixEditText;
import com.cynovia.common.model.tellshell.TellShellAppFeedback;
import com.cynovia.common.ui.ScreenFragment;

public class AppFeedbackStep3Fragment extends ScreenFragment implements View.OnClickListener, View.OnTouchListener {
    MGTextView headerText;
    PhoenixEditText commentEdit;
    MGTextView continueButton;
    private boolean touched;
    {
        touched = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_shell_app_feedback_step3, container, false);

        headerText = (MGTextView)view.findViewById(AppResourceIds.feedback_message_text_view);
        commentEdit = (PhoenixEditText)view.findViewById(AppResourceIds.feedback_message_edit_view);
        continueButton = (MGTextView)view.findViewById(AppResourceIds.feedback_continue_button);
        commentEdit.setOnTouchListener(this);
        continueButton.setOnClickListener(this);

        headerText.setText(T.tellShellApplicationFeedback.textImproveApplication);
        commentEdit.setHint(T.tellShellApplicationFeedback.placeholderFeedback);
        continueButton.setText(T.tellShellApplicationFeedback.buttonContinue);

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResourceIds.feedback_continue_button)
            submitComment();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == AppResourceIds.feedback_message_edit_view) {
            // Only the edit view is acted on; touches on any other view are left unhandled.
            return onEditTouch(v, event);
        } else {
            return false;
        }
    }

    /**
     * Handles touches.
     * @param v The view that was touched.
     * @param event The touch event that happened.
     * @return true if handled.
     */
    protected boolean onEditTouch(View v, MotionEvent event) {
        // Only the initial press sets the flag; move and up events leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
        }

        // Returning false leaves the event unconsumed, so the edit text still takes focus and
        // places the cursor.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        getFeedbackActivity().setTitleAndSubtitle(T.tellShellApplicationFeedback.titleApplicationFeedback,
                T.tellShellApplicationFeedback.textPageNumber3);
    }

    /**
     * Fails the cast unless the host is an AppFeedbackActivity.
     */
    protected AppFeedbackActivity getFeedbackActivity() {
        return (AppFeedbackActivity) getActivity();
    }

    /**
     * submit feedback to next page
     */
    protected void submitComment() {
        TellShellAppFeedback feedback = getFeedbackActivity().getFeedback();
        // An empty field stores an empty string, not null.
        feedback.setComment(commentEdit.getText().toString());
        // The keyboard is closed while this fragment's views are still shown, before the swap to
        // the next fragment.
        hideKeyboard();
        getFeedbackActivity().showFragment(new AppFeedbackThankYouFragment());
    }
}
