/*
 * Shows the app's name from resources and the installed version name, with a back control that
 * closes the screen.
 */
package com.tools.countdown.ui.mine.activity

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.memohkfy.inspiration.R

/**
 * 关于我们: the app's name and version.
 */
class AboutUsActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        findViewById<TextView>(R.id.tv_app_name).setText(R.string.app_name)
        // Reads this app's own package info; versionName is the value declared for the installed
        // build.
        findViewById<TextView>(R.id.tv_version).text =
            "版本号：${packageManager.getPackageInfo(packageName, 0).versionName}"
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
    }
}
