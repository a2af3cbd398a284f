/*
 * Requests one permission through the manager; the callback gets true at once if it is already
 * granted.
 */
package com.obsavo.android.logic.actions

import com.obsavo.android.logic.ActivityResultManager
import com.obsavo.android.logic.ResultAction

class PermissionAction(private val permission: String) : ResultAction<Boolean> {
    override fun execute(manager: ActivityResultManager, onResult: (Boolean) -> Unit) {
        manager.requestPermission(permission, onResult)
    }
}
