/*
 * Flag types, each with the string the server data uses for it, plus a way to build a flag's
 * version string from the current market and the global content's document versions.
 * PERSONALISED_OFFERS and BANNER_OFFERS share one value, so looking up that string returns only
 * the first of them.
 */
package com.cynovia.common.model.robbins;

import com.cynovia.common.ConfigManager;
import com.cynovia.common.model.global.Content;

/**
 * enum for Robbins flag types
 */
public enum RobbinsFlagEnum {
    TERMS_AND_CONDITIONS("TermsAndConditions"),
    PRIVACY_POLICY("PrivacyPolicy"),
    GENERAL_OFFERS("GeneralOffersMarketResearch"),
    PERSONALISED_OFFERS("PersonalisedOffers"),
    BANNER_OFFERS("PersonalisedOffers");


    private String value;

    private RobbinsFlagEnum(String value) {
        this.value = value;
    }

    /**
     * Getting the value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Getting and enumeration from a string value
     * @param value The string value
     * @return The enumeration
     */
    public static RobbinsFlagEnum fromString(String value) {
        // Returns the first match in declaration order, so PersonalisedOffers maps to
        // PERSONALISED_OFFERS, and null or an unknown string gives null.
        for(RobbinsFlagEnum rfe : RobbinsFlagEnum.values()) {
           if(rfe.value.equals(value)) {
               return rfe;
           }
        }
        return null;
    }

    /**
     * Getting the version of an enumeration flag value
     * @param flag The enumeration type
     * @return The constructed version
     */
    public static String getVersion(RobbinsFlagEnum flag) {
        // Stays empty when the market, the global config or its content is missing.
        String flagVersion = "";
        if(ConfigManager.market != null && ConfigManager.getGlobalConfig() != null && ConfigManager.getGlobalConfig().getContent() != null) {
            Content content = ConfigManager.getGlobalConfig().getContent();
            String versionNb = getBackendFlagVersion(flag, content);
            // For example, PRIVACY_POLICY with market ISO code GB and document version 3 gives
            // PrivacyPolicyGB3, while BANNER_OFFERS gives just PersonalisedOffers.
            if(flag.equals(RobbinsFlagEnum.BANNER_OFFERS)) {
                flagVersion = flag.getValue();
            } else {
                flagVersion = flag.getValue() + ConfigManager.market.getIsoCode() + versionNb;
            }
        }
        return flagVersion;
    }

    private static String getBackendFlagVersion(RobbinsFlagEnum flag, Content content) {
        // Defaults to 0 when the matching document is absent. BANNER_OFFERS has no case here, and
        // getVersion ignores its number anyway.
        String versionNb = "0";
        switch (flag) {
            case TERMS_AND_CONDITIONS:
                if(content.getTermsAndConditions() != null) {
                    versionNb = content.getTermsAndConditions().getVersion();
                }
                break;
            case PRIVACY_POLICY:
                if(content.getPrivacyPolicy() != null) {
                    versionNb = content.getPrivacyPolicy().getVersion();
                }
                break;
            case GENERAL_OFFERS:
                if(content.getGeneralOffersTerms() != null) {
                    versionNb = content.getGeneralOffersTerms().getVersion();
                }
                break;
            case PERSONALISED_OFFERS:
                if(content.getPersonalisedOffersTerms() != null) {
                    versionNb = content.getPersonalisedOffersTerms().getVersion();
                }
                break;
        }
        return versionNb;
    }

}
