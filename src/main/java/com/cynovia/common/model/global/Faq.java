/*
 * Holds an FAQ whose questions Gson reads from the "questions" key and ORMLite loads eagerly as a
 * foreign collection. getQuestions returns them as a detached list of the abstract question type.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class Faq extends AbstractFaq {

    @ForeignCollectionField(eager = true)
    @SerializedName(value = "questions")
    private Collection<FaqQuestion> questions;

    /**
     * Returns the stored collection itself, so changes made through it reach this object.
     */
    public Collection<FaqQuestion> getQuestionsCollection() {
        return questions;
    }

    @Override
    public List<AbstractFaqQuestion> getQuestions() {
        // Builds a new list on each call, so editing the result leaves the stored questions
        // untouched. A null collection gives an empty list rather than null.
        return questions == null ? new ArrayList<AbstractFaqQuestion>() : new ArrayList(questions);
    }
}
