/*
 * Stand-in for the norvavo bug-report SDK's IssueMessage: one problem report as sent to the report
 * server: an id (the key under which the server gives the upload URLs of its screenshots), the
 * description, the number of screenshots and the device conditions when it was written.
 */
package com.norvavo.android.messages;

import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A problem report.
 */
public class IssueMessage implements JsonModel {

    public static final String TYPE_PROBLEM = "problem";

    private final String identifier = UUID.randomUUID().toString();
    private final long timestamp = System.currentTimeMillis();
    private final String type;
    private final String description;
    private final List<String> screenshotPaths;
    private final JSONObject conditions;

    public IssueMessage(String type, String description, List<String> screenshotPaths, JSONObject conditions) {
        this.type = type;
        this.description = description;
        this.screenshotPaths = new ArrayList<String>(screenshotPaths);
        this.conditions = conditions;
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<String> getScreenshotPaths() {
        return Collections.unmodifiableList(screenshotPaths);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "type", type);
        JsonUtils.safePut(json, "id", identifier);
        JsonUtils.safePut(json, "timestamp", timestamp);
        JsonUtils.safePut(json, "description", description);
        JsonUtils.safePut(json, "screenshots", screenshotPaths.size());
        JsonUtils.safePut(json, "conditions", conditions);
        return json;
    }
}
