/*
 * Stores an equipment type name as a generated-id row linked to a ReminderType.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class EquipmentType {

    @DatabaseField(generatedId = true) private Long id;
    /**
     * Saving creates the linked reminder type row if missing; no accessor exposes it here.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true) private ReminderType reminderType;
    @DatabaseField private String equipmentType;

    public Long getId() {return id;}
    public String getEquipmentType() {return equipmentType;}
    public void setId(Long id) {this.id = id;}
    public void setEquipmentType(String lang) {this.equipmentType = lang;}

}
