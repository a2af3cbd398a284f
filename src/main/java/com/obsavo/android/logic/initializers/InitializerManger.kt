package com.obsavo.android.logic.initializers

/**
 * Handed to BaseLogicActivity.setupInitializer for the start-up steps of an activity.
 */
class InitializerManger
