/*
 * Keeps one timestamp string per table, keyed by the table class's canonical name, and compares
 * these timestamps as text.
 */
package com.cynovia.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Getter;
import lombok.Setter;

@DatabaseTable
public class Timestamp {
    @DatabaseField(id = true)
    @Getter @Setter private String table;

    @DatabaseField
    @Getter @Setter private String timestamp;

    public Timestamp(){}

    public Timestamp(Class<?> table, String timestamp) {
        this.table = table.getCanonicalName();
        this.timestamp = timestamp;
    }

    public Boolean higherThan(Timestamp tsToCompare){
        // Compares the strings lexicographically, so "9" counts as higher than "10". Both
        // timestamps must be non-null, or a NullPointerException is thrown.
        return (this.getTimestamp().compareTo(tsToCompare.getTimestamp()) > 0);
    }

    @Override
    public String toString() {
        return "Timestamp [table=" + table + ", timestamp=" + timestamp + "]";
    }
}
