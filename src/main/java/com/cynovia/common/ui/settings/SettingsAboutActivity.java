package com.cynovia.common.ui.settings;

import android.os.Bundle;

import com.telnono.mgcommon.customview.MGTextView;
import com.cynovia.common.ResourceIds;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.StringUtils;

/**
 * Display a "About" page in the application.
 */
public class SettingsAboutActivity extends BaseActionBarActivity {

    /**
     * The text with usage details.
     */
    protected MGTextView contentView;

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        super.handleCreate(savedInstanceState);
        contentView = (MGTextView) findViewById(ResourceIds.ViewIds.about_content_view);
        // titleView is an inherited field and is used only after super.handleCreate has run.
        titleView.setText(com.cynovia.common.T.settingsAbout.titleAbout);
        contentView.setText(getAboutText());
    }

    @Override
    protected int getLayoutResId() {
        return ResourceIds.LayoutIds.activity_about;
    }

    /**
     * Compute the text to display in the about section.
     *
     * @return the about text.
     */
    protected CharSequence getAboutText() {
        // Subclasses can override this. The default fills the app version name into the textAbout
        // template.
        return StringUtils.formatMessage(com.cynovia.common.T.settingsAbout.textAbout, DeviceInfo.getVersionName());
    }
}
