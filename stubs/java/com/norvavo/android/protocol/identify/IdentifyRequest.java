/*
 * Stand-in for the norvavo bug-report SDK's IdentifyRequest: tells the report server which app
 * (by its API key), which version and which device a session is for.
 */
package com.norvavo.android.protocol.identify;

import android.os.Build;

import com.norvavo.android.Applause;
import com.norvavo.android.config.key.ApplicationKey;
import com.norvavo.android.protocol.JsonUtils;
import com.norvavo.android.protocol.Request;
import com.norvavo.android.protocol.model.Version;

import org.json.JSONObject;

/**
 * Body of device/identify.
 */
public class IdentifyRequest implements Request {

    private final ApplicationKey applicationKey;
    private final String packageName;
    private final Version version;
    private final Applause.Mode mode;

    public IdentifyRequest(ApplicationKey applicationKey, String packageName, Version version, Applause.Mode mode) {
        this.applicationKey = applicationKey;
        this.packageName = packageName;
        this.version = version;
        this.mode = mode;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "api_key", applicationKey.getKey());
        JsonUtils.safePut(json, "package", packageName);
        JsonUtils.safePut(json, "version", version.toJson());
        JsonUtils.safePut(json, "mode", mode.name());
        JSONObject device = new JSONObject();
        JsonUtils.safePut(device, "manufacturer", Build.MANUFACTURER);
        JsonUtils.safePut(device, "model", Build.MODEL);
        JsonUtils.safePut(device, "os_version", Build.VERSION.RELEASE);
        JsonUtils.safePut(device, "sdk_int", Build.VERSION.SDK_INT);
        JsonUtils.safePut(json, "device", device);
        return json.toString();
    }
}
