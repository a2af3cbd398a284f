/*
 * Adjusts the padding of a scrolling view that sits under an AppBarLayout inside a
 * CoordinatorLayout so that its bottom content can still be reached while the bar is partly
 * scrolled away. On each dependency change it first runs the standard scrolling-view positioning.
 * It then sets the child's bottom padding from the bar's current offset.
 */
package com.vellaza;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * The first dependency seen in onDependentViewChanged is cached here and reused on later
     * calls, so it must be an AppBarLayout or the cast there fails.
     */
    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehavior() {
        super();
    }

    public FixScrollingFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }

        boolean ret = super.onDependentViewChanged(parent, child, dependency);
        int newPadding = calculateBottomPadding(appBarLayout);
        boolean paddingChanged = newPadding != child.getPaddingBottom();
        if (paddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(), newPadding);
            child.requestLayout();
        }
        return ret || paddingChanged;
    }

    /**
     * Padding equals the bar's remaining visible scroll distance: with a total scroll range of 200
     * and top at -50 this gives 150, and when fully collapsed (top -200) it gives 0.
     */
    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
