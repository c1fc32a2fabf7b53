/*
 * Defines the app's build flavors, turns a flavor key back into its constant, and derives
 * behaviour switches from it. Most switches go through getGroup, which sorts the fourteen
 * constants into four groups. Adding a constant without a case there makes getGroup throw, and so
 * does every method built on it. The analytics ID also depends on the app type held in
 * AppConfigLoader.app.
 */
package com.cynovia.common;

import android.annotation.SuppressLint;

import com.telnono.mgcommon.util.MGLog;

public enum Environment {
    DEV("dev"),
    DEV_PROD("devProd"),
    DEV_APPLAUSE_SHELL("devApplauseShell"),

    QA_UAT("qaUat"),
    QA_PROD("qaProd"),

    UAT_APPLAUSE_TESTERS("uatApplausetesters"),
    UAT_APPLAUSE_SHELL("uatApplauseshell"),
    UAT_APPLAUSE_SHELL_LOYALTY_TEST("uatApplauseshellLoyaltytest"),
    UAT("uat"),
    UAT_LOYALTY_TEST("uatLoyaltytest"),
    UAT_LOYALTY_TEST_TRANSLATIONKEYS("uatLoyaltytestTranslationkeys"),
    UAT_LOYALTY_TEST_CRITTERCISM("uatLoyaltytestCrittercism"),
    UAT_ROBBINSV3("uatRobbinsV3"),

    PROD("prod");

    /**
     * Flavor key returned by toString and matched, case-sensitively, by fromString.
     */
    private String flavor;

    Environment(String flavor) {
        this.flavor = flavor;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        return flavor;
    }

    /**
     * Maps "debug" to DEV; otherwise returns the constant whose flavor equals strEnv exactly, so
     * "uatRobbinsV3" gives UAT_ROBBINSV3. An unknown key is logged and yields null, and a null
     * strEnv throws NullPointerException at the first equals.
     */
    public static Environment fromString(String strEnv) {
        MGLog.d("Lukas-Flavor", "looking for env for flavor: " + strEnv);
        if (strEnv.equals("debug")) {
            return Environment.DEV;
        } else {
            for (Environment env : values()) {
                if (env.flavor.equals(strEnv)) {
                    return env;
                }
            }
        }
        MGLog.w("Environment", "fromString(" + strEnv + ") failed");
        return null;
    }
    
    /**
     * Returns false for the eight cases listed below and true for every other constant, so
     * DEV_PROD counts as production loyalty while DEV does not.
     */
    public boolean isProductionLoyalty() {
        switch (this) {
        case DEV:
        case DEV_APPLAUSE_SHELL:
        case QA_UAT:
        case QA_PROD:
        case UAT_LOYALTY_TEST:
        case UAT_APPLAUSE_SHELL_LOYALTY_TEST:
        case UAT_LOYALTY_TEST_TRANSLATIONKEYS:
        case UAT_LOYALTY_TEST_CRITTERCISM:
            return false;
        default:
            return true;
        }
    }

    /**
     * Gives the same answer as getGroup() == EnvironmentGroup.QA, but decides from the constant
     * directly.
     */
    public boolean isQAEnvironment() {
        switch (this) {
        case QA_UAT:
        case QA_PROD:
            return true;
        default:
            return false;
        }
    }

    public boolean isDevEnvironment(){
        return getGroup() == EnvironmentGroup.DEV;
    }

    public boolean isAllowDebugOnScreen() {
        switch (getGroup()) {
            case DEV:
            case QA:
                return true;
            case UAT:
            case PROD:
            default:
                return false;
        }
    }

    /**
     * Uses the same test as isDevEnvironment, so debug logging and the dev check always agree.
     */
    public boolean isDebugLogging() {
        return getGroup() == EnvironmentGroup.DEV;
    }

    /**
     * Every UAT variant collapses to "UAT", so UAT_LOYALTY_TEST gives "UAT". The recursion stops
     * at once because UAT itself takes the name() branch. Other constants keep their enum name, so
     * DEV_PROD stays "DEV_PROD".
     */
    public String getSimpleName() {
        if (getGroup() == EnvironmentGroup.UAT && this != Environment.UAT) {
            return Environment.UAT.getSimpleName();
        } else {
            return name();
        }
    }

    /**
     * The four blocks all test the same field, so at most one of them sets the ID. The result is
     * null for the DEV group, for QA under MOTORIST, and for any app value none of the blocks
     * test.
     */
    public String getGoogleAnalyticsTrackingId() {
        String trackingId = null;
        if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
            switch (getGroup()) {
                case DEV:
                    break;
                case QA:
                    break;
                case UAT:
                    trackingId = "GA_TRACKING_ID_MOTORIST_UAT";
                    break;
                case PROD:
                    trackingId = "GA_TRACKING_ID_MOTORIST_PROD";
            }
        }
        if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_MIGARAGE) {
            switch (getGroup()) {
                case DEV:
                    break;
                case QA:
                    trackingId = "GA_TRACKING_ID_MIGARAGE_QA";
                    break;
                case UAT:
                    trackingId = "GA_TRACKING_ID_MIGARAGE_UAT";
                    break;
                case PROD:
                    trackingId = "GA_TRACKING_ID_MIGARAGE_PROD";
            }
        }
        if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_PENNZOIL) {
            switch (getGroup()) {
                case DEV:
                    break;
                case QA:
                    trackingId = "GA_TRACKING_ID_PENNZOIL_QA";
                    break;
                case UAT:
                    trackingId = "GA_TRACKING_ID_PENNZOIL_UAT";
                    break;
                case PROD:
                    trackingId = "GA_TRACKING_ID_PENNZOIL_PROD";
            }
        }
        if (AppConfigLoader.app == PhoenixApp.LUBRICANTS_QUAKERSTATE) {
            switch (getGroup()) {
                case DEV:
                    break;
                case QA:
                    trackingId = "GA_TRACKING_ID_QUAKERSTATE_QA";
                    break;
                case UAT:
                    trackingId = "GA_TRACKING_ID_QUAKERSTATE_UAT";
                    break;
                case PROD:
                    trackingId = "GA_TRACKING_ID_QUAKERSTATE_PROD";
            }
        }
        return trackingId;
    }

    /**
     * Reads AppConfigLoader.environment rather than this constant, so logging is off only when the
     * configured environment is PROD.
     */
    public boolean isLoggingEnabled() {
        return AppConfigLoader.environment != PROD;
    }

    public enum EnvironmentGroup {
        DEV, QA, UAT, PROD
    }

    public EnvironmentGroup getGroup() {
        switch (this) {
            case DEV:
            case DEV_PROD:
            case DEV_APPLAUSE_SHELL:
                return EnvironmentGroup.DEV;
            case QA_UAT:
            case QA_PROD:
                return EnvironmentGroup.QA;
            case UAT:
            case UAT_APPLAUSE_TESTERS:
            case UAT_APPLAUSE_SHELL:
            case UAT_APPLAUSE_SHELL_LOYALTY_TEST:
            case UAT_LOYALTY_TEST:
            case UAT_ROBBINSV3:
            case UAT_LOYALTY_TEST_CRITTERCISM:
            case UAT_LOYALTY_TEST_TRANSLATIONKEYS:
                return EnvironmentGroup.UAT;
            case PROD:
                return EnvironmentGroup.PROD;
            // Reached only by a constant missing from the cases above; every current constant is
            // listed there.
            default:
                throw new RuntimeException("Unknown env: " + this);
        }
    }
}
