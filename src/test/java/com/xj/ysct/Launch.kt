package com.xj.ysct

import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the launcher activity that the manifest names, as the home screen does. */
fun launch(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val type = Class.forName(intent.component!!.className).asSubclass(MainActivity::class.java)
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the value arrives (a server answers on another thread). */
fun <T> await(value: () -> T?): T? {
    val end = System.currentTimeMillis() + 5000
    while (value() == null && System.currentTimeMillis() < end) {
        idle()
        Thread.sleep(10)
    }
    return value()
}
