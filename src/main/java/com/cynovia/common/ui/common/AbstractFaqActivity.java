/*
 * Builds a screen that lists questions in an expandable list, on top of the shared action-bar
 * screen. handleCreate first runs the parent setup, which inflates getLayoutResId and binds the
 * title views. It then finds its own list views, fills the title and subtitle, adds an optional
 * header and finally attaches the adapter. Subclasses supply the questions and texts, and may
 * override the header and expand hooks.
 */
package com.cynovia.common.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.settings.adapters.FaqAdapter;

import java.util.List;

public abstract class AbstractFaqActivity extends BaseActionBarActivity {
	protected ExpandableListView faqListView;
	protected LinearLayout faqLayout;
	protected FaqAdapter adapter;

	@Override
	protected void handleCreate(Bundle savedInstanceState) {
		super.handleCreate(savedInstanceState);
		faqLayout = (LinearLayout) findViewById(AppResourceIds.faq_layout);
		faqListView = (ExpandableListView) findViewById(AppResourceIds.faq_listview);
        titleView.setText(getTitleText());
		String subtitle = getSubtitleText();
		// A null subtitle leaves the subtitle view as the layout defines it; any non-null string,
		// even an empty one, makes it visible.
		if (subtitle != null) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subtitle);
		}
		View header = getHeaderView();
		// This runs before initAdapter, so the header is already in place when the adapter is
		// attached.
		if(header != null) {
			faqListView.addHeaderView(header);
		}
		initAdapter();
	}

	protected View getHeaderView() {
		return null;
	}

	protected abstract List<AbstractFaqQuestion> getQuestions();

	protected abstract String getTitleText();
    protected abstract String getSubtitleText();

	/**
	 * getQuestions is called only here, once per handleCreate, and its list is handed straight to
	 * the adapter.
	 */
	protected void initAdapter() {

		adapter = new FaqAdapter(this, getQuestions());
		faqListView.setAdapter(adapter);
		faqListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int pos) {
				onGroupExpanded(pos);
			}
		});
	}

	/**
	 * Hook for subclasses, called with the group position each time a group expands; it does
	 * nothing by default.
	 */
	protected void onGroupExpanded(int pos) {}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.activity_faq;
	}

}
