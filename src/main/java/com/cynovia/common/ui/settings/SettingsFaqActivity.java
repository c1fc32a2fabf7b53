package com.cynovia.common.ui.settings;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.AbstractFaqQuestion;
import com.cynovia.common.ui.common.AbstractFaqActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public class SettingsFaqActivity extends AbstractFaqActivity {

    @Override
    protected void handleCreate(Bundle savedInstanceState)
    {
        super.handleCreate(savedInstanceState);
        // faqListView is inherited and must already be set by super.handleCreate.
        setupExpandListener();
    }

    /**
     * Sends an analytics event when a question is expanded.
     */
    private void setupExpandListener()
    {
        faqListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // groupPosition indexes the adapter's questions. An event is sent on every
                // expansion, including re-expanding the same question.
                GAEvent.HelpSettingsClickedQuestionQuestion.send(adapter.getFaq(groupPosition).getQuestion());
            }
        });
    }

    /**
     * Gets the title text for this page.
     *
     * @return The title text.
     */
    @Override
    protected String getTitleText() {
        // A fixed fallback title is used while no FAQ configuration is loaded.
        return ConfigManager.faq != null ? ConfigManager.faq.getTitle() : "No title available";
    }

    /**
     * Gets the subtitle text for this page.
     *
     * @return The subtitle text.
     */
    @Override
    protected String getSubtitleText() {
        // This page supplies no subtitle.
        return null;
    }

    /**
     * Gets all the faq questions.
     *
     * @return The questions.
     */
    @Override
    protected List<AbstractFaqQuestion> getQuestions() {
        // Without an FAQ configuration the list is empty rather than null.
        return ConfigManager.faq != null ? ConfigManager.faq.getQuestions() : new ArrayList<AbstractFaqQuestion>();
    }
}
