/*
 * Opens the given string as a URI with an ACTION_VIEW intent, so the system picks the app that
 * handles it.
 */
package com.obsavo.android.logic.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.obsavo.operators.actions.ParametrizedAction

class OpenUrlAction(private val activity: Activity) : ParametrizedAction<String> {
    override fun execute(param: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(param)))
    }
}
