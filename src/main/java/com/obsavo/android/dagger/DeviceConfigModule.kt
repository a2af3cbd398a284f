package com.obsavo.android.dagger

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.obsavo.android.DeviceConfig
import java.util.Locale
import java.util.UUID

class DeviceConfigModule {
    /**
     * Pixel sizes come from the display metrics at call time, so they follow the current
     * orientation.
     */
    fun getDeviceConfigProvider(context: Context): DeviceConfig {
        val metrics = context.resources.displayMetrics
        return DeviceConfig(metrics.widthPixels, metrics.heightPixels, metrics.density)
    }

    /**
     * ANDROID_ID is missing on some devices and emulators; then a random id is made once and kept,
     * so the id stays the same for this install.
     */
    @SuppressLint("HardwareIds")
    fun getUniqueAppId(context: Context): String {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.let { return it }

        val preferences = context.getSharedPreferences(DEVICE_PREFERENCES, Context.MODE_PRIVATE)
        // A stored id wins; only the first call without ANDROID_ID writes a new one.
        return preferences.getString(KEY_APP_ID, null)
            ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_APP_ID, it).apply()
            }
    }

    /**
     * Language code only, for example "en", without the country.
     */
    fun getDeviceLanguage(): String = Locale.getDefault().language
}

private const val DEVICE_PREFERENCES = "device_config"
private const val KEY_APP_ID = "unique_app_id"
