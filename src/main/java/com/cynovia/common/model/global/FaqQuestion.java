package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FaqQuestion extends AbstractFaqQuestion {

    /**
     * Only the parent's id is stored. This column is what puts the question into Faq.questions.
     */
    @DatabaseField(foreign = true)
    private Faq parent;

    @Override
    public AbstractFaq getParent() {
        return parent;
    }
}
