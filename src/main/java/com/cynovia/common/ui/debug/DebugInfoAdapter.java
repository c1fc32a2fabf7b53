/*
 * Adapts a list of DebugInfo sections to an ExpandableListView: each section is one group showing
 * its title, with a single child showing all of its items as one joined text block. Row views are
 * inflated from the FAQ question and answer layouts and reused through holder objects kept in each
 * view's tag. Group and child ids come from hash codes and are declared unstable.
 */
package com.cynovia.common.ui.debug;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;

import java.util.List;

/**
 * This class displays Debug Info in an expandablelistview
 */
public class DebugInfoAdapter extends BaseExpandableListAdapter {

    private List<DebugInfo> debugItems;
    private LayoutInflater inflater;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the section's joined text; childPosition is not used, since each group has
        // exactly one child.
        return getChildText(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDebugInfo(groupPosition);
    }

    public DebugInfoAdapter(List<DebugInfo> items, Activity activity) {
        debugItems = items;
        inflater = activity.getLayoutInflater();
    }

    public String getChildText(int groupPosition, int childPosition) {
        return getDebugInfo(groupPosition).getText();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the hash of the text, so two sections with equal text get equal ids;
        // hasStableIds returns false.
        return getChildText(groupPosition, childPosition).hashCode();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every section has exactly one child: all of its items as one text block.
        return 1;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A row is inflated and its text view cached in a ChildHolder tag only when no recycled
        // view is passed in; recycled rows reuse that tag.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(LayoutIds.layout_faq_answer_item, null);
            holder.text = (MGTextView) convertView.findViewById(AppResourceIds.row_faq_answer);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        String answerText = getChildText(groupPosition, childPosition);
        holder.text.setText(answerText);

        return convertView;
    }

    public DebugInfo getDebugInfo(int groupPosition) {
        return debugItems.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // DebugInfo does not override hashCode, so this is the object's identity hash.
        return getDebugInfo(groupPosition).hashCode();
    }

    @Override
    public int getGroupCount() {
        return debugItems.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();

            convertView = inflater.inflate(LayoutIds.layout_faq_question_item, null);
            holder.titleView = (MGTextView) convertView.findViewById(AppResourceIds.row_faq_question);
            holder.arrowView = (ImageView) convertView.findViewById(AppResourceIds.row_faq_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        DebugInfo faqObj = getDebugInfo(groupPosition);
        holder.titleView.setText(faqObj.getTitle());
        // Title and arrow are marked selected while the group is expanded and unselected when
        // collapsed; recycled views are reset on each call.
        holder.titleView.setSelected(isExpanded);
        holder.arrowView.setSelected(isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        MGTextView titleView;
        ImageView arrowView;
    }

    static class ChildHolder {
        MGTextView text;
    }
}
