package com.obsavo.android

/**
 * Screen metrics of the device, read once when the component builds it.
 */
class DeviceConfig(
    val screenWidth: Int,
    val screenHeight: Int,
    val density: Float
)
