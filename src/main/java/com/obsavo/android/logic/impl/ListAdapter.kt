package com.obsavo.android.logic.impl

/**
 * Item source for a view adapter: the adapter reads size and items and listens for refills.
 */
class ListAdapter<T> {
    private var items: List<T> = emptyList()
    private val changeListeners = mutableListOf<() -> Unit>()

    val size: Int
        get() = items.size

    fun fillValue(items: List<T>) {
        // A copy, so later changes to the caller's list do not reach the adapter unannounced.
        this.items = items.toList()
        // Listeners run after the new items are in place, so they read the new size.
        changeListeners.forEach { it() }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until size.
     */
    fun getItem(position: Int): T = items[position]

    fun addChangeListener(listener: () -> Unit) {
        changeListeners.add(listener)
    }
}
