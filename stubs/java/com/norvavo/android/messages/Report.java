/*
 * Stand-in for the norvavo bug-report SDK's Report: the problem report being written, shared by
 * the report screens: its description and up to five screenshots. The screenshot files belong to
 * the report and are deleted with it.
 */
package com.norvavo.android.messages;

import com.norvavo.android.conditions.NetworkingCondition;
import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.instrumentations.ScreenshotDoneCallback;
import com.norvavo.android.protocol.JsonUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The report being written.
 */
public class Report {

    public static final int MAX_SCREENSHOTS = 5;

    public String description = "";
    public final List<ReportItem> reportItems = new CopyOnWriteArrayList<ReportItem>();
    private final List<ScreenshotDoneCallback> callbacks = new CopyOnWriteArrayList<ScreenshotDoneCallback>();

    /**
     * One screenshot of the report. Items are equal when their paths are.
     */
    public static class ReportItem {
        public String screenshotPath;

        @Override
        public boolean equals(Object o) {
            return o instanceof ReportItem && screenshotPath != null
                    && screenshotPath.equals(((ReportItem) o).screenshotPath);
        }

        @Override
        public int hashCode() {
            return screenshotPath != null ? screenshotPath.hashCode() : 0;
        }
    }

    public void register(ScreenshotDoneCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(ScreenshotDoneCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Adds the screenshot and tells the registered screens. A sixth one is dropped (and deleted).
     */
    public void addScreenshot(String path) {
        if (reportItems.size() >= MAX_SCREENSHOTS) {
            new File(path).delete();
            return;
        }
        ReportItem item = new ReportItem();
        item.screenshotPath = path;
        reportItems.add(item);
        for (ScreenshotDoneCallback callback : callbacks) {
            callback.refresh(path);
        }
    }

    /**
     * Removes the screenshot with the item's path and deletes its file.
     */
    public void remove(ReportItem item) {
        if (reportItems.remove(item) && item.screenshotPath != null) {
            new File(item.screenshotPath).delete();
        }
    }

    /**
     * Empties the report: no description, no screenshots (their files are deleted).
     */
    public void clear() {
        description = "";
        for (ReportItem item : reportItems) {
            if (item.screenshotPath != null) {
                new File(item.screenshotPath).delete();
            }
        }
        reportItems.clear();
    }

    /**
     * @return the report as a problem message, with the device's networking conditions now.
     */
    public IssueMessage getIssueMessageForProblem() {
        List<String> paths = new ArrayList<String>();
        for (ReportItem item : reportItems) {
            paths.add(item.screenshotPath);
        }
        JSONObject conditions = new JSONObject();
        JsonUtils.safePut(conditions, "networking", AppInjector.getInstance(NetworkingCondition.class).toJson());
        return new IssueMessage(IssueMessage.TYPE_PROBLEM, description, paths, conditions);
    }
}
