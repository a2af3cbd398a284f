/*
 * Two screen orientations, portrait and landscape, as named for ads.
 */
package com.vellaza.core.models.enums;

public enum EAdsOrientation {
    PORTRAIT,
    LANDSCAPE
}
