/*
 * Holds one activity result; equality compares both codes and the Intent.
 */
package com.zm.base.livedata

import android.content.Intent

data class ActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
