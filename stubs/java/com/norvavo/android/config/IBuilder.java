/*
 * Stand-in for the norvavo bug-report SDK's IBuilder: the builder of a Configuration.
 */
package com.norvavo.android.config;

import com.norvavo.android.Applause;

/**
 * Builds a {@link Configuration} step by step.
 */
public interface IBuilder {

    Configuration build();

    IBuilder withUTestEnabled(boolean withUTest);

    IBuilder withAPIKey(String apiKey);

    IBuilder withAPIKey(int apiKeyResourceID);

    IBuilder withMode(Applause.Mode mode);

    IBuilder withReportOnShakeEnabled(boolean shakeEnabled);

    IBuilder withDefaultUser(String defaultUser);

    IBuilder withServerURL(String serverURL);
}
