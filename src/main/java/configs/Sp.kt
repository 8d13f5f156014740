package configs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences.
 */
fun Context.getSp(): SharedPreferences = getSharedPreferences("app_sp", Context.MODE_PRIVATE)
