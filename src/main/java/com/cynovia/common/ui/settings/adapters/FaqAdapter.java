/*
 * Backs an expandable FAQ list where each group is one question from the list and its single child
 * is that question's answer. Group and child rows reuse recycled views through small holder
 * objects, so each view lookup runs only when a row is first inflated. Every lookup by position
 * goes through getFaq, so a position that is out of range for the list throws there. Row IDs come
 * from hash codes, and the adapter reports them as not stable.
 */
package com.cynovia.common.ui.settings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.BaseActivity;

import java.util.List;

public class FaqAdapter extends BaseExpandableListAdapter
{
	private LayoutInflater inflater;
	/**
	 * The constructor stores the caller's list as given, and group positions index straight into
	 * it.
	 */
	private List<AbstractFaqQuestion> questions;

	/**
	 * Constructor of the class
	 */
	public FaqAdapter(BaseActivity baseActivity, List<AbstractFaqQuestion> objectsitems)
	{
		questions = objectsitems;
		inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The childPosition argument is ignored. Since every group has exactly one child, the answer
	 * always comes from the question at groupPosition.
	 */
	public String getAnswer(int groupPosition, int childPosition)
	{
		return getFaq(groupPosition).getAnswer();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// The child ID is the hash of the answer text, so two questions with identical answers get
		// the same child ID.
		return getAnswer(groupPosition, childPosition).hashCode();
	}

	/**
	 * Each group has only one answer.
	 */
	@Override
	public int getChildrenCount(int groupPosition)
	{
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		// A null convertView means there is no row to recycle. A new row is then inflated and its
		// text view is cached in a holder stored as the view's tag.
		AnswerHolder holder = null;
		if (convertView == null)
		{
			holder = new AnswerHolder();
			// The row is inflated with a null parent, so it is not attached here, and the list
			// adds it from the returned view.
			convertView = inflater.inflate(ResourceIds.LayoutIds.layout_faq_answer_item, null);

			holder.answer = (MGTextView) convertView.findViewById(ResourceIds.AppResourceIds.row_faq_answer);
			convertView.setTag(holder);
		}
		else
		{
			holder = (AnswerHolder) convertView.getTag();
		}

		String answer = getAnswer(groupPosition, childPosition);
		// The answer is parsed as HTML, and Linkify then adds links to the parsed text.
		holder.answer.setHtmlLinkifiedText(answer);

		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return getAnswer(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return getFaq(groupPosition);
	}

	public AbstractFaqQuestion getFaq(int groupPosition)
	{
		return questions.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// The group ID is the question object's hash code, which is one reason hasStableIds
		// reports false.
		return getFaq(groupPosition).hashCode();
	}

	@Override
	public int getGroupCount()
	{
		return questions.size();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		QuestionHolder holder = null;
		if (convertView == null)
		{
			holder = new QuestionHolder();
			convertView = inflater.inflate(ResourceIds.LayoutIds.layout_faq_question_item, null);

			holder.question = (MGTextView) convertView.findViewById(ResourceIds.AppResourceIds.row_faq_question);
			holder.arrow = (ImageView) convertView.findViewById(ResourceIds.AppResourceIds.row_faq_arrow);
			convertView.setTag(holder);
		}
		else
		{
			holder = (QuestionHolder) convertView.getTag();
		}

		AbstractFaqQuestion faqObj = getFaq(groupPosition);

		holder.question.setHtmlLinkedText(faqObj.getQuestion());
		// Both the question text and the arrow take isExpanded as their selected state. This is
		// set on every call, so a recycled row never keeps the state of the group it showed
		// before.
		holder.question.setSelected(isExpanded);
		holder.arrow.setSelected(isExpanded);

		return convertView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	/**
	 * Holder for a question row
	 */
	static class QuestionHolder
	{
		MGTextView question;
		ImageView arrow;
	}

	/**
	 * Holder for the answer of a question
	 */
	static class AnswerHolder
	{
		MGTextView answer;
	}

}
