/*
 * Enumerates each combination of ad screen, device type and orientation as one constant carrying
 * its three parts, and maps such a triple back to its constant.
 */
package com.vellaza.core.models.enums;

public enum EAdsState {
    MAIN_PHONE_PORTRAIT(EAdsActivities.MAIN_ACTIVITY, EDevice.PHONE, EAdsOrientation.PORTRAIT),
    MAIN_PHONE_LANDSCAPE(EAdsActivities.MAIN_ACTIVITY, EDevice.PHONE, EAdsOrientation.LANDSCAPE),
    MAIN_TABLET_PORTRAIT(EAdsActivities.MAIN_ACTIVITY, EDevice.TABLET, EAdsOrientation.PORTRAIT),
    MAIN_TABLET_LANDSCAPE(EAdsActivities.MAIN_ACTIVITY, EDevice.TABLET, EAdsOrientation.LANDSCAPE),
    PREVIEW_PHONE_PORTRAIT(EAdsActivities.PREVIEW_ACTIVITY, EDevice.PHONE, EAdsOrientation.PORTRAIT),
    PREVIEW_PHONE_LANDSCAPE(EAdsActivities.PREVIEW_ACTIVITY, EDevice.PHONE, EAdsOrientation.LANDSCAPE),
    PREVIEW_TABLET_PORTRAIT(EAdsActivities.PREVIEW_ACTIVITY, EDevice.TABLET, EAdsOrientation.PORTRAIT),
    PREVIEW_TABLET_LANDSCAPE(EAdsActivities.PREVIEW_ACTIVITY, EDevice.TABLET, EAdsOrientation.LANDSCAPE);

    private final EAdsActivities activity;
    private final EDevice device;
    private final EAdsOrientation orientation;

    EAdsState(EAdsActivities activity, EDevice device, EAdsOrientation orientation) {
        this.activity = activity;
        this.device = device;
        this.orientation = orientation;
    }

    /**
     * Linear scan comparing all three parts by identity; (PREVIEW_ACTIVITY, TABLET, PORTRAIT)
     * yields PREVIEW_TABLET_PORTRAIT. Returns null when nothing matches, as happens when any
     * argument is null or is an enum value not used by these constants.
     */
    public static EAdsState getValue(EAdsActivities activity, EDevice device, EAdsOrientation orientation) {
        for (EAdsState value : values()) {
            if (value.activity == activity && value.device == device && value.orientation == orientation)
                return value;
        }
        return null;
    }
}
