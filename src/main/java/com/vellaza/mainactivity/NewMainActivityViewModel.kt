/*
 * Main-screen view model whose state machine starts at Init and never leaves it. MainEvent has no
 * subclasses, and reduce hands back the incoming state unchanged. The class also exposes the
 * injected preferences counter.
 */
package com.vellaza.mainactivity

import com.obsavo.android.helpers.actions.SharedPreferencesCounter
import com.obsavo.statemachine.MviViewModel
import com.obsavo.viewmodel.executor.PostExecutionThread

class NewMainActivityViewModel(
    private val exitCounter: SharedPreferencesCounter,
    postExecutionThread: PostExecutionThread
) : MviViewModel<NewMainActivityViewModel.MainState, NewMainActivityViewModel.MainEvent>(
    MainState.Init,
    postExecutionThread
) {
    /**
     * Read-only alias that returns the same counter instance passed to the constructor.
     */
    val runCount: SharedPreferencesCounter
        get() = exitCounter

    override fun reduce(state: MainState, event: MainEvent): MainState {
        return state
    }

    sealed class MainState {
        object Init : MainState()
    }

    sealed class MainEvent
}
