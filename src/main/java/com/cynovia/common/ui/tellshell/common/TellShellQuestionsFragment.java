/*
 * Base for question screens in an expandable list, where each group is a question and its children
 * are the possible answers. Each question allows only one answer: a child click unchecks every
 * answer in its group, checks the tapped one, and records its position on the question.
 */
package com.cynovia.common.ui.tellshell.common;

import android.view.View;
import android.widget.ExpandableListView;

import com.cynovia.common.model.tellshell.TellShellAnswer;
import com.cynovia.common.model.tellshell.TellShellQuestion;
import com.cynovia.common.ui.ScreenFragment;
import com.cynovia.common.ui.tellshell.questions.QuestionExpandableAdapter;

import java.util.List;

public abstract class TellShellQuestionsFragment extends ScreenFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener {

    protected List<TellShellQuestion> questions;
    protected ExpandableListView listView;
    protected QuestionExpandableAdapter questionsAdapter;

        
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        
        // setItemChecked works on flat list positions, so the group and child pair is packed and
        // converted first.
        long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
        int index = parent.getFlatListPosition(packedPosition);
        
        // Clearing must come before checking, or the new check would be undone by the loop.
        clearAnswers(parent, groupPosition);
        
        parent.setItemChecked(index, true);
        TellShellQuestion q = questionsAdapter.getQuestion(groupPosition);
        q.setSelectedAnswerPosition(childPosition);

        // Returning true marks the click as handled.
        return true;
    }

    

    private void clearAnswers(ExpandableListView parent, int groupPosition) {
        // uncheck all answers of the question
        TellShellQuestion q = questionsAdapter.getQuestion(groupPosition);
        List<TellShellAnswer> itemList = q.getPosibleAnswers();
        int size = itemList.size();
        for (int i = 0; i < size; i++) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(groupPosition, i);
            int index = parent.getFlatListPosition(packedPosition);
            parent.setItemChecked(index, false);
        }
        // Resets the stored selection; onChildClick then sets the new position.
        q.setSelectedAnswerPosition(null);
    }

    protected abstract void onAnswersSubmitted();

}
