package unnamed

import android.os.SystemClock
import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Runs block on a click, ignoring further clicks for ms milliseconds after one that ran.
 */
fun View.throttleClick(ms: Long, block: () -> Unit) {
    var last = -ms
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= ms) {
            last = now
            block()
        }
    }
}
