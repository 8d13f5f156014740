package com.zm.base

import android.app.Application

object Kue {

    /** The application, as BaseApplication keeps it. */
    val kue: Application
        get() = BaseApplication.app
}
