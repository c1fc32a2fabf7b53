/*
 * Stand-in for the norvavo bug-report SDK's BluetoothNetworkingCondition: the Bluetooth adapter's
 * state when the report is written (read by acquire()).
 */
package com.norvavo.android.conditions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.norvavo.android.common.Tree;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

/**
 * Bluetooth adapter state.
 */
public class BluetoothNetworkingCondition extends Condition implements JsonModel {

    private final Tree tree = new Tree();
    private final JSONObject json = new JSONObject();

    public BluetoothNetworkingCondition(Context context) {
        super(context);
    }

    /**
     * Reads the adapter's state (and its name where the app may read it).
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public void acquire() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        try {
            put("enabled", adapter.isEnabled());
            put("state", adapter.getState());
            put("name", String.valueOf(adapter.getName()));
        } catch (SecurityException e) {
            LibLog.w("BluetoothNetworkingCondition", "Bluetooth details not readable: " + e.getMessage());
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
