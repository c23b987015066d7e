/*
 * Sets appContext in onCreate; reading that lateinit before then throws.
 */
package com.calvafen.mvvmlazy.base

import android.app.Application
import android.content.Context

lateinit var appContext: Context

class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
