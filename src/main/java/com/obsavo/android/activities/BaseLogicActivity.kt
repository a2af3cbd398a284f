package com.obsavo.android.activities

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.obsavo.android.logic.LogicHelper
import com.obsavo.android.logic.initializers.InitializerManger

abstract class BaseLogicActivity : AppCompatActivity() {

    /**
     * Built from this activity, so requests started through the helper's result manager run from
     * it.
     */
    val helper = LogicHelper(this)

    @LayoutRes
    abstract fun getActivityLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getActivityLayout())
        // A new InitializerManger on every create, recreation included; savedInstanceState is null
        // only on a first start.
        setupInitializer(InitializerManger(), savedInstanceState)
    }

    /**
     * Runs once the layout is set, so subclasses can reach their views here.
     */
    protected open fun setupInitializer(init: InitializerManger, savedInstanceState: Bundle?) {}

    // Results come back to the activity; the helper's manager finds the callback that asked.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        helper.activityResultManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Permission answers take the same route as activity results, after the super call.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        helper.activityResultManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
