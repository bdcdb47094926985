// Stand-in for the DoraemonKit ToastUtils fork used by the app: Lw48 shows a short toast.
package com.didichuxing.doraemonkit.util

import android.app.ActivityThread
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastUtils {
    /** Shows [text] as a short toast, on the main thread. */
    fun Lw48(text: CharSequence?) {
        val show = Runnable { Toast.makeText(ActivityThread.currentApplication(), text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }
}
