/*
 * Pages through a fixed list of fragments, titling page i with titles[i]; the title list must be
 * at least as long as the fragment list or getPageTitle throws.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

class TitledFragmentPagerAdapter(fm: FragmentManager, fragmnetList: List<Fragment>, private val titles: List<String>) : FragmentPagerAdapter(fm) {
    private val fragments: List<Fragment>

    init {
        this.fragments = fragmnetList
    }

    /**
     * Without the superclass call, each instantiated fragment stays attached for the pager's
     * lifetime.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // super is not called, so pages are never destroyed
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
