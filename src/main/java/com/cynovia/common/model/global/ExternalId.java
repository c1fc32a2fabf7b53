/*
 * Stores one integer external id as a row that points to a ReminderType through ORMLite. Saving
 * creates the linked ReminderType first when it has no id yet, and loading refreshes it. No
 * accessor reads or sets that link here.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ExternalId {
    @DatabaseField(generatedId = true)
    private Long id;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private ReminderType reminderType;

    /**
     * A plain int, so a row saved without calling the setter holds 0.
     */
    @DatabaseField private int externalId;

    public Long getId() {
        return id;
    }

    public int getExternalId() {
        return externalId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }
}
