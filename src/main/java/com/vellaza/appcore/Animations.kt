package com.vellaza.appcore

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * Starts spinning the view around its centre until the view is hidden or the animation cleared;
 * returns the running animation.
 */
fun View.getRotateAnimation(): Animation {
    // Pivots at half the view's own width and height.
    val animation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        // One full turn of 360° per 1000 ms.
        duration = 1000
        // Linear, so the turn does not slow down at the end of each round.
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
    }
    // Starts at once, and replaces any animation already running on the view.
    startAnimation(animation)
    return animation
}
