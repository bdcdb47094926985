// Stand-in for the closed ad library's ProjectJsonConfig (com.cssq.ad): values from the settings file assets/project_config.json.
package com.cssq.ad.util

import android.app.ActivityThread
import org.json.JSONObject

object ProjectJsonConfig {
    /** The settings file, read once. */
    internal val json: JSONObject by lazy {
        JSONObject(ActivityThread.currentApplication().assets.open("project_config.json").bufferedReader().use { it.readText() })
    }

    val serviceLink: String get() = json.getString("serviceLink")
    val policyLink: String get() = json.getString("policyLink")
    val personalInfoLink: String get() = json.getString("personalInfoLink")
    val sdkInfoLink: String get() = json.getString("sdkInfoLink")
    val appIcpRecordNumber: String get() = json.getString("appIcpRecordNumber")
    val authKey: String get() = json.getString("authKey")

    fun filingLink(): String = json.getString("filingLink")
}
