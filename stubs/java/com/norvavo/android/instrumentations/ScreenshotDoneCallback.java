/*
 * Stand-in for the norvavo bug-report SDK's ScreenshotDoneCallback.
 */
package com.norvavo.android.instrumentations;

/**
 * Told when a screenshot has been added to the report. May be called off the main thread.
 */
public interface ScreenshotDoneCallback {

    void refresh(String filePath);
}
