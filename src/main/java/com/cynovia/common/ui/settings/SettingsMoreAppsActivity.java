/*
 * Lists the other apps in the local config that have a non-empty store link, and opens that link
 * when a row is tapped. handleCreate builds the filtered list and hands it to the adapter.
 * onItemClick reads the tapped app back by position, logs its name to analytics, and then checks
 * that the link is a valid URL before opening it.
 */
package com.cynovia.common.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.settings.adapters.MoreAppsAdapter;
import com.cynovia.common.util.googleanalitics.GAEvent;

import java.util.ArrayList;
import java.util.List;

public class SettingsMoreAppsActivity extends BaseActionBarActivity implements AdapterView.OnItemClickListener {
    /**
     * The list view.
     */
    private ListView listView;
    /**
     * The adapter
     */
    private MoreAppsAdapter adapter;

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        LocalConfig mConfig = ConfigManager.getLocalConfig();

        listView = (ListView) findViewById(ResourceIds.ViewIds.moreapps_listview);
        titleView.setText(com.cynovia.common.T.settings.linkMoreApps);
        List<ShellApp> otherApps = new ArrayList<>();
        // A missing list in the config gives an empty screen.
        if (mConfig.getOtherShellApps() != null) {
            for (ShellApp shellApp : mConfig.getOtherShellApps()) {
                // Entries with an empty store link are dropped, so every row has some link text.
                // The text can still fail the URL check on tap.
                if (shellApp.getGooglePlay().length() > 0) {
                    otherApps.add(shellApp);
                }
            }
        }
        adapter = new MoreAppsAdapter(otherApps, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the filtered list given to the adapter, not the raw config list.
        ShellApp app = adapter.getApp(position);
        // The event is sent before the URL check, so taps on invalid links are still counted.
        GAEvent.MoreAppsSettingsClickMoreAppApp.send(app.getName());

        String url = app.getGooglePlay();
        if (URLUtil.isValidUrl(url)) {
            // ACTION_VIEW leaves the system to choose which app handles the link.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), com.cynovia.common.T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected int getLayoutResId() {
        return ResourceIds.LayoutIds.activity_more_apps;
    }
}
