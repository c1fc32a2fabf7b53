/*
 * A stored text: parentKey and key together name it and value holds it. All three are settable, so
 * a row can be filled one field at a time.
 */
package com.cynovia.common.model.global;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored translation: the category (parent key), the text key within it and the text.
 */
@DatabaseTable
public class TranslationRow {

    /**
     * The primary key is a generated row id; parentKey and key are ordinary columns.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private String parentKey;

    @DatabaseField
    private String key;

    @DatabaseField
    private String value;

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
