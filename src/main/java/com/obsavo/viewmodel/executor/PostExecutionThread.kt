package com.obsavo.viewmodel.executor

import io.reactivex.rxjava3.core.Scheduler

/**
 * The thread that results are delivered on, so screens can update their views.
 */
interface PostExecutionThread {
    /**
     * wpApplicationModule binds this to the Android main thread.
     */
    val scheduler: Scheduler
}
