/*
 * Adapts a list of feedback questions to an ExpandableListView. Each question is a group, and its
 * possible answers are that group's children; both are looked up by position in the held list.
 * Rows are inflated once and then reused through small holder objects kept in the view tag. Group
 * rows expand themselves as they are drawn. Child rows mark the question's selected answer as
 * checked in the parent list, so the adapter only works with an ExpandableListView parent.
 * setQuestions swaps in the list and refreshes the views.
 */
package com.cynovia.common.ui.tellshell.questions;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.model.tellshell.TellShellAnswer;
import com.cynovia.common.model.tellshell.TellShellQuestion;

import java.util.ArrayList;
import java.util.List;

public class QuestionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Starts as an empty list, so counts are zero before setQuestions is called; after that call
     * it is the caller's list.
     */
    private List<TellShellQuestion> questions = new ArrayList<TellShellQuestion>();
    private LayoutInflater inflater;

    /**
     * Constructor
     * @param activity - activity to use
     */
    public QuestionExpandableAdapter(Activity activity) {
        super();
        inflater = LayoutInflater.from(activity);

    }

    /**
     * Retrieves Answer by position
     * @param groupPosition - position of group (question)
     * @param childPosition - position of child (answer)
     * @return retrieved answer
     */
    public TellShellAnswer getAnswer(int groupPosition, int childPosition) {
        // Throws IndexOutOfBoundsException when either position is outside its list.
        return getQuestion(groupPosition).getPosibleAnswers().get(childPosition);
    }

    /**
     * Retrieves Question by position
     * @param groupPosition - position of group (question)
     * @return retrieved question
     */
    public TellShellQuestion getQuestion(int groupPosition) {
        return questions.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getAnswer(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids come from hashCode, so equal answers give equal ids; hasStableIds reports these ids
        // as stable.
        return getAnswer(groupPosition,childPosition).hashCode();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AnswerHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag; a reused row already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.layout_feedback_check_item, parent, false);
            holder = new AnswerHolder();
            holder.checkText = (CheckedTextView) convertView.findViewById(AppResourceIds.feedback_check_text_view);
            convertView.setTag(holder);
        } else {
            holder = (AnswerHolder) convertView.getTag();
        }

        TellShellAnswer item = getAnswer(groupPosition, childPosition);

        holder.checkText.setText(item.getText());

        // Null means the question has no selected answer yet.
        Integer selectedPos = getQuestion(groupPosition).getSelectedAnswerPosition();

        // if selected, check the item
        if (selectedPos != null && selectedPos == childPosition) {
            // setItemChecked needs the flat list position, which counts header views and group
            // rows before the child; with one header, child 3 of group 0 is at 1 + 1 + 3 = 5.
            int index = ((ExpandableListView) parent).getFlatListPosition(
                    ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
            ((ExpandableListView) parent).setItemChecked(index, true);
        }


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A question with an empty answer list shows as a group with no children.
        return getQuestion(groupPosition).getPosibleAnswers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getQuestion(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return questions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids likewise come from the question's hashCode.
        return getQuestion(groupPosition).hashCode();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        QuestionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.layout_feedback_check_header_item, parent, false);
            holder = new QuestionHolder();
            holder.questionText = (MGTextView) convertView.findViewById(AppResourceIds.feedback_question_text_view);

            convertView.setTag(holder);
        } else {
            holder = (QuestionHolder) convertView.getTag();
        }

        TellShellQuestion headerItem = getQuestion(groupPosition);

        holder.questionText.setText(headerItem.getText());



        ((ExpandableListView) parent).expandGroup(groupPosition);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids let the list keep checked and expanded state matched to the same items across
        // notifyDataSetChanged.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows must be selectable for child clicks to reach the list's child-click
        // listener.
        return true;
    }

    /**
     * Sets Questions to the adapter
     * @param questions - question to set
     */
    public void setQuestions(List<TellShellQuestion> questions) {
        // The previous list is cleared first, unless it is the given list. After that the adapter
        // keeps the given list itself, not a copy, so later changes by the caller show after
        // notifyDataSetChanged.
        if (this.questions != questions) {
            this.questions.clear();
        }
        this.questions = questions;
        notifyDataSetChanged();
    }

    /**
     * Question holder
     */
    private static class QuestionHolder {
        private MGTextView questionText;
    }

    /**
     * Answer holder
     */
    private static class AnswerHolder {
        private CheckedTextView checkText;
    }

}
