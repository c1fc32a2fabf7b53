/*
 * Follows the same pattern as Faq but holds HelpFaqQuestion rows. Gson fills them from
 * "questions", ORMLite loads them eagerly, and getQuestions exposes them as a list of the abstract
 * question type.
 */
package com.cynovia.common.model.global;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DatabaseTable
public class HelpFaq extends AbstractFaq {

    @ForeignCollectionField(eager = true)
    @SerializedName(value = "questions")
    private Collection<HelpFaqQuestion> questions;

    /**
     * Returns the stored collection itself, so edits through it reach this object.
     */
    public Collection<HelpFaqQuestion> getQuestionsCollection() {
        return questions;
    }

    @Override
    public List<AbstractFaqQuestion> getQuestions() {
        // Returns a new list on each call, or an empty one when questions is null.
        return questions == null ? new ArrayList<AbstractFaqQuestion>() : new ArrayList(questions);
    }

}
