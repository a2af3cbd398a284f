package com.vellaza.appcore.util

import android.app.Activity
import com.google.android.material.snackbar.Snackbar
import com.vellaza.appcore.R

/**
 * Shows the no-internet message until dismissed; its refresh button runs onRefresh.
 */
internal fun showNoInternetSnackbar(activity: Activity, onRefresh: () -> Unit): Snackbar =
    Snackbar.make(activity.findViewById(android.R.id.content), R.string.no_internet_message, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.refresh) { onRefresh() }
        .also { it.show() }
