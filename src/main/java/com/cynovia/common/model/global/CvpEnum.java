package com.cynovia.common.model.global;

import com.cynovia.common.AppConfigLoader;
import com.cynovia.common.ConfigManager;
import com.cynovia.common.PhoenixApp;
import com.cynovia.common.model.home.BadgeIcon;
import com.cynovia.common.util.CvpEnumComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Dashboard features (CVPs) and their enabled state.
 *
 * Each feature is identified by its Robbins number, which is what the
 * dashboard order stored for the Robbins user refers to.
 */
public enum CvpEnum {
    /** 0 */
    StationLocator(0, 0, null),
    /** 1 */
    NewsAndProducts(1, 1, null),
    /** 2 */
    MyOffers(2, 2, null),
    /** 3 */
    TellShell(3, 3, 6),
    /** 4 */
    MiGarageApp(4, 4, null),
    /** 5 */
    MiGarage(5, null, 0),
    /** 6 */
    Lubematch(6,null, 1),
    /** 7 */
    Warranty(7, null, 5),
    /** 8 */
    WhereToBuy(8, null, 2),
    /** 9 */
    MotoristApp(9, null, 7),
    /** 10 */
    NewsPromotions(10, null, 3),
    /** 11 */
    BuyOnline(11, null, 4);

    @Override
	public String toString() {
        return "CvpFeature [" + name() + "]";
    }

    private final Integer robbinsNumber;
    private final Integer motoristOrder;
    private final Integer miGarageOrder;

    /**
     * An order of null keeps the feature out of that app's default order (see hasOrder). For
     * example, TellShell sits at position 3 for the motorist app and 6 for MiGarage.
     */
    private CvpEnum(Integer number, Integer mootristOrder, Integer miGarageOrder) {
        this.robbinsNumber = number;
        this.motoristOrder = mootristOrder;
        this.miGarageOrder = miGarageOrder;
    }

    public Integer getRobbinsNumber() {
        return this.robbinsNumber;
    }

    public Integer getMotoristOrder() {
        return motoristOrder;
    }

    public Integer getMiGarageOrder() {
        return miGarageOrder;
    }

    /**
     * Convert string to enum, matching the name first and then the Robbins number
     *
     * @param str the string that will be converted to enum
     *
     * @return an enum, or null if nothing matches
     */
    public static CvpEnum fromString(final String str) {
        // The name match is case-sensitive and tried first. "3" gives TellShell. A null or
        // non-numeric string that matches no name makes parseInt throw, that exception is
        // swallowed, and null is returned.
        CvpEnum result = null;
        CvpEnum[] vals = CvpEnum.values();
        for (CvpEnum val : vals) {
            if (val.name().equals(str)) {
                return val;
            }
        }
        try {
            int intNumber = Integer.parseInt(str);
            for (CvpEnum val : vals) {
                if (val.robbinsNumber == intNumber) {
                    return val;
                }
            }
        }
        catch (Exception ignore) {}
        return result;
    }

    /**
     *  Get the badge number
     *
     * @return badge number, if it does not exist return -1
     */
	public int getBadgeCount() {
        // Features without a badge give -1. MyOffers adds two counters together, and
        // NewsPromotions and NewsAndProducts share one counter.
        int ret = -1;
        switch (this) {
        case MyOffers:
            ret = BadgeIcon.LoyaltyOffers.getCount() + BadgeIcon.ShopOffers.getCount();
            break;
        case NewsPromotions:
        case NewsAndProducts:
            ret = BadgeIcon.NewsAndPromotions.getCount();
            break;
        case MiGarage:
            ret = BadgeIcon.MiGarageReminders.getCount();
            break;
        default:
            break;
        }
        return ret;
    }

    public int getQuickAlertBadgeCount() {
        int ret;
        // MiGarage uses the quick-alert count, not its reminders count.
        if (this == MiGarage) {
            ret = BadgeIcon.MiGarageReminders.getQuickAlertCount();
        } else {
            ret = getBadgeCount();
        }
        return ret;
    }

    /*
     * Checks to see wether the feature is available from local config
     */
    public boolean isEnabled() {
        boolean bEnabled;

        // A constant without a case here throws at runtime, so every new constant needs one.
        switch (this) {

            case MyOffers:
                // ShopOffers alone is enough. Otherwise either SOL variant defers to the local
                // config's loyalty flag.
                if (ConfigManager.isFeatureEnabled(FeatureEnum.ShopOffers)) {
                    bEnabled = true;
                } else if (ConfigManager.isFeatureEnabled(FeatureEnum.SOL) || ConfigManager.isFeatureEnabled(FeatureEnum.SOL_NL)) {
                    bEnabled = ConfigManager.getLocalConfig().isSolLoyaltyOffersEnabled();
                }  else {
                    bEnabled = false;
                }
                break;

            case NewsPromotions:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.NewsPromotions);
                break;

            case NewsAndProducts:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.NewsAndProducts);
                break;

            case MiGarage:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.MiGarageLubesCVP);
                break;

            case StationLocator:
                // The feature also needs its StationLocator config, not just the flag.
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.StationLocator) && (ConfigManager.getLocalConfig().getStationLocator() != null);
                break;

            case TellShell:
                // The null check comes first so isEitherEnabled is never called on a missing
                // config.
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.TellShell) &&
                        (ConfigManager.getLocalConfig().getTellShellConfig() != null) &&
                        ConfigManager.getLocalConfig().getTellShellConfig().isEitherEnabled();
                break;

            case MiGarageApp:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.MiGarage);
                break;

            case Lubematch:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.Lubematch);
                break;

            case MotoristApp:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.MotoristApp);
                break;

            case Warranty:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.Warranty);
                break;

            case WhereToBuy:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.WhereToBuy);
                break;

            case BuyOnline:
                bEnabled = ConfigManager.isFeatureEnabled(FeatureEnum.BuyOnline);
                break;

            default:
                throw new RuntimeException("Unknown CvpFeature: " + this);
        }

        return bEnabled;
    }

    /**
     * Get all enabled cvps in dashboard order
     *
     * @return a list of enabled cvps
     */
    public static List<CvpEnum> getEnabledCvps() {
        // Without a Robbins user, the default order is used. Otherwise the stored order for this
        // app is used.
        List<CvpEnum> enabledFeatures = new ArrayList<CvpEnum>();
        if ((ConfigManager.robbinsAnonymousUser == null) || (ConfigManager.robbinsAnonymousUser == null)) {
            enabledFeatures = defaultOrder(enabledFeatures);
        } else {
            List<Integer> order = null;

            if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
                order = ConfigManager.robbinsAnonymousUser.getMotoristDashboardOrder();
            } else {
                order = ConfigManager.robbinsAnonymousUser.getMiGarageDashboardOrder();
            }

            // The stored order is walked as is. Unknown numbers and disabled features are dropped,
            // and repeated numbers are added again.
            if (order != null) {
                for (Integer i : order) {
                    CvpEnum feat = fromInt(i);
                    if ((feat != null)
                            && feat.isEnabled()) {
                        enabledFeatures.add(feat);
                    }
                }
            } else {
                enabledFeatures = defaultOrder(enabledFeatures);
            }
        }
        boolean updateRobbins = false;
        /* insert new cvps in first positions */
        for (CvpEnum cvp : getOrderedValues()) {
            if (cvp.isEnabled() && !enabledFeatures.contains(cvp)) {
                enabledFeatures.add(0, cvp);
                updateRobbins = true;
            }
        }

        // Writes the whole list back only when something was added, so the next call finds the new
        // features already placed.
        if (updateRobbins) {
            List<Integer> featuresInteger = new ArrayList<Integer>();
            for (CvpEnum en : enabledFeatures) {
                featuresInteger.add(en.getRobbinsNumber());
            }
            com.cynovia.common.business.robbins.RobbinsAnonymousUserBusiness.updateDashboardOrder(featuresInteger, null);
        }

        return enabledFeatures;
    }

    /**
     * Get list with the default order to this platform.
     *
     * @param enabledFeatures list to add all enabled cvps respecting the default order
     *
     * @return an ordered list with all enabled cvps
     */
    private static List<CvpEnum> defaultOrder(List<CvpEnum> enabledFeatures) {
        // Appends enabled features that have an order on this app and are not yet listed. It then
        // re-sorts the whole list, including what was passed in.
        List<CvpEnum> all = Arrays.asList(values());
        for (CvpEnum cvp : all) {
            if (cvp.isEnabled() && !enabledFeatures.contains(cvp)
                    && hasOrder(cvp)) {
                enabledFeatures.add(cvp);
            }
        }
        Collections.sort(enabledFeatures, new CvpEnumComparator(AppConfigLoader.app));

        return enabledFeatures;
    }

    /**
     * To sort cvps to add again to Robbins
     *
     * @return the enabled cvps in default order, reversed
     */
    private static List<CvpEnum> getOrderedValues() {
        // Starts from an empty list, so the result is just the enabled default set, reversed.
        List<CvpEnum> ordered = new ArrayList<CvpEnum>();
        ordered = defaultOrder(ordered);

        Collections.reverse(ordered);
        return ordered;
    }

    /**
     * Get cvp if it is enabled
     *
     * @param robbinsNumber number that identify the desired cvp
     *
     * @return the cvp if it is enabled or null
     */
    public static CvpEnum getCvpIfEnabled(Integer robbinsNumber) {
        // A null number throws on unboxing when passed to fromInt.
        CvpEnum   ret = fromInt(robbinsNumber);
        if ((ret == null) || !ret.isEnabled()) {
            ret = null;
        }
        return ret;
    }

    /**
     * Get a cvp by robbins number
     *
     * @param integer number that convert to an CvpEnum
     *
     * @return a cvp relate to robbins number or null
     */
    public static CvpEnum fromInt(int integer) {
        // Every constant has a non-null robbinsNumber, so unboxing here cannot throw.
        for (CvpEnum cvp : values()) {
            if (integer == cvp.robbinsNumber) {
                return cvp;
            }
        }
        return null;
    }


    /**
     * verifies if exists order to specific platform
     *
     * @param cvpFeature the Robbins cvpFeature to check
     *
     * @return true if it has order, false otherwise
     */
    private static boolean hasOrder(CvpEnum cvpFeature) {
        // Every app other than the motorist app uses the MiGarage order.
        if (AppConfigLoader.app == PhoenixApp.MOTORIST) {
            return cvpFeature.getMotoristOrder() != null;
        } else {
            return cvpFeature.getMiGarageOrder() != null;
        }
    }
}
