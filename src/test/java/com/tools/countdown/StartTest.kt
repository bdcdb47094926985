/*
 * Launches MainActivity, selects each of the four bottom tabs in turn and checks that a view
 * belonging to that tab is shown. Each tab is also drawn into a PNG through screenshot, and its
 * distinct-colour count guards against a blank page.
 */
package com.tools.countdown

import android.view.View
import com.memohkfy.inspiration.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start: MainActivity shows each tab; a screenshot of each goes to target/screens/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartTest {
    @Test
    fun mainActivityShowsEachTab() {
        val activity = launchMain()
        // Each tab id is paired with a view that only that tab's page contains.
        val tabs = listOf(
            R.id.tab_note to R.id.sp_add_note,
            R.id.tab_diary to R.id.btn_add,
            R.id.tab_todo to R.id.rl_todo_add,
            R.id.tab_mine to R.id.tv_feedback,
        )
        for ((i, pair) in tabs.withIndex()) {
            activity.findViewById<View>(pair.first).performClick()
            // Runs the main looper once so the tab switch takes effect before the view is looked
            // up.
            idleUntil { true }
            val view = activity.findViewById<View>(pair.second)
            assertTrue("tab $i shows its view", view != null && view.isShown)
            val colours = screenshot(activity.window.decorView.rootView, "tab${i + 1}")
            // screenshot samples every fourth pixel, so more than three colours means the page
            // drew more than a flat fill.
            assertTrue("tab $i drew more than a blank screen: $colours", colours > 3)
        }
    }
}
