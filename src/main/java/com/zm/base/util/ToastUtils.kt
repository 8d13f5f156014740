/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.zm.base.util

import android.widget.Toast
import com.zm.base.BaseApplication

object ToastUtils {

    fun toast(message: String) {
        Toast.makeText(BaseApplication.app, message, Toast.LENGTH_SHORT).show()
    }
}
