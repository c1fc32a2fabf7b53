/*
 * Captures a one-time snapshot of the device's network interfaces during construction and records
 * it twice, as a Tree for asTree and as a JSONObject for toJson. The constructor injects members
 * and then runs the wifi, bluetooth and active-interface steps in that order. Each step checks a
 * manifest permission first and skips its data when the permission is absent. In QA mode the wifi
 * and bluetooth entries carry the full sub-condition tree and JSON. In any other mode they are
 * just true. The active network type goes at the JSON top level, and the interfaces object holds
 * wifi and bluetooth.
 */
package com.norvavo.android.conditions;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvavo.android.Applause;
import com.norvavo.android.common.Tree;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.protocol.JsonModel;
import com.norvavo.android.protocol.JsonUtils;

import ext.com.google.inject.Inject;

import org.json.JSONObject;

/**
 * This condition contains all information related to networking (currently Wifi and bluetooth)
 */
public class NetworkingCondition extends Condition implements JsonModel {

  private static final String TAG = NetworkingCondition.class.getSimpleName();
  JSONObject jsonObject;
  JSONObject interfacesJson = new JSONObject();
  private Tree resultTree = new Tree();
  @Inject Configuration configuration;
  @Inject ManifestProvider manifestProvider;
  private ConnectivityManager connectivityManager;

  public NetworkingCondition(final Context context) {
    super(context);
    // The object must exist before fetching, because fetchActiveInterface writes directly into it.
    this.jsonObject = new JSONObject(); // lets clear it on construction;
    // Injection has to happen before fetching, since every fetch step reads manifestProvider or
    // configuration.
    AppInjector.injectMembers(this);
    this.connectivityManager = AppInjector.getInstance(ConnectivityManager.class);
    fetchNetworkingConditionInfo();
    // Added after fetching finishes, so interfacesJson already holds whatever wifi and bluetooth
    // entries were granted.
    JsonUtils.safePut(this.jsonObject, "interfaces", this.interfacesJson);
  }

  @Override
  public Tree asTree() {
    return resultTree;
  }

  void fetchNetworkingConditionInfo() {
    fetchWifiInterfaceInfo();

    fetchBluetoothInterfaceInfo();

    fetchActiveInterface();
  }

  void fetchWifiInterfaceInfo() {
    if (this.manifestProvider.hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
      if (this.configuration.mode == Applause.Mode.QA) {
        WifiNetworkingCondition wnc = AppInjector.getInstance(WifiNetworkingCondition.class);
        resultTree.attachTree("interfaces/wifi", wnc.asTree());
        JsonUtils.safePut(this.interfacesJson, "wifi", wnc.toJson());
      } else {
        resultTree.setValue("interfaces/wifi", true);
        JsonUtils.safePut(this.interfacesJson, "wifi", true);
      }
    } else {
      LibLog.w(TAG, "Permission denied for reading network state (ACCESS_WIFI_STATE)");
    }
  }

  void fetchBluetoothInterfaceInfo() {
    // Bluetooth is recorded only when the permission is declared and the injector supplies a
    // non-null adapter. The same warning is logged when either condition fails.
    if (this.manifestProvider.hasPermission(Manifest.permission.BLUETOOTH)
      && AppInjector.getInstance(BluetoothAdapter.class) != null) {
      // then there is bluetooth and we have the permission to use it
      BluetoothNetworkingCondition bnc =
        AppInjector.getInstance(BluetoothNetworkingCondition.class);
      // acquire runs before the mode check, so it happens even when only true is recorded.
      bnc.acquire();
      if (this.configuration.mode == Applause.Mode.QA) {
        resultTree.attachTree("interfaces/bluetooth", bnc.asTree());
        JsonUtils.safePut(this.interfacesJson, "bluetooth", bnc.toJson());
      } else {
        resultTree.setValue("interfaces/bluetooth", true);
        JsonUtils.safePut(this.interfacesJson, "bluetooth", true);
      }
    } else {
      LibLog.w(TAG, "Permission denied for reading Bluetooth (BLUETOOTH)");
    }
  }

  void fetchActiveInterface() {
    if (this.manifestProvider.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
      // getActiveNetworkInfo returns null when no network is active, and then no active-interface
      // key is written. A type name of WIFI is stored as wifi.
      NetworkInfo netInfo = this.connectivityManager.getActiveNetworkInfo();
      if (netInfo != null) {
        this.resultTree.setValue("active-interface", netInfo.getTypeName().toLowerCase());
        JsonUtils.safePut(this.jsonObject, "active-interface", netInfo.getTypeName().toLowerCase());
      }
    }
  }

  /**
   * Returns the instance field itself, so callers share the object built at construction.
   */
  @Override public JSONObject toJson() {
    return this.jsonObject;
  }
}
