/*
 * Stand-in for the norvavo bug-report SDK's ActivityWrapper: finds which activity of the app's
 * manifest serves as the problem report screen (ProblemActivity or a subclass of it).
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The SDK's screens as the app declares them.
 */
public final class ActivityWrapper {

    private ActivityWrapper() {
    }

    /**
     * @return the first declared activity that is a ProblemActivity; ProblemActivity itself when
     * none is declared (starting it then fails, and the caller tells the manifest lacks it).
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> getProblemActivityClass(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    try {
                        Class<?> type = Class.forName(activity.name, false, context.getClassLoader());
                        if (ProblemActivity.class.isAssignableFrom(type)) {
                            return (Class<? extends Activity>) type;
                        }
                    } catch (ClassNotFoundException e) {
                        // not a class of this app's code
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the default
        }
        return ProblemActivity.class;
    }
}
