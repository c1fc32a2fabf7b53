/*
 * Stand-in for the norvavo bug-report SDK's ScreenshotsAdapter: thumbnails of the report's
 * screenshots; tapping one asks (DeleteScreenshotDialog) whether to remove it.
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvavo.android.inject.AppInjector;
import com.norvavo.android.messages.Report;
import com.norvavo.android.ui.util.SmallBitmapCache;

/**
 * The screenshots of a report.
 */
public class ScreenshotsAdapter extends BaseAdapter {

    /**
     * Id of the dialog the activity is asked to show; its bundle names the screenshot.
     */
    public static final int DELETE_SCREENSHOT_DIALOG = 1;

    private final Activity activity;
    private final Report report;
    private final SmallBitmapCache bitmapCache;

    public ScreenshotsAdapter(Activity activity, Report report) {
        this.activity = activity;
        this.report = report;
        this.bitmapCache = AppInjector.getInstance(SmallBitmapCache.class);
    }

    @Override
    public int getCount() {
        return report.reportItems.size();
    }

    @Override
    public Report.ReportItem getItem(int position) {
        return report.reportItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (72 * density), (int) (128 * density));
        params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final String path = getItem(position).screenshotPath;
        Bitmap bitmap = bitmapCache.get(path);
        view.setImageBitmap(bitmap);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(ProblemActivity.EXTRA_SCREENSHOT_PATH, path);
                // A shown dialog is kept by the activity; dropping it first makes the dialog for
                // this screenshot anew.
                activity.removeDialog(DELETE_SCREENSHOT_DIALOG);
                activity.showDialog(DELETE_SCREENSHOT_DIALOG, bundle);
            }
        });
        return view;
    }
}
