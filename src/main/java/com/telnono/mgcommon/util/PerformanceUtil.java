/*
 * Reads heap figures from the JVM Runtime and formats them as text: either used megabytes alone,
 * or the used share of the maximum heap followed by used and maximum megabytes.
 */
package com.telnono.mgcommon.util;

public class PerformanceUtil {

    public static void log(String s) {
    }

    public static String getUsedJavaMemorySize() {
        long sizeKB = 0;
        try {
            Runtime info = Runtime.getRuntime();

            long freeSize = info.freeMemory();
            long totalSize = info.totalMemory();
            // Used heap is total minus free, truncated to whole kilobytes.
            sizeKB = (totalSize - freeSize) / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format("%.2f", ((sizeKB / 1024f)));
    }

    public static String getMemoryUsage() {
        String memoryUsage;
        try {
            Runtime info = Runtime.getRuntime();

            long freeSize = info.freeMemory();
            long totalSize = info.totalMemory();

            long maxSize = info.maxMemory();
            long sizeKB = (totalSize - freeSize) / 1024;
            long svegioSizeKB = maxSize / 1024;
            // The percent is taken in bytes with 100 multiplied first, so integer division does
            // not drop to 0; for example, 50 MB used of a 200 MB max gives "25% ( 50.00 mb /
            // 200.00 mb )".
            memoryUsage = String.format("%d%% ( %.2f mb / %.2f mb )", 100 * (totalSize - freeSize) / maxSize, (sizeKB / 1024f), (svegioSizeKB / 1024f));
        } catch (Exception e) {
            e.printStackTrace();
            memoryUsage = "Unknown";
        }
        return memoryUsage;
    }
}
