/*
 * Builds, for one activity, a dialog holding a progress bar that the back key cannot dismiss.
 * destroy dismisses the dialog and drops it, so a second destroy does nothing.
 */
package com.zm.base.loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * The loading dialog of one activity.
 */
class LoadingDialogManager private constructor(activity: Activity) {

    private var dialog: Dialog? = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }

    fun destroy() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        fun create(activity: Activity) = LoadingDialogManager(activity)
    }
}
