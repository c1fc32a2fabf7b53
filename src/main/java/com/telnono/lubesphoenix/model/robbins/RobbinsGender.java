/*
 * Gender lookup entry read from the JSON keys Id and Description. ORMLite stores it with Id as a
 * supplied, not generated, primary key. There are no setters, so only Gson or ORMLite fill it.
 */
package com.telnono.lubesphoenix.model.robbins;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class RobbinsGender {

    @SerializedName("Id")
    @DatabaseField(id = true)
    private Integer id;

    @SerializedName("Description")
    @DatabaseField()
    private String description;


    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

}
