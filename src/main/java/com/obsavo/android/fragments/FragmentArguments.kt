package com.obsavo.android.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Makes an argument required: reading it before it was set throws IllegalStateException.
 */
fun <T : Any> nonNull(delegate: ReadWriteProperty<Fragment, T?>): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
            checkNotNull(delegate.getValue(thisRef, property)) { "Argument ${property.name} is not set" }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            delegate.setValue(thisRef, property, value)
        }
    }

/**
 * Reads and writes a String under the property's name.
 */
fun stringArg(): ReadWriteProperty<Fragment, String?> =
    BundleArgument({ key -> getString(key) }, { key, value -> putString(key, value) })

@Suppress("DEPRECATION") // the typed getter needs API 33
fun <T : Parcelable> parcelableArg(): ReadWriteProperty<Fragment, T?> =
    BundleArgument({ key -> getParcelable<T>(key) }, { key, value -> putParcelable(key, value) })

/**
 * The cast is unchecked: a stored value of another type fails only where it is used.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Serializable> serializableArg(): ReadWriteProperty<Fragment, T?> =
    BundleArgument({ key -> getSerializable(key) as T? }, { key, value -> putSerializable(key, value) })

/**
 * Keeps the value in the fragment's arguments under the property name, so it survives the
 * fragment being recreated. Values are set before the fragment is attached, when it may have no
 * arguments yet.
 */
private class BundleArgument<T>(
    private val read: Bundle.(String) -> T?,
    private val write: Bundle.(String, T?) -> Unit
) : ReadWriteProperty<Fragment, T?> {
    // Null when the fragment has no arguments yet or the key was never written.
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.read(property.name)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // Creates the Bundle on the first write and sets it on the fragment, so later writes add
        // to the same one.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        // Writing null stores null under the key; reading it gives null, so a nonNull property
        // then throws.
        arguments.write(property.name, value)
    }
}
