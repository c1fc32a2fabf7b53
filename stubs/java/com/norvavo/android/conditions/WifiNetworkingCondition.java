/*
 * Stand-in for the norvavo bug-report SDK's WifiNetworkingCondition: the Wi-Fi connection when the
 * report is written (needs ACCESS_WIFI_STATE, which NetworkingCondition checks).
 */
package com.norvavo.android.conditions;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.norvavo.android.common.Tree;
import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Wi-Fi state and connection.
 */
public class WifiNetworkingCondition extends Condition implements JsonModel {

    private final Tree tree = new Tree();
    private final JSONObject json = new JSONObject();

    @SuppressWarnings("deprecation")
    public WifiNetworkingCondition(Context context) {
        super(context);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        put("enabled", wifiManager.isWifiEnabled());
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            put("ssid", String.valueOf(info.getSSID()));
            put("bssid", String.valueOf(info.getBSSID()));
            put("rssi", info.getRssi());
            put("link_speed", info.getLinkSpeed());
            int ip = info.getIpAddress();
            put("ip", (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff));
        }
    }

    private void put(String key, Object value) {
        tree.setValue(key, value);
        JsonUtils.safePut(json, key, value);
    }

    @Override
    public Tree asTree() {
        return tree;
    }

    @Override
    public JSONObject toJson() {
        return json;
    }
}
