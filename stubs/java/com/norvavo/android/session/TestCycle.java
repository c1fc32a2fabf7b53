/*
 * Stand-in for the norvavo bug-report SDK's TestCycle: the test cycle a tester reports under.
 * The default cycle (id -1) means none; reports under it carry no cycle id.
 */
package com.norvavo.android.session;

import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * A test cycle: id and name. Two cycles are equal when their ids are.
 */
public class TestCycle implements JsonModel {

    private static final int DEFAULT_ID = -1;

    private final int id;
    private final String name;

    public TestCycle(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * @return the cycle that stands for "no test cycle".
     */
    public static TestCycle getDefault() {
        return new TestCycle(DEFAULT_ID, "");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "id", id);
        JsonUtils.safePut(json, "name", name);
        return json;
    }

    public static TestCycle fromJson(JSONObject json) {
        return new TestCycle(json.optInt("id", DEFAULT_ID), json.optString("name", ""));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TestCycle && ((TestCycle) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * The name, or "#id" for a cycle without one.
     */
    @Override
    public String toString() {
        return name == null || name.length() == 0 ? "#" + id : name;
    }
}
