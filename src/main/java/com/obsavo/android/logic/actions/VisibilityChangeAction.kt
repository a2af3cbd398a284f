package com.obsavo.android.logic.actions

import android.view.View
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.fillers.ViewProvider

/**
 * The view is fetched on each execute, so the action can be made before the view exists.
 */
class VisibilityChangeAction(private val viewProvider: ViewProvider<out View>) : ParametrizedAction<VisibilityChangeAction.Visibility> {
    override fun execute(param: Visibility) {
        viewProvider.view.visibility = when (param) {
            Visibility.VISIBLE -> View.VISIBLE
            Visibility.INVISIBLE -> View.INVISIBLE
            Visibility.GONE -> View.GONE
        }
    }

    enum class Visibility {
        VISIBLE, INVISIBLE, GONE
    }
}
