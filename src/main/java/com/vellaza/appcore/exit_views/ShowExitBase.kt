/*
 * Gives exit-screen subclasses the host activity whose views they wire and finish.
 */
package com.vellaza.appcore.exit_views

import androidx.fragment.app.FragmentActivity

open class ShowExitBase(val activity: FragmentActivity) {

}
