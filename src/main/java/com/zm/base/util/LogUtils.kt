package com.zm.base.util

import android.app.Application
import com.zm.module_base.BuildConfig
import timber.log.Timber

object LogUtils {

    /**
     * Plants the debug tree once, in a debug build only.
     */
    fun logAuto(application: Application) {
        if (BuildConfig.DEBUG && Timber.treeCount() == 0) {
            Timber.plant(Timber.DebugTree())
            tag("LogUtils").i("logging planted for ${application.packageName}")
        }
    }

    fun tag(name: String): Timber.Tree = Timber.tag(name)
}
