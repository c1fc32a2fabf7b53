package com.cynovia.common.util;

import com.cynovia.common.AppConfigLoader;

/**
 * App version helpers.
 */
public class VersionUtils {

    /**
     * Compares dotted version numbers part by part as numbers, so "2.10" is newer than "2.9". A
     * missing part counts as 0 ("2.0" equals "2") and the digits at the start of a part are used
     * ("3.1-beta" reads as 3.1).
     *
     * @return -1 when the first version is older, 0 when both are the same (or one is null), 1
     * when it is newer.
     */
    public static int compareVersions(String version, String otherVersion) {
        if (version == null || otherVersion == null) {
            return 0;
        }
        String[] parts = version.trim().split("\\.");
        String[] otherParts = otherVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int part = i < parts.length ? leadingNumber(parts[i]) : 0;
            int otherPart = i < otherParts.length ? leadingNumber(otherParts[i]) : 0;
            if (part != otherPart) {
                return part < otherPart ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * @return e.g. "2.0.3 (2044) prod": version name, version code and environment.
     */
    public static String getVersionInfo() {
        return DeviceInfo.getVersionName() + " (" + DeviceInfo.getVersionCode() + ") " + AppConfigLoader.environment;
    }

    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
