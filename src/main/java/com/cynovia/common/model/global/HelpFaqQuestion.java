package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class HelpFaqQuestion extends AbstractFaqQuestion {

    /**
     * Only the parent's id is stored. This column is what puts the question into HelpFaq.questions.
     */
    @DatabaseField(foreign = true)
    private HelpFaq parent;

    @Override
    public AbstractFaq getParent() {
        return parent;
    }
}
