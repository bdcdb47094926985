/*
 * Collects free-text feedback. Blank text only shows a prompt and keeps the screen open. Any other
 * text is passed to FeedbackServer.submit with this activity, then acknowledged with a toast, and
 * the screen closes.
 */
package com.tools.countdown.ui.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.didichuxing.doraemonkit.util.ToastUtils
import com.memohkfy.inspiration.R
import unnamed.FeedbackServer

/**
 * 意见反馈. Good text is handed to the feedback server, then acknowledged.
 */
class FeedBackActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val etFeedback = findViewById<EditText>(R.id.et_feedback)
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            // isBlank counts text made only of spaces or newlines as empty.
            if (etFeedback.text.isBlank()) {
                ToastUtils.showShort("请输入反馈内容")
            } else {
                // Sends the text untrimmed, as typed. submit runs on the main thread before the
                // toast and finish.
                FeedbackServer.submit(this, etFeedback.text.toString())
                ToastUtils.showShort("感谢您的反馈")
                finish()
            }
        }
    }
}
