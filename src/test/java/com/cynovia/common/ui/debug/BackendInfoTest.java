package com.cynovia.common.ui.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cynovia.sitibv.lubematch.R;
import com.telnono.lubesphoenix.AppTest;
import com.telnono.lubesphoenix.ui.home.LubricantsHomeActivity;
import com.telnono.lubesphoenix.ui.wheretobuy.WhereToBuyActivity;
import com.urbanairship.push.PushManager;

import org.junit.Test;

/**
 * The backend info screen. The production build hides home's version label, so a tester
 * reaches it by searching "debug debug" in the store locator.
 */
public class BackendInfoTest extends AppTest {

    /**
     * The screen lists the app version, the CMS host, the production push key and the device's
     * push id, and the production analytics id of the running environment.
     */
    @Test
    public void searchingDebugDebugListsTheBackendsOfTheRunningEnvironment() {
        LubricantsHomeActivity home = walkToHome("de-DE", 0);
        clickItem(home, R.id.leftPanelMenu, 2);
        WhereToBuyActivity stores = next(WhereToBuyActivity.class);
        ((EditText) stores.findViewById(R.id.searchinputField)).setText("debug debug");
        assertTrue(stores.isFinishing());
        BackendInfoActivity info = next(BackendInfoActivity.class);

        ExpandableListAdapter list = ((ExpandableListView) info.findViewById(R.id.faq_listview)).getExpandableListAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getGroupCount(); i++) {
            shown.append(((DebugInfo) list.getGroup(i)).getTitle()).append(": ").append(list.getChild(i, 0)).append('\n');
        }
        String text = shown.toString();
        assertTrue(text, text.startsWith("App: 2.0.3 (2044) prod\nCMS: Market: Deutschland - Deutsch (de-DE)\n\nHost: https://cms.example\n\n"));
        String apid = PushManager.shared().getAPID();
        assertNotNull(apid);
        assertTrue(text, text.contains("\nUrban Airship: AppKey:UA_PRODUCTION_APP_KEY\n\nAPID: " + apid + "\n"));
        assertTrue(text, text.contains("\nGoogle Analytics: ID: GA_TRACKING_ID_MIGARAGE_PROD\n\n"));
        assertEquals("[Debug Info]", texts(info.findViewById(R.id.screen_title)));
    }
}
