/*
 * Second wizard step: a satisfaction questionnaire shown in an expandable list, with an intro
 * header and a continue footer. The questions come from the shared feedback if a list was stored
 * there before; otherwise a default set is built. The adapter is given that same list.
 * allQuestionsAnswered reads the picked answers back from the questions. Only when every question
 * has a selection does continue store the list in the feedback and show step 3; otherwise a toast
 * asks for the missing answers.
 */
package com.cynovia.common.ui.tellshell.appfeedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.T;
import com.cynovia.common.model.tellshell.TellShellAnswer;
import com.cynovia.common.model.tellshell.TellShellAppFeedback;
import com.cynovia.common.model.tellshell.TellShellQuestion;
import com.cynovia.common.ui.tellshell.common.TellShellQuestionsFragment;
import com.cynovia.common.ui.tellshell.questions.QuestionExpandableAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppFeedbackStep2Fragment extends TellShellQuestionsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_shell_app_feedback_step2, container, false);


        listView = (ExpandableListView)view.findViewById(AppResourceIds.feedback_check_list_view);

        // Header and footer are added before setAdapter, which older Android list views require.
        listView.addHeaderView(createHeaderView(inflater));
        listView.addFooterView(createFooterView(inflater));

        // This fragment handles child clicks through its base class.
        listView.setOnChildClickListener(this);

        questionsAdapter = new QuestionExpandableAdapter(getActivity());

        listView.setAdapter(questionsAdapter);

        // Called here, once questionsAdapter exists, because setQuestions is called on it.
        onAnswersSubmitted();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        getFeedbackActivity().setTitleAndSubtitle(T.tellShellApplicationFeedback.titleApplicationFeedback
                , T.tellShellApplicationFeedback.textPageNumber2);
    }

    /**
     * Creates header view
     * @param inflater - The inflater to create the view
     * @return - the view created
     */
    private View createHeaderView(LayoutInflater inflater) {
        // Inflated without a parent, since the list view lays out its header views itself.
        View header = inflater.inflate(LayoutIds.app_feedback_step2_header, null);
        MGTextView text = (MGTextView)header.findViewById(AppResourceIds.header_text_view);
        text.setText(T.tellShellApplicationFeedback.textFeedback);
        return header;
    }

    /**
     * Creates Footer view
     * @param inflater - The inflater to create the view
     * @return The view
     */
    private View createFooterView(LayoutInflater inflater) {
        View footer = inflater.inflate(LayoutIds.app_feedback_continue_footer, null);
        MGTextView continueBtn = (MGTextView)footer.findViewById(AppResourceIds.feedback_continue_button);
        continueBtn.setText(T.tellShellApplicationFeedback.buttonContinue);
        // Clicks on the footer button reach onClick below, which matches the button by id.
        continueBtn.setOnClickListener(this);
        return footer;
    }

    @Override
    protected void onAnswersSubmitted() {
        // if answers not previously set, set defaults
        if (getFeedbackActivity().getFeedback().getQuestions() == null) {
            questions = new ArrayList<TellShellQuestion>();
            List<TellShellAnswer> answers = new ArrayList<TellShellAnswer>();
            // Answers run from 5 for highly satisfied down to 1 for highly dissatisfied, and each
            // answer gets its number twice.
            answers.add(new TellShellAnswer(5, T.tellShellApplicationFeedback.checkHiglySatisfied, 5));
            answers.add(new TellShellAnswer(4, T.tellShellApplicationFeedback.checkSatisfied, 4));
            answers.add(new TellShellAnswer(3, T.tellShellApplicationFeedback.checkNeitherNor, 3));
            answers.add(new TellShellAnswer(2, T.tellShellApplicationFeedback.checkDissatisfied, 2));
            answers.add(new TellShellAnswer(1, T.tellShellApplicationFeedback.checkHiglyDissatisfied, 1));
            // Each question gets its own list copy, but both lists hold the same five answer
            // objects.
            questions.add(new TellShellQuestion(2, T.tellShellApplicationFeedback.textPerformance, new ArrayList<TellShellAnswer>(answers)));
            questions.add(new TellShellQuestion(3, T.tellShellApplicationFeedback.textContentQuality, new ArrayList<TellShellAnswer>(answers)));
        } else {
            questions = getFeedbackActivity().getFeedback().getQuestions();
        }
        questionsAdapter.setQuestions(questions);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResourceIds.feedback_continue_button) {
            submitAnswers();
        }
    }

    /**
     * Stores the answers in the feedback and shows the next step
     */
    private void submitAnswers() {
        // Example: if performance is answered and content quality is not, the toast is shown and
        // the wizard stays on this step.
        if (allQuestionsAnswered()) {
            TellShellAppFeedback feedback = getFeedbackActivity().getFeedback();
            feedback.setQuestions(questions);
            getFeedbackActivity().showFragment(new AppFeedbackStep3Fragment());
        } else {
            Toast.makeText(getActivity(), T.generalAlerts.alertMissingAnswers, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sees if all the questions were answered
     */
    private boolean allQuestionsAnswered() {
        for (TellShellQuestion q : questions) {
            // Returns at the first question without a selection; an empty question list counts as
            // fully answered.
            if (q.getSelectedAnswerPosition() == null) return false;
        }
        return true;
    }

    /**
     * Fails the cast unless the host is an AppFeedbackActivity.
     */
    protected AppFeedbackActivity getFeedbackActivity() {
        return (AppFeedbackActivity) getActivity();
    }
}
