/*
 * Supplies exactly two ViewPager pages, each a new inflation of fragment_note with no per-position
 * binding.
 */
package com.tools.countdown.ui.note.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.memohkfy.inspiration.R

class PageAdapter : PagerAdapter() {

    override fun getCount(): Int = 2

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The inflated view is itself the page key returned by instantiateItem, so identity
        // comparison suffices.
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.fragment_note, container, false)
        // destroyItem removes this same view when the page leaves the pager.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
