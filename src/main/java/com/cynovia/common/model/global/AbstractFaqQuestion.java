package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * One question and its answer in a FAQ section. Each subclass adds the foreign field that links it
 * to its own section table.
 */
public abstract class AbstractFaqQuestion {

    @DatabaseField(generatedId = true)
    protected Integer id;

    @SerializedName("question")
    @DatabaseField
    protected String question;

    @SerializedName("answer")
    @DatabaseField
    protected String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * @return the section this question belongs to
     */
    public abstract AbstractFaq getParent();
}
