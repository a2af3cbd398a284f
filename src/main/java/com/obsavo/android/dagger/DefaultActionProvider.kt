/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.obsavo.android.dagger

class DefaultActionProvider
