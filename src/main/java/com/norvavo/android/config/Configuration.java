/*
 * Holds SDK settings as public fields with defaults, built either through a constructor or through
 * the nested Builder. Only the six-argument constructor and Builder.build create and apply an
 * ApplicationKey. The no-argument and one-argument constructors leave applicationKey unset, and
 * isValid depends on it. Builder setters all mutate one Configuration instance. build attaches the
 * key last, so the key sees every value set before it.
 */
package com.norvavo.android.config;

import android.content.Context;
import android.text.TextUtils;

import com.norvavo.android.Applause;
import com.norvavo.android.config.key.ApplicationKey;

/**
 * Configuration object
 */
public class Configuration {
  public boolean withUTest = true;
  /**
   * Kept when no key is supplied, including when the one-argument constructor receives null or an
   * empty string.
   */
  public String apiKey = "BAD_API_KEY";
  public Applause.Mode mode = Applause.Mode.QA;
  public boolean reportOnShakeEnabled = true;
  public String defaultUser = null;
  public String serverURL = "https://sdk.norvavo.com";
  public boolean betaEnabled = false;
  public ApplicationKey applicationKey;

  public Configuration() {
  }

  /**
   * Null or empty input keeps the default key. applicationKey stays unassigned on this path.
   */
  public Configuration(final String apiKey) {
    if (!TextUtils.isEmpty(apiKey)) {
      this.apiKey = apiKey;
    }
  }

  public Configuration(final boolean withUTest,
                       final String apiKey,
                       final Applause.Mode mode,
                       final boolean shakeEnabled,
                       final String defaultUser,
                       final String serverURL) {

    this.withUTest = withUTest;
    this.apiKey = apiKey;
    this.mode = mode;
    this.reportOnShakeEnabled = shakeEnabled;
    this.defaultUser = defaultUser;
    this.serverURL = serverURL;
    // The key is created only after every field is assigned, because newInstance receives the
    // whole configuration. Unlike the one-argument constructor, a null or empty apiKey is stored
    // as given.
    this.applicationKey = ApplicationKey.newInstance(this);
    this.applicationKey.apply();
  }

  public String getDefaultUser() {
    return this.defaultUser;
  }

  /**
   * Checks if configuration is valid.
   * @return true if configuration is valid
   */
  public boolean isValid() {
    // Delegates entirely to applicationKey, which is assigned only by the six-argument constructor
    // and by Builder.build.
    return this.applicationKey.isValid();
  }

  public static class Builder implements IBuilder {
    Context context;
    Configuration conf;

    public Builder(final Context context) {
      this.context = context;
      this.conf = new Configuration();
    }

    public Configuration build() {
      // Each call replaces the key on the same shared instance, so setters used after build also
      // change configurations already returned.
      this.conf.applicationKey = ApplicationKey.newInstance(this.conf);
      this.conf.applicationKey.apply();

      return this.conf;
    }

    public IBuilder withUTestEnabled(final boolean withUTest) {
      this.conf.withUTest = withUTest;
      return this;
    }

    public IBuilder withAPIKey(final String apiKey) {
      this.conf.apiKey = apiKey;
      return this;
    }

    public IBuilder withAPIKey(final int apiKeyResourceID) {
      // Resolving a string resource is the only reason the builder keeps a Context.
      final String key = context.getString(apiKeyResourceID);
      this.conf.apiKey = key;
      return this;
    }

    public IBuilder withMode(final Applause.Mode mode) {
      this.conf.mode = mode;
      return this;
    }

    public IBuilder withReportOnShakeEnabled(final boolean shakeEnabled) {
      this.conf.reportOnShakeEnabled = shakeEnabled;
      return this;
    }

    public IBuilder withDefaultUser(final String defaultUser) {
      this.conf.defaultUser = defaultUser;
      return this;
    }

    public IBuilder withServerURL(final String serverURL) {
      this.conf.serverURL = serverURL;
      return this;
    }
  }
}
