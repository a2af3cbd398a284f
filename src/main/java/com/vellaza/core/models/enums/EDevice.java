/*
 * Device kinds the code tells apart: phone or tablet.
 */
package com.vellaza.core.models.enums;

public enum EDevice {
    PHONE,
    TABLET
}
