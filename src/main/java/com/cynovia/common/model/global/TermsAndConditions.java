package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Terms and conditions table of the common database.
 */
@DatabaseTable
public class TermsAndConditions {

    @DatabaseField(generatedId = true)
    private Integer id;
}
