/*
 * Shows a debug screen of runtime and backend settings as an expandable list, one group per
 * section, reusing the FAQ layout and its row ids. handleCreate builds every section once through
 * small builder methods, and hands the resulting DebugInfo objects to DebugInfoAdapter. The
 * builders read static configuration, the database helper, memory usage, analytics logs and the
 * push manager. The secondary header button becomes a self-destruct button whose click throws an
 * exception on purpose, crashing the app on demand.
 */
package com.cynovia.common.ui.debug;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.telnono.mgcommon.util.PerformanceUtil;
import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.ResourceIds.AppResourceIds;
import com.cynovia.common.ResourceIds.DrawableIds;
import com.cynovia.common.ResourceIds.LayoutIds;
import com.cynovia.common.database.CommonDatabaseHelper;
import com.cynovia.common.service.cms.CmsWebService;
import com.cynovia.common.service.urbanairship.UrbanAirshipConfig;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.VersionUtils;
import com.cynovia.common.util.googleanalitics.GADebugLog;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class displays backend information
 */
public class BackendInfoActivity extends BaseActionBarActivity implements View.OnClickListener
{

    /**
     * Adapter over the sections built once in handleCreate; it is never rebuilt afterwards, so the
     * values shown are those read when the screen was created.
     */
    private DebugInfoAdapter infoAdapter;
    protected ExpandableListView infoList;
    protected ImageView selfDestructButton;

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);

        // The screen borrows the FAQ layout returned by getLayoutResId, so the list and
        // secondary-button ids must exist in that layout; the button is made visible and given the
        // self-destruct icon.
        infoList = (ExpandableListView) findViewById(AppResourceIds.faq_listview);
        selfDestructButton = (ImageView) findViewById(AppResourceIds.secondaryButton);
        selfDestructButton.setVisibility(View.VISIBLE);
        selfDestructButton.setImageResource(DrawableIds.self_destruct);

        // titleView is inherited from the base activity, which is why super.handleCreate runs
        // first.
        titleView.setText("Debug Info");

        infoAdapter = new DebugInfoAdapter(buildInfoList(), this);
        infoList.setAdapter(infoAdapter);

        selfDestructButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the secondary button reaches forceCrash; clicks from any other view given this
        // listener are ignored.
        if(v.getId() == AppResourceIds.secondaryButton) {
            forceCrash();
        }
    }

    /**
     * Throws an unchecked exception that nothing here catches, so it propagates out of onClick and
     * ends the app, giving a deliberate crash.
     */
    public void forceCrash(){
        throw new RuntimeException("This crash is on purpose");
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activity_faq;

    }

    /**
     * List order is the order of groups on screen: App, CMS, Memory, Database, Urban Airship,
     * Robbins, Google Analytics.
     */
    private List<DebugInfo> buildInfoList() {
        List<DebugInfo> list = new ArrayList<DebugInfo>();
        list.add(appInfo());
        list.add(cmsInfo());
        list.add(memoryInfo());
        list.add(databaseInfo());
        list.add(urbanAirshipInfo());
        list.add(robbinsInfo());
        list.add(analyticsInfo());
        return list;
    }

    private DebugInfo databaseInfo() {
        DebugInfo info = new DebugInfo();
        info.setTitle("Database");
        info.addItem(CommonDatabaseHelper.getInstance().getDebugSize());
        return info;
    }

    private DebugInfo appInfo() {
        DebugInfo info = new DebugInfo();
        info.setTitle("App");
        info.addItem(VersionUtils.getVersionInfo());
        return info;
    }

    private DebugInfo memoryInfo() {
        DebugInfo info = new DebugInfo();
        info.setTitle("Memory");
        info.addItem(PerformanceUtil.getMemoryUsage());
        return info;
    }

    private DebugInfo analyticsInfo(){
        DebugInfo info = new DebugInfo();
        info.setTitle("Google Analytics");
        info.addItem("ID: " + AppConfigLoader.environment.getGoogleAnalyticsTrackingId());
        info.addItem("Events: " + GADebugLog.getEvents());
        info.addItem("Screens: " + GADebugLog.getScreens());
        return info;
    }

    private DebugInfo robbinsInfo() {
        DebugInfo info = new DebugInfo();
        info.setTitle("Robbins");
        // Shows "None" when no anonymous Robbins user is loaded, rather than calling
        // toPrettyString on null.
        info.addItem(ConfigManager.robbinsAnonymousUser != null ? ConfigManager.robbinsAnonymousUser.toPrettyString() : "None");
        return info;
    }

    private DebugInfo cmsInfo() {
        DebugInfo info = new DebugInfo();
        info.setTitle("CMS");
        // The market line is omitted when no market is set; host and enabled features are listed
        // in every case.
        if(ConfigManager.market != null) {
            info.addItem("Market: " + ConfigManager.market.getDisplayLabel() + " (" + ConfigManager.market.getIsoCode() + ")");
        }
        info.addItem("Host: " + CmsWebService.getHost());
        info.addItem("Enabled Features: " + ConfigManager.getFeatureEnums());
        return info;
    }

    private DebugInfo urbanAirshipInfo() {
        DebugInfo info = new DebugInfo();
        info.setTitle("Urban Airship");
        info.addItem("AppKey:" + UrbanAirshipConfig.getConfig().getAppKey());
        info.addItem("APID: "+ PushManager.shared().getAPID());
        return info;
    }
}
