/*
 * Shorthands that set a view to GONE, which frees its layout space, or to VISIBLE.
 */
package com.zm.base.ext

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
