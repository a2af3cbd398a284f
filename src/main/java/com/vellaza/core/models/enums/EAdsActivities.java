/*
 * Names the main and preview activities for ad-related code.
 */
package com.vellaza.core.models.enums;

public enum EAdsActivities {
    MAIN_ACTIVITY,
    PREVIEW_ACTIVITY
}
