package com.obsavo.android.logic

import android.app.Activity
import com.obsavo.operators.actions.ParametrizedAction

/**
 * Turns result actions into plain actions: each execute builds a fresh action and runs it
 * against this activity's result manager.
 */
class LogicHelper(activity: Activity) {
    val activityResultManager = ActivityResultManager(activity)

    /**
     * The factory receives the action's parameter, so every execute may build a differently set-up
     * action.
     */
    fun <P, A : ResultAction<R>, R> actionWithResult(factory: (P) -> A, onResult: (R) -> Unit): ParametrizedAction<P> =
        ParametrizedAction { param -> factory(param).execute(activityResultManager, onResult) }

    /**
     * For actions that take no parameter; the Unit parameter is ignored.
     */
    fun <A : ResultAction<Boolean>> actionWithResultSimple(factory: () -> A, onResult: (Boolean) -> Unit): ParametrizedAction<Unit> =
        ParametrizedAction { factory().execute(activityResultManager, onResult) }
}
