/*
 * Starts MMKV for the app and returns its storage root directory.
 */
package com.zm.base.util

import android.content.Context
import com.tencent.mmkv.MMKV

object SpUtils {

    fun initMMKV(context: Context): String = MMKV.initialize(context)
}
