/*
 * Stores the running Application in a companion field, assigned before super.onCreate runs.
 */
package com.tools.countdown

import android.app.Application

class App : Application() {

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        lateinit var instance: App
    }
}
