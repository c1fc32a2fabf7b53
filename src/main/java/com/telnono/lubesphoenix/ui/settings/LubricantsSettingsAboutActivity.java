/*
 * About screen whose text is the localized about message with the app's version name substituted
 * in, rendered from HTML into styled text.
 */
package com.telnono.lubesphoenix.ui.settings;

import android.text.Html;

import com.cynovia.common.T;
import com.cynovia.common.ui.settings.SettingsAboutActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.StringUtils;

public class LubricantsSettingsAboutActivity extends SettingsAboutActivity {

    @Override
    protected CharSequence getAboutText() {
        return Html.fromHtml(StringUtils.formatMessage(T.settingsAbout.textAbout, DeviceInfo.getVersionName()));
    }
}
