package com.vellaza

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsavo.android.logic.impl.ListAdapter

/**
 * Pages are the fragments held by the list adapter; every refill of that list redraws the pager.
 */
class FragmentStateViewPageAdapter(fragment: Fragment, val adapter: ListAdapter<Fragment>) :
    FragmentStateAdapter(fragment) {

    init {
        // Any change to the list redraws every page.
        adapter.addChangeListener { notifyDataSetChanged() }
    }

    override fun getItemCount() = adapter.size

    override fun createFragment(position: Int) = adapter.getItem(position)

    /**
     * A refill brings new fragments for the same positions, so ids follow the fragment instances;
     * position ids would make the pager keep showing the old fragments.
     */
    override fun getItemId(position: Int) = System.identityHashCode(adapter.getItem(position)).toLong()

    /**
     * Must agree with getItemId, so the pager can tell which saved fragments still belong; scans
     * every page on each call.
     */
    override fun containsItem(itemId: Long) = (0 until adapter.size).any { getItemId(it) == itemId }
}
