package com.zm.base.util

import android.os.Build
import com.zm.base.BaseActivity

object NotchScreenUtils {

    /**
     * Height in px of the current activity's display cutout, 0 where there is none.
     */
    fun getNotchSize(): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0
        }
        val insets = BaseActivity.context?.window?.decorView?.rootWindowInsets
        return insets?.displayCutout?.safeInsetTop ?: 0
    }
}
