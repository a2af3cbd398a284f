package com.obsavo.wallpaper_support.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Empty view as tall as the system navigation bar, so content laid out above it is not covered
 * in full-screen mode.
 */
class FakeBottomView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Zero when the platform defines no such dimension, so the view then takes no height.
     */
    private val navigationBarHeight: Int =
        resources.getIdentifier("navigation_bar_height", "dimen", "android")
            .let { id -> if (id > 0) resources.getDimensionPixelSize(id) else 0 }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width follows the parent's spec, but the height ignores it.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), navigationBarHeight)
    }
}
