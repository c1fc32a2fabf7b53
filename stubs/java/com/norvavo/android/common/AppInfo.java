/*
 * Stand-in for the norvavo bug-report SDK's AppInfo: facts about the app under test, read from the
 * package manager.
 */
package com.norvavo.android.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvavo.android.protocol.model.Version;

/**
 * Package name and version of the app.
 */
public class AppInfo {

    private final Context context;

    public AppInfo(Context context) {
        this.context = context;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    /**
     * @return the version name and code from the manifest ("" and 0 when they cannot be read).
     */
    @SuppressWarnings("deprecation")
    public Version getVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Version(info.versionName != null ? info.versionName : "", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new Version("", 0);
        }
    }
}
