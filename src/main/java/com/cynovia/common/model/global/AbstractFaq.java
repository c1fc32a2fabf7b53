package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

/**
 * Common part of the FAQ sections of the global config (Faq, AboutFaq, HelpFaq). Each subclass is
 * its own table and holds its own eager collection of questions.
 */
public abstract class AbstractFaq {

    /**
     * Generated on insert, so the section can be created through its config's foreign field.
     */
    @DatabaseField(generatedId = true)
    protected Integer id;

    @SerializedName("title")
    @DatabaseField
    protected String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return the questions of this section
     */
    public abstract List<AbstractFaqQuestion> getQuestions();
}
