package com.vellaza.appcore.preview.actions

import android.app.Activity
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.ActionValues

/**
 * Cuts and sets the wallpaper like CutAsViewAction, then hands the values that were set to onSet.
 */
class SetAsCutAction(
    private val activity: Activity,
    private val progress: (Boolean) -> Unit,
    private val onSet: (ActionValues) -> Unit,
) : ParametrizedAction<ActionValues> {

    override fun execute(param: ActionValues) {
        // A new CutAsViewAction is made on each call, and onSet receives the same param that was
        // cut and set.
        CutAsViewAction(activity, progress, Action { onSet(param) }).execute(param)
    }
}
