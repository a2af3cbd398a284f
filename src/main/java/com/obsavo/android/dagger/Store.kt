package com.obsavo.android.dagger

import android.content.Context

/**
 * Small key-value store kept in the app's shared preferences, so values survive restarts.
 */
class Store(context: Context) {
    private val preferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    fun putInt(key: String, value: Int) {
        // apply() writes to disk in the background; a getInt right after already sees the new
        // value.
        preferences.edit().putInt(key, value).apply()
    }
}

private const val STORE_NAME = "store"
