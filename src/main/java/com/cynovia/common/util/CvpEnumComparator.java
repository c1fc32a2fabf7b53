package com.cynovia.common.util;

import com.cynovia.common.PhoenixApp;
import com.cynovia.common.model.global.CvpEnum;

import java.util.Comparator;

/**
 * Comparator for the enums.
 */
public class CvpEnumComparator implements Comparator {

    private PhoenixApp currentApp;

    /**
     * Compares two CvpEnum values by the order of the current app.
     *
     * @param o1
     * @param o2
     * @return
     */
    @Override
    public int compare(final Object o1, final Object o2) {
        // Raw Comparator: both arguments must be CvpEnum, or the cast throws ClassCastException.
        return compareByOrder((CvpEnum) o1, (CvpEnum) o2);
    }

    public CvpEnumComparator(final PhoenixApp app) {
        currentApp = app;
    }

    /**
     * Switch to the proper enum order
     *
     * @param o1
     * @param o2
     * @return
     */
    public int compareByOrder(final CvpEnum o1, final CvpEnum o2) {
        int response;
        // currentApp must not be null, since switching on a null enum throws. The lubricant apps
        // use the MiGarage order, and every other app uses the Motorist order.
        switch (currentApp) {
            case MOTORIST:
                response = o1.getMotoristOrder().compareTo(o2.getMotoristOrder());
                break;
            case LUBRICANTS_MIGARAGE:
            case LUBRICANTS_PENNZOIL:
            case LUBRICANTS_QUAKERSTATE:
                response = o1.getMiGarageOrder().compareTo(o2.getMiGarageOrder());
                break;
            default:
                response = o1.getMotoristOrder().compareTo(o2.getMotoristOrder());
                break;
        }
        return response;
    }
}
