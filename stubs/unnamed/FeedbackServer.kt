// Stand-in for the feedback server, which can't be had here: it keeps each submission it receives as one line of feedback.txt in the app's files folder.
package unnamed

import android.content.Context
import java.io.File

object FeedbackServer {
    fun submit(context: Context, text: String) =
        File(context.filesDir, "feedback.txt").appendText(text.replace('\n', ' ') + "\n")
}
