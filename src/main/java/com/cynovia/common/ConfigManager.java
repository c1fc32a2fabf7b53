/*
 * Keeps the process-wide configuration as static state: the current market, the global config, the
 * feature list built from that config, and the FAQ objects copied out of it. setMarket and
 * setConfig are the only writers shown, and each refreshes crash reporting. setMarket also changes
 * the default Locale and the push tags, while setConfig resets translations and badge icons.
 * isNotConfigured stays true until both a market and a config that has a local config are set, so
 * the two setters may be called in either order.
 */
package com.cynovia.common;

import com.telnono.mgcommon.util.MGLog;
import com.cynovia.common.model.global.AboutFaq;
import com.cynovia.common.model.global.Content;
import com.cynovia.common.model.global.Faq;
import com.cynovia.common.model.global.Feature;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.GlobalConfig;
import com.cynovia.common.model.global.HelpFaq;
import com.cynovia.common.model.global.LocalConfig;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.model.market.Market;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.service.urbanairship.UrbanAirshipUtil;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.TranslationLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConfigManager {

    public static Market market;
    /**
     * faq, aboutFaq and helpFaq are copied in by setConfig. setConfig(null) returns before these
     * assignments, so they keep the previous config's values.
     */
    public static Faq faq;
    public static AboutFaq aboutFaq;
    public static HelpFaq helpFaq;
    public static RobbinsAnonymousUser robbinsAnonymousUser;
    private static GlobalConfig globalConfig;



    //features enabled by the current config
    //it can be empty
    private static List<FeatureEnum> featureEnums = new ArrayList<>();

    public static GlobalConfig getGlobalConfig()
    {
        return globalConfig;
    }

    /**
     * The check compares references. Passing the same Market object again does nothing, while an
     * equal but distinct object runs every side effect again. A null market is stored and still
     * refreshes crash reporting and tags, but it leaves the default Locale unchanged.
     */
    public static void setMarket(Market market)
    {
        if (ConfigManager.market != market)
        {
            log("setMarket " + market);
            ConfigManager.market = market;
            CrashReporting.getInstance().refresh();

            if (market != null) {
                Locale.setDefault(market.getLocale());
            }

            UrbanAirshipUtil.updateTags();
        }
    }

    /**
     * Dereferences AppConfigLoader.environment, which starts as DEV and is replaced only through
     * Environment.fromString. Messages are dropped unless that environment reports debug logging.
     */
    protected static void log(String msg)
    {
        if (AppConfigLoader.environment.isDebugLogging())
        {
            MGLog.d("Config", msg);
        }
    }

    /**
     * Membership test on the list rebuilt by setConfig. It returns false for every feature before
     * the first setConfig call and after setConfig(null).
     */
    public static boolean isFeatureEnabled(FeatureEnum feature)
    {
        return featureEnums.contains(feature);
    }

    /**
     * Returns the field itself, not a copy. setConfig clears and refills that same list in place,
     * so a caller holding it sees later changes.
     */
    public static List<FeatureEnum> getFeatureEnums()
    {
        return featureEnums;
    }

    /**
     * Order matters here. Crash reporting and translations are refreshed first, and features and
     * badge icons are cleared before the null check. So setConfig(null) leaves no features and
     * initialises translations with null, but it keeps the old FAQ fields. getFeatures() must not
     * return null. Entries whose enum is null, for example a feature the enum cannot represent,
     * are skipped.
     */
    public static void setConfig(GlobalConfig globalConfig)
    {
        log("setConfig " + globalConfig);
        ConfigManager.globalConfig = globalConfig;
        
        CrashReporting.getInstance().refresh();

        TranslationLoader.init(globalConfig == null ? null : globalConfig.getTranslations());

        featureEnums.clear();
        BadgeIcon.clearAll();
        
        if(globalConfig == null) return;
        
        for (Feature feature : globalConfig.getFeatures())
        {
            if (feature.getFeature() != null)
            {
                featureEnums.add(feature.getFeature());
            }
        }

        faq = globalConfig.getFaq();
        aboutFaq = globalConfig.getAbout();
        helpFaq = globalConfig.getHelp();

        Content content = globalConfig.getContent();

        // Builds the spanned text for each legal document that is present and skips the ones that
        // are absent. A missing content block leaves all four untouched.
        if(content != null){

            if(content.getPrivacyPolicy() != null){
                content.getPrivacyPolicy().setSpannedText();
            }

            if(content.getTermsAndConditions() != null){
                content.getTermsAndConditions().setSpannedText();
            }

            if(content.getPersonalisedOffersTerms() != null){
                content.getPersonalisedOffersTerms().setSpannedText();
            }

            if(content.getGeneralOffersTerms() != null){
                content.getGeneralOffersTerms().setSpannedText();
            }
        }


    }
    
    /**
     * All three parts are needed. A missing config or local config reads as "not opt-out" instead
     * of throwing.
     */
    public static boolean isOptOutMarket()
    {
    	return globalConfig != null && getLocalConfig() != null && getLocalConfig().isOptOutMarket();
    }
    
    public static LocalConfig getLocalConfig()
    {
        return globalConfig != null ? globalConfig.getConfig() : null;
    }

    /**
     * Reads the market field directly, so a market set to null through setMarket counts as not
     * configured.
     */
    public static boolean isNotConfigured()  {
        return market == null || getLocalConfig() == null;
    }
}
