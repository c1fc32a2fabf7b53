/*
 * Stand-in for the norvavo bug-report SDK's Version: the app version a report is made with.
 */
package com.norvavo.android.protocol.model;

import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Version name and number of the app.
 */
public class Version implements JsonModel {

    private final String name;
    private final int number;

    public Version(String name, int number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "name", name);
        JsonUtils.safePut(json, "number", number);
        return json;
    }
}
