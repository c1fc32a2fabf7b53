/*
 * Stand-in for the norvavo bug-report SDK's ManifestProvider: what the app's manifest asks for.
 */
package com.norvavo.android.conditions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's manifest.
 */
public class ManifestProvider {

    private final Context context;

    public ManifestProvider(Context context) {
        this.context = context;
    }

    /**
     * @return true when the manifest asks for the permission.
     */
    public boolean hasPermission(String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (permission.equals(requested)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }
}
