/*
 * Puts plain text on the system clipboard under the label "text", using App.instance as the
 * context, so no caller context is needed.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.tools.countdown.App

object ClipboardHelper {
    fun copyText(text: String) {
        val clipboard = App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
