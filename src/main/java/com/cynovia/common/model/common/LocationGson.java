/*
 * Gson maps the JSON "countryCode" key into this field, which the country getter and setter read
 * and write.
 */
package com.cynovia.common.model.common;

import com.google.gson.annotations.SerializedName;

public class LocationGson {
    @SerializedName("countryCode")
    private String countryCode;

    public String getCountry() {
        return countryCode;
    }

    public void setCountry(String country) {
        this.countryCode = country;
    }
}
