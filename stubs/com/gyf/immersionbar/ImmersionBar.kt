// Stand-in for the closed ImmersionBar fork used by the app: transparent status bar, a view sized to its height.
package com.gyf.immersionbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class ImmersionBar private constructor(private val activity: Activity) {
    private var darkFont = false
    private var statusBarView: View? = null

    /** Dark status bar icons when true. */
    fun jOC(dark: Boolean) = apply { darkFont = dark }

    /** The view that stands in for the status bar in the layout. */
    fun YyPIGyo(view: View?) = apply { statusBarView = view }

    /**
     * Applies: content goes under a transparent status bar; the status bar view takes its height, or a title bar
     * (a ViewGroup) gets it as extra top padding. Nothing is resized when the height is 0.
     */
    @Suppress("DEPRECATION")
    fun rwqmIwd1nl() = apply {
        activity.window.statusBarColor = Color.TRANSPARENT
        val light = if (darkFont) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or light
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        val view = statusBarView
        if (view is ViewGroup && height > 0) {
            // A title bar with content keeps its size and moves its content below the status bar.
            view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
        } else if (view != null && height > 0) {
            view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
                .also { it.height = height }
        }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImmersionBar(activity)

        @JvmStatic
        fun with(fragment: Fragment) = ImmersionBar(fragment.requireActivity())
    }
}
